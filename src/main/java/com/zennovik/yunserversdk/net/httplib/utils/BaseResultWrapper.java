package com.zennovik.yunserversdk.net.httplib.utils;

/**
 * Envelope of every API reply: code 1 is success, data the payload.
 */
public class BaseResultWrapper<T> {
    public int code;
    public String msg;
    /**
     * May be null even when code is 1.
     */
    public T data;
}
