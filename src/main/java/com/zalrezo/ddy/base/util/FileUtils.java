package com.zalrezo.ddy.base.util;

/**
 * File helpers of the SDK. The one-letter names are the SDK's own short names: b exists, v name,
 * r length, s MD5, h delete.
 */
public class FileUtils {

    /**
     * Whether a file exists at the path.
     */
    public static boolean b(String filePath) {
        // b, v, r, s and h keep the SDK's short names; the longer-named methods below share the
        // same library calls.
        return com.blankj.utilcode.util.FileUtils.isFileExists(filePath);
    }

    /**
     * The file name: the text after the last separator.
     */
    public static String v(String filePath) {
        return com.blankj.utilcode.util.FileUtils.getFileName(filePath);
    }

    /**
     * The length in bytes, -1 when there is no such file.
     */
    public static long r(String filePath) {
        return com.blankj.utilcode.util.FileUtils.getFileLength(filePath);
    }

    /**
     * The MD5 of the content as upper-case hex, "" when it can't be read.
     */
    public static String s(String filePath) {
        return com.blankj.utilcode.util.FileUtils.getFileMD5ToString(filePath);
    }

    /**
     * Deletes the file or directory.
     */
    public static boolean h(String filePath) {
        // h and deleteFile make the same call, so either name removes a file or a whole directory.
        return com.blankj.utilcode.util.FileUtils.delete(filePath);
    }

    public static boolean createOrExistsDir(String dirPath) {
        return com.blankj.utilcode.util.FileUtils.createOrExistsDir(dirPath);
    }

    /**
     * Returns the directory part of the path.
     */
    public static String getDirName(String filePath) {
        return com.blankj.utilcode.util.FileUtils.getDirName(filePath);
    }

    public static boolean deleteFile(String filePath) {
        return com.blankj.utilcode.util.FileUtils.delete(filePath);
    }

    /**
     * Returns the text after the last dot of the file name.
     */
    public static String getFileExtension(String filePath) {
        return com.blankj.utilcode.util.FileUtils.getFileExtension(filePath);
    }
}
