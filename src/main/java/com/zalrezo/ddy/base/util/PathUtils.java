package com.zalrezo.ddy.base.util;

import java.io.File;

public class PathUtils {

    /**
     * A short stable key for a path: the hex of its hash code.
     */
    public static String hash(String path) {
        // null gives "0". Negative hashes give eight digits (-1 gives "ffffffff"). Different paths
        // can share a key.
        return Integer.toHexString(path == null ? 0 : path.hashCode());
    }

    /**
     * The directory part of a path with its trailing separator, "" when there is none.
     */
    public static String getParentPath(String path) {
        if (path == null) {
            return "";
        }
        String parent = new File(path).getParent();
        // "/a/b.txt" gives "/a/"; "b.txt" and "/" give "".
        return parent == null ? "" : parent + File.separator;
    }
}
