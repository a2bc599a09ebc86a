package com.drasalia.basecommonlib.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;

import com.drasalia.basecommonlib.interfaces.EmulatorCheckCallback;

import java.lang.reflect.Method;

/**
 * Tells an emulator from a device by its build properties and sensors.
 */
public class EmulatorCheckUtil {

    private static volatile EmulatorCheckUtil singleInstance;

    private EmulatorCheckUtil() {
    }

    public static EmulatorCheckUtil getSingleInstance() {
        // The volatile field makes this double-checked locking publish a fully built instance.
        if (singleInstance == null) {
            synchronized (EmulatorCheckUtil.class) {
                if (singleInstance == null) {
                    singleInstance = new EmulatorCheckUtil();
                }
            }
        }
        return singleInstance;
    }

    /**
     * true for an emulator; the callback, if given, gets the reason.
     */
    public boolean readSysProperty(Context context, EmulatorCheckCallback callback) {
        // Checks run in order and stop at the first match, so only that reason reaches the
        // callback.
        String reason = null;
        String hardware = getProperty("ro.hardware");
        if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("vbox")) {
            reason = "fingerprint " + Build.FINGERPRINT;
        } else if (Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")) {
            reason = "model " + Build.MODEL;
        } else if (!TextUtils.isEmpty(hardware) && (hardware.contains("goldfish") || hardware.contains("ranchu")
                || hardware.contains("vbox") || hardware.contains("nox") || hardware.contains("ttVM"))) {
            reason = "hardware " + hardware;
        } else if ("1".equals(getProperty("ro.kernel.qemu"))) {
            reason = "qemu";
        } else if (context != null && !hasLightSensor(context)) {
            reason = "no light sensor";
        }
        if (reason != null && callback != null) {
            callback.findEmulator(reason);
        }
        return reason != null;
    }

    private boolean hasLightSensor(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // With no sensor service the device counts as having a light sensor, so this alone never
        // flags an emulator.
        if (sensorManager == null) {
            return true;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        return sensor != null;
    }

    private String getProperty(String key) {
        try {
            // SystemProperties is a hidden class reached by reflection; any failure gives null,
            // which every check treats as no match.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
