package com.drasalia.basecommonlib.download.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

    /**
     * Closes quietly; null is ignored.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        // The IOException is printed and swallowed, so this close can sit in a finally block
        // without its own try.
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
