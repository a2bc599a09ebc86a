package com.modifier.ipc.service;

import com.modifier.ipc.InstallResult;
import com.modifier.ipc.ModAppInfo;
import com.modifier.ipc.ModMessage;
import com.modifier.ipc.OnCallbackListener;

/**
 * What the module app (com.virtual.aibox) serves over Hermes: its virtual space's app list,
 * installs, removals and launches.
 */
public interface ModScriptBinderServiceUtils {
    /** JSON list of ModAppInfo */
    void getInstallAppList(OnCallbackListener<String> listener);

    /**
     * Returns directly, unlike the list and install calls, which answer through a listener.
     */
    String getModIcon(String packageName);

    void addModData(String packageName, String path, boolean notCopyApk, OnCallbackListener<ModAppInfo> listener);

    void clearModApp(String packageName, OnCallbackListener<InstallResult> listener);

    boolean hasWRPermissions();

    void modBaseApkInstallLocal(String packageName);

    void startModApp(boolean noAds, String packageName, ModMessage modMessage);
}
