package com.drasalia.basecommonlib.utils;

import android.text.TextUtils;

public class StringUtil {

    /**
     * Empty, blank or the text "null".
     */
    public static boolean isNullString(String str) {
        // TextUtils.isEmpty covers null before trim() is reached.
        return TextUtils.isEmpty(str) || str.trim().isEmpty() || "null".equalsIgnoreCase(str.trim());
    }

    public static String setNotNullString(String str) {
        // Any other string is returned untrimmed.
        return isNullString(str) ? "" : str;
    }
}
