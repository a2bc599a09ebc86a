package com.zalrezo.ddy.base.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {
    /**
     * One shared Gson; Gson instances can be used from several threads.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        // Bad JSON throws here, unlike in JsonUtils; null input gives null.
        return GSON.fromJson(json, type);
    }

    public static Object fromJsonByType(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
