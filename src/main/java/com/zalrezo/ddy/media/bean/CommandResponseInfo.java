package com.zalrezo.ddy.media.bean;

/**
 * One reply from the device agent: the command it answers and its data (often JSON text).
 */
public class CommandResponseInfo {
    public String command;
    public String data;
    /**
     * Stays 0 when the reply carries no code.
     */
    public int code;
}
