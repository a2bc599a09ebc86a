package com.zennovik.yunserversdk.utils;

/**
 * MD5 as upper-case hex, the form the socket and the in-device HTTP server sign with.
 */
public class EncryptUtils {

    /**
     * The qualified name is required because this class has the same simple name as the library
     * class.
     */
    public static String encryptMD5ToString(String data) {
        return com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString(data);
    }
}
