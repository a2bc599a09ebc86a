// Stand-in for the sandbox engine's record of an app installed in the virtual space
// (host program, not served by any registry). It keeps the users the app is installed for.
package com.torvenix.shahe.c;

import android.content.pm.ApplicationInfo;

import java.util.Set;
import java.util.TreeMap;

public class InstalledAppInfo {
    public String packageName;
    public String apkPath;
    public boolean dependSystem;
    public long firstInstallTime;
    private final ApplicationInfo applicationInfo;
    /** userId -> launched */
    private final TreeMap<Integer, Boolean> users = new TreeMap<>();

    public InstalledAppInfo(String packageName, String apkPath, boolean dependSystem, ApplicationInfo applicationInfo) {
        this.packageName = packageName;
        this.apkPath = apkPath;
        this.dependSystem = dependSystem;
        this.applicationInfo = applicationInfo;
        this.firstInstallTime = System.currentTimeMillis();
    }

    public ApplicationInfo getApplicationInfo(int userId) {
        if (!users.containsKey(userId)) {
            return null;
        }
        ApplicationInfo info = new ApplicationInfo(applicationInfo);
        info.uid = userId * 100000 + applicationInfo.uid % 100000;
        return info;
    }

    public int[] getInstalledUsers() {
        Set<Integer> ids = users.keySet();
        int[] result = new int[ids.size()];
        int i = 0;
        for (int id : ids) {
            result[i++] = id;
        }
        return result;
    }

    public boolean isLaunched(int userId) {
        Boolean launched = users.get(userId);
        return launched != null && launched;
    }

    public void setLaunched(int userId, boolean launched) {
        if (users.containsKey(userId)) {
            users.put(userId, launched);
        }
    }

    public void addUser(int userId) {
        if (!users.containsKey(userId)) {
            users.put(userId, false);
        }
    }

    public boolean removeUser(int userId) {
        return users.remove(userId) != null;
    }
}
