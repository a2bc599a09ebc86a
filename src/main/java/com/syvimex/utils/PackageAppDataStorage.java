package com.syvimex.utils;

import android.content.Context;

import com.syvimex.bean.PackageAppData;
import com.torvenix.shahe.c.InstalledAppInfo;
import com.torvenix.shahe.d.core.VirtualCore;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches the display data of sandbox apps by package name. An entry is dropped once the app is no
 * longer installed in the sandbox.
 */
public class PackageAppDataStorage {
    private static final PackageAppDataStorage STORAGE = new PackageAppDataStorage();
    private final Map<String, PackageAppData> packageDataMap = new HashMap<>();

    public static PackageAppDataStorage get() {
        return STORAGE;
    }

    public PackageAppData acquire(String packageName, Context context) {
        // The install lookup runs outside the lock, so callers do not wait on each other for it.
        // Only user 0 is queried.
        InstalledAppInfo setting = VirtualCore.get().getInstalledAppInfo(packageName, 0);
        synchronized (packageDataMap) {
            // An app no longer installed gives null, and its stale entry is dropped.
            if (setting == null) {
                packageDataMap.remove(packageName);
                return null;
            }
            PackageAppData data = packageDataMap.get(packageName);
            // Each package gets one instance, built with the first caller's context. Later calls
            // return it whatever context they pass.
            if (data == null) {
                data = new PackageAppData(context, setting);
                packageDataMap.put(packageName, data);
            }
            return data;
        }
    }
}
