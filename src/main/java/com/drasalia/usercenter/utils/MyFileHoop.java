package com.drasalia.usercenter.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * File helpers of the agent card screen.
 */
public class MyFileHoop {

    /**
     * The folder part of a path, with its trailing '/': "/sdcard/a/b.txt" gives "/sdcard/a/".
     */
    public static String filePathToFolderPath(String path) {
        int i = path.lastIndexOf('/');
        // A path without '/' gives "", and a path ending in '/' comes back whole.
        return i < 0 ? "" : path.substring(0, i + 1);
    }

    public static boolean isExists(String path) {
        // Null or empty paths count as missing without touching the file system.
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /**
     * Writes the text as UTF-8, appending when append is set.
     */
    public static void writeFile(String path, String text, boolean append) {
        // Write errors are only printed, so callers cannot tell whether the text was written.
        try (FileOutputStream out = new FileOutputStream(path, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
