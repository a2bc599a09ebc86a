package com.zalrezo.ddy.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared preferences of the stream player: the default file or one named file.
 */
public class PrefsUtils {
    private static final String DEFAULT_NAME = "ddy_media";
    private final SharedPreferences preferences;

    private PrefsUtils(String name) {
        // Requires Utils.getApp() to be initialised. Android caches preferences by name, so every
        // instance with the same name shares data.
        preferences = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PrefsUtils getInstance() {
        return new PrefsUtils(DEFAULT_NAME);
    }

    public static PrefsUtils getNamedInstance(String name) {
        return new PrefsUtils(name);
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return preferences.getBoolean(key, false);
    }

    public String getString(String key, String defValue) {
        // Reading a key stored with another type throws ClassCastException.
        return preferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
}
