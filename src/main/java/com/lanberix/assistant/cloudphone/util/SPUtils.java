package com.lanberix.assistant.cloudphone.util;

import android.content.Context;

/**
 * The cloud phone's preferences, kept in the app's shared preference file.
 */
public class SPUtils {

    public static void put(Context context, String key, Object object) {
        com.drasalia.basecommonlib.utils.SPUtils.put(context, key, object);
    }

    /**
     * This returns an Object, which callers cast to the type they stored under key.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        return com.drasalia.basecommonlib.utils.SPUtils.get(context, key, defaultObject);
    }
}
