package com.zalrezo.ddy.base.util;

import java.io.InputStream;

/**
 * File reads and writes of the SDK.
 */
public class FileIOUtils {

    public static boolean writeFileFromIS(String filePath, InputStream is) {
        return com.blankj.utilcode.util.FileIOUtils.writeFileFromIS(filePath, is);
    }

    public static String readFile2String(String filePath) {
        return com.blankj.utilcode.util.FileIOUtils.readFile2String(filePath);
    }

    public static boolean writeFileFromBytesByStream(String filePath, byte[] bytes, boolean append) {
        return com.blankj.utilcode.util.FileIOUtils.writeFileFromBytesByStream(filePath, bytes, append);
    }
}
