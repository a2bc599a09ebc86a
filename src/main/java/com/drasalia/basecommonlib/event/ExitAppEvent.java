/*
 * Exit-app event whose status holds registerByPhone (1) or registerByName (2). The no-arg
 * constructor leaves status at 0.
 */
package com.drasalia.basecommonlib.event;

public class ExitAppEvent {

    public static final int registerByPhone = 1; // 通过手机号注册 退出app
    public static final int registerByName = 2;  // 通过用户名注册 退出app

    public int status;

    public ExitAppEvent(int status) {
        this.status = status;
    }

    public ExitAppEvent() {
    }
}
