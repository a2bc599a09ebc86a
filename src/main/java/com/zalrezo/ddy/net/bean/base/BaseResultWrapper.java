package com.zalrezo.ddy.net.bean.base;

/**
 * Envelope of every SDK API reply: code 1 is success, data the payload.
 */
public class BaseResultWrapper<T> {
    public int code;
    public String msg;
    /**
     * Can be null even when code is 1, so check it before use, as ObsRequestHelper does.
     */
    public T data;
}
