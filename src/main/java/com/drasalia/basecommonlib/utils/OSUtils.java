package com.drasalia.basecommonlib.utils;

import java.lang.reflect.Method;

/**
 * The vendor ROM, read from system properties once.
 */
public class OSUtils {

    private static OSUtils instance;
    private final String emuiVersion;

    /**
     * The property is read once; later calls see the value from the first call.
     */
    private OSUtils() {
        emuiVersion = getProperty("ro.build.version.emui");
    }

    public static OSUtils getInstance() {
        if (instance == null) {
            instance = new OSUtils();
        }
        return instance;
    }

    /**
     * EMUI 3.0 or 3.1.
     */
    public boolean isEMUI3_x() {
        // A null property, whether missing or from a reflection failure, means not EMUI 3.
        return emuiVersion != null && (emuiVersion.contains("EmotionUI_3.0") || emuiVersion.contains("EmotionUI 3")
                || emuiVersion.contains("EmotionUI_3.1"));
    }

    private static String getProperty(String key) {
        try {
            // SystemProperties is a hidden class reached by reflection; any failure gives null.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
