package com.zalrezo.ddy.base.util;

public class StringUtils2 {

    public static boolean isEmpty(CharSequence s) {
        // Whitespace counts as content, so " " is not empty.
        return s == null || s.length() == 0;
    }
}
