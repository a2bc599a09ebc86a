package com.drasalia.basecommonlib.utils;

import com.drasalia.basecommonlib.tools.GsonUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Java face of tools.GsonUtils: the same Gson instance; a parse failure gives null.
 */
public class BmGsonUtils {

    public static Gson getGson() {
        return GsonUtils.Companion.getGson();
    }

    public static String toJson(Object object) {
        return getGson().toJson(object);
    }

    /**
     * Malformed JSON or a type mismatch is logged and gives null, so callers must null-check the
     * result.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return getGson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return getGson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
