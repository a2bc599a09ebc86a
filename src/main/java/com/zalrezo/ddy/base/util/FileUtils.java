package com.zalrezo.ddy.base.util;

/**
 * File helpers of the SDK.
 */
public class FileUtils {

    /**
     * Whether a file exists at the path.
     */
    public static boolean isFileExists(String filePath) {
        return com.blankj.utilcode.util.FileUtils.isFileExists(filePath);
    }

    /**
     * The file name: the text after the last separator.
     */
    public static String getFileName(String filePath) {
        return com.blankj.utilcode.util.FileUtils.getFileName(filePath);
    }

    /**
     * The length in bytes, -1 when there is no such file.
     */
    public static long getFileLength(String filePath) {
        return com.blankj.utilcode.util.FileUtils.getFileLength(filePath);
    }

    /**
     * The MD5 of the content as upper-case hex, "" when it can't be read.
     */
    public static String getFileMD5ToString(String filePath) {
        return com.blankj.utilcode.util.FileUtils.getFileMD5ToString(filePath);
    }

    /**
     * Deletes the file or directory.
     */
    public static boolean delete(String filePath) {
        return com.blankj.utilcode.util.FileUtils.delete(filePath);
    }

    public static boolean createOrExistsDir(String dirPath) {
        return com.blankj.utilcode.util.FileUtils.createOrExistsDir(dirPath);
    }

    public static String getDirName(String filePath) {
        return com.blankj.utilcode.util.FileUtils.getDirName(filePath);
    }

    public static boolean deleteFile(String filePath) {
        return com.blankj.utilcode.util.FileUtils.delete(filePath);
    }

    public static String getFileExtension(String filePath) {
        return com.blankj.utilcode.util.FileUtils.getFileExtension(filePath);
    }
}
