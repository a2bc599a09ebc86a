/*
 * Null, empty and whitespace-only strings all count as empty.
 */
package com.zennovik.didi.socket.common.interfaces.utils;

public class TextUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
