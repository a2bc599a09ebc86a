/*
 * Plain holder for the fields of a command request.
 */
package com.zennovik.yunserversdk.net.socket.bean;

public class CommandRequestInfo {
    public String version;
    public long time;
    public String data;
    public String command;
    public int type;
    public int code;
}
