/*
 * Shared constants: a data key name and a TIME_OUT value of 30000.
 */
package com.zennovik.yunserversdk.net.httplib.utils;

public class NomalConstans {
    public static final String DATA_KEY = "data_key";

    public static final int TIME_OUT = 30000;
}
