/*
 * Pairs an account name with a password as a single registration event.
 */
package com.drasalia.usercenter.event;

public class RegisterEvent {

    public String account;
    public String password;

    public RegisterEvent(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
