/*
 * Registration-success event whose status is registerByPhone (1) or registerByName (2).
 */
package com.drasalia.basecommonlib.event;

public class RegisterSuccessEvent {

    public static final int registerByPhone = 1; // 通过手机号注册
    public static final int registerByName = 2;  // 通过用户名注册

    public int status;

    public RegisterSuccessEvent(int status) {
        this.status = status;
    }
}
