package com.zalrezo.ddy.media.bean;

/**
 * One command to the device agent, signed by the session token.
 */
public class CommandInfo {
    public String command;
    public String data;
    public int type;
    public String token;
    /**
     * Milliseconds since the epoch, set by CommandInfoFactory.
     */
    public long time;
}
