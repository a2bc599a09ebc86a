package com.drasalia.basecommonlib.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Packages installed as MOD in the sandbox, kept in preferences as one comma list.
 */
public class ModSaveUtils {

    private static final String KEY = "mod_installed_apps";

    /**
     * synchronized so the read-modify-write of the single preference entry is not interleaved
     * between threads going through this class.
     */
    public static synchronized void setAppInstalled(String packageName) {
        Set<String> packages = getInstalled();
        // The preference is written only when the set actually changed.
        if (packages.add(packageName)) {
            save(packages);
        }
    }

    public static synchronized void remove(String packageName) {
        Set<String> packages = getInstalled();
        if (packages.remove(packageName)) {
            save(packages);
        }
    }

    private static Set<String> getInstalled() {
        Set<String> packages = new HashSet<>();
        // An empty saved value splits into one empty name, which is skipped.
        String saved = (String) SPUtils.get(KEY, "");
        for (String name : saved.split(",")) {
            if (!name.isEmpty()) {
                packages.add(name);
            }
        }
        return packages;
    }

    private static void save(Set<String> packages) {
        // Package names cannot contain commas, so the joined list splits back into the same set;
        // the order is not kept.
        SPUtils.put(KEY, String.join(",", packages));
    }
}
