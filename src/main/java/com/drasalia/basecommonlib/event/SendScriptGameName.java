/*
 * Event that carries a script game name to its subscribers. The constructor sets the name, and the
 * setter can replace it later.
 */
package com.drasalia.basecommonlib.event;

public class SendScriptGameName {

    private String scriptGameName;

    public String getScriptGameName() {
        return scriptGameName;
    }

    public void setScriptGameName(String scriptGameName) {
        this.scriptGameName = scriptGameName;
    }

    public SendScriptGameName(String scriptGameName) {
        this.scriptGameName = scriptGameName;
    }
}
