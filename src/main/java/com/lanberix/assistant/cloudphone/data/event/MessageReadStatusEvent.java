/*
 * Event carrying three boolean flags, readAll, isSystem and isPush, each false until it is set
 * through a constructor or a setter.
 */
package com.lanberix.assistant.cloudphone.data.event;

public class MessageReadStatusEvent {
    private boolean readAll;
    private boolean isSystem;
    private boolean isPush;

    public boolean isPush() {
        return isPush;
    }

    public void setPush(boolean push) {
        isPush = push;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public void setSystem(boolean system) {
        isSystem = system;
    }

    public MessageReadStatusEvent() {
    }

    /**
     * isPush has no constructor parameter, so it stays false unless setPush is called.
     */
    public MessageReadStatusEvent(boolean readAll, boolean isSystem) {
        this.readAll = readAll;
        this.isSystem = isSystem;
    }

    public boolean isReadAll() {
        return readAll;
    }

    public void setReadAll(boolean readAll) {
        this.readAll = readAll;
    }
}
