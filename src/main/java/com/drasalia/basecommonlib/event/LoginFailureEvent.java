/*
 * Parameterless event that signals the login has become invalid.
 */
package com.drasalia.basecommonlib.event;

public class LoginFailureEvent {
    /** 登录失效事件(重登) */
    public LoginFailureEvent(){
        super();
    }
}
