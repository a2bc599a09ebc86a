package com.drasalia.basecommonlib.entity;

/**
 * The status code and message every server reply carries; status 1 means success.
 */
public class Message {
    private int status;
    private String msg;

    public Message() {
    }

    /**
     * Each shorter constructor leaves the other field at its default: status 0, which is not
     * success, or msg null.
     */
    public Message(int status) {
        this.status = status;
    }

    public Message(String msg) {
        this.msg = msg;
    }

    public Message(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
