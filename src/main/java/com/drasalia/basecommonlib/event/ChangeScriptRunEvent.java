/*
 * Event that carries a single mode string, set once through the constructor.
 */
package com.drasalia.basecommonlib.event;

public class ChangeScriptRunEvent {
    public String mode;

    public ChangeScriptRunEvent(String mode){
        this.mode = mode;
    }
}
