package com.zalrezo.ddy.base.util;

import java.util.UUID;

public class NameUtils {

    /**
     * A fresh file name with no extension, unique for every call.
     */
    public static String newName() {
        // A UUID without its four dashes: 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
