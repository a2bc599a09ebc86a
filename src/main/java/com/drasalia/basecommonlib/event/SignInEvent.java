/*
 * Parameterless event that signals a sign-in.
 */
package com.drasalia.basecommonlib.event;

/**
 * 签到事件
 */
public class SignInEvent {

    public SignInEvent() {
    }
}
