/*
 * Event object saying whether login completed, held in a public flag.
 */
package com.drasalia.basecommonlib.entity;

public class LoginComplete {
    public boolean complete;

    public LoginComplete(boolean complete) {
        this.complete = complete;
    }
}
