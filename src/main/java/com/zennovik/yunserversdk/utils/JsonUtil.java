package com.zennovik.yunserversdk.utils;

import com.google.gson.Gson;

public class JsonUtil {
    /**
     * One Gson for all callers. Gson instances can be shared across threads.
     */
    private static final Gson GSON = new Gson();

    public static String objectToString(Object object) {
        return GSON.toJson(object);
    }
}
