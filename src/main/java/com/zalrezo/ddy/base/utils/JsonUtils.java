package com.zalrezo.ddy.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Lenient parsing: text that is empty or not the expected JSON gives null instead of throwing.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    /**
     * Only JsonParseException is caught; any other runtime exception still reaches the caller.
     */
    public static Object parseObject(String json, Class<?> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            // Errors are logged even in release builds, because CLog.e is unconditional.
            CLog.e("JsonUtils", "parseObject " + e.getMessage());
            return null;
        }
    }

    /**
     * Like parseObject, but with a full Type, so generic targets such as lists can be parsed.
     */
    public static Object parseByType(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            CLog.e("JsonUtils", "parseByType " + e.getMessage());
            return null;
        }
    }
}
