// Stand-in for the sandbox engine's core (a host program that runs apps in a virtual space; it is
// native/hook code that no registry serves). The stand-in runs the engine's server and its virtual
// apps inside the host process: initialize() runs all three process callbacks here, and the engine
// keeps what the app hands it (installed apps per user, visible outside packages, delegates, UI
// callbacks) so that what the app adds it can list again. Guest apps are not executed.
package com.torvenix.shahe.d.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.torvenix.shahe.c.InstallResult;
import com.torvenix.shahe.c.InstalledAppInfo;
import com.torvenix.shahe.d.hook.delegate.ComponentDelegate;
import com.torvenix.shahe.d.hook.delegate.PhoneInfoDelegate;
import com.torvenix.shahe.d.hook.delegate.TaskDescriptionDelegate;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VirtualCore {
    private static final VirtualCore gCore = new VirtualCore();

    private Context context;
    private boolean isStartUp;
    private ComponentDelegate componentDelegate;
    private PhoneInfoDelegate phoneInfoDelegate;
    private TaskDescriptionDelegate taskDescriptionDelegate;
    private AppRequestListener appRequestListener;
    private final Set<String> visibleOutsidePackages = new LinkedHashSet<>();
    private final Map<String, InstalledAppInfo> installedApps = new LinkedHashMap<>();
    private final Map<String, UiCallback> uiCallbacks = new HashMap<>();
    private final Set<String> runningApps = new HashSet<>();

    private VirtualCore() {
    }

    public static VirtualCore get() {
        return gCore;
    }

    public void startup(Context context) {
        if (!isStartUp) {
            this.context = context;
            isStartUp = true;
        }
    }

    public boolean isStartup() {
        return isStartUp;
    }

    /** The host application: the running process's application, else the one given to startup(). */
    public Context getContext() {
        try {
            Context current = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (current != null) {
                return current;
            }
        } catch (Exception ignore) {
        }
        return context;
    }

    public String getHostPkg() {
        return getContext().getPackageName();
    }

    public void initialize(VirtualInitializer initializer) {
        if (initializer == null) {
            throw new IllegalStateException("Initializer = NULL");
        }
        initializer.onMainProcess();
        initializer.onServerProcess();
        initializer.onVirtualProcess();
    }

    public ComponentDelegate getComponentDelegate() {
        return componentDelegate;
    }

    public void setComponentDelegate(ComponentDelegate delegate) {
        this.componentDelegate = delegate;
    }

    public PhoneInfoDelegate getPhoneInfoDelegate() {
        return phoneInfoDelegate;
    }

    public void setPhoneInfoDelegate(PhoneInfoDelegate delegate) {
        this.phoneInfoDelegate = delegate;
    }

    public TaskDescriptionDelegate getTaskDescriptionDelegate() {
        return taskDescriptionDelegate;
    }

    public void setTaskDescriptionDelegate(TaskDescriptionDelegate delegate) {
        this.taskDescriptionDelegate = delegate;
    }

    public AppRequestListener getAppRequestListener() {
        return appRequestListener;
    }

    public void setAppRequestListener(AppRequestListener listener) {
        this.appRequestListener = listener;
    }

    public synchronized void addVisibleOutsidePackage(String pkg) {
        if (pkg != null) {
            visibleOutsidePackages.add(pkg);
        }
    }

    public synchronized boolean isOutsidePackageVisible(String pkg) {
        return pkg != null && visibleOutsidePackages.contains(pkg);
    }

    public synchronized InstallResult installPackage(String apkPath, int flags) {
        if (apkPath == null || !new File(apkPath).exists()) {
            return InstallResult.makeFailure("Package File is not exist.");
        }
        PackageInfo pkg = parsePackage(apkPath);
        if (pkg == null || pkg.packageName == null) {
            return InstallResult.makeFailure("Unable to parse the package.");
        }
        InstallResult res = new InstallResult();
        res.packageName = pkg.packageName;
        InstalledAppInfo existing = installedApps.get(pkg.packageName);
        if (existing != null && (flags & InstallStrategy.TERMINATE_IF_EXIST) != 0) {
            res.error = "This apk have installed, should not be replace.";
            return res;
        }
        ApplicationInfo ai = pkg.applicationInfo != null ? new ApplicationInfo(pkg.applicationInfo) : new ApplicationInfo();
        ai.packageName = pkg.packageName;
        ai.sourceDir = apkPath;
        ai.publicSourceDir = apkPath;
        boolean dependSystem = (flags & InstallStrategy.DEPEND_SYSTEM_IF_EXIST) != 0;
        InstalledAppInfo info = new InstalledAppInfo(pkg.packageName, apkPath, dependSystem, ai);
        if (existing != null) {
            res.isUpdate = true;
            for (int userId : existing.getInstalledUsers()) {
                info.addUser(userId);
            }
            info.firstInstallTime = existing.firstInstallTime;
        }
        info.addUser(0);
        installedApps.put(pkg.packageName, info);
        res.isSuccess = true;
        return res;
    }

    private PackageInfo parsePackage(String apkPath) {
        PackageManager pm = getContext().getPackageManager();
        for (PackageInfo pi : pm.getInstalledPackages(0)) {
            ApplicationInfo ai = pi.applicationInfo;
            if (ai != null && (apkPath.equals(ai.sourceDir) || apkPath.equals(ai.publicSourceDir))) {
                return pi;
            }
        }
        try {
            return pm.getPackageArchiveInfo(apkPath, 0);
        } catch (Throwable e) {
            return null;
        }
    }

    public synchronized boolean installPackageAsUser(int userId, String packageName) {
        InstalledAppInfo info = installedApps.get(packageName);
        if (info == null) {
            return false;
        }
        info.addUser(userId);
        return true;
    }

    public synchronized boolean uninstallPackageAsUser(String packageName, int userId) {
        InstalledAppInfo info = installedApps.get(packageName);
        if (info == null || !info.removeUser(userId)) {
            return false;
        }
        runningApps.remove(packageName + ":" + userId);
        if (info.getInstalledUsers().length == 0) {
            installedApps.remove(packageName);
        }
        return true;
    }

    public synchronized boolean uninstallPackage(String packageName) {
        killApp(packageName);
        return installedApps.remove(packageName) != null;
    }

    public synchronized InstalledAppInfo getInstalledAppInfo(String pkg, int flags) {
        return installedApps.get(pkg);
    }

    public synchronized List<InstalledAppInfo> getInstalledApps(int flags) {
        return new ArrayList<>(installedApps.values());
    }

    public synchronized boolean isAppInstalled(String pkg) {
        return installedApps.containsKey(pkg);
    }

    public synchronized boolean isAppInstalledAsUser(int userId, String pkg) {
        InstalledAppInfo info = installedApps.get(pkg);
        return info != null && info.getApplicationInfo(userId) != null;
    }

    public synchronized Intent getLaunchIntent(String packageName, int userId) {
        if (!isAppInstalledAsUser(userId, packageName)) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        Intent outside = getContext().getPackageManager().getLaunchIntentForPackage(packageName);
        if (outside != null && outside.getComponent() != null) {
            intent.setClassName(packageName, outside.getComponent().getClassName());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public void preOpt(String pkg) throws IOException {
        InstalledAppInfo info = getInstalledAppInfo(pkg, 0);
        if (info != null && !info.dependSystem && !new File(info.apkPath).exists()) {
            throw new IOException("apk not found: " + info.apkPath);
        }
    }

    public synchronized void setUiCallback(Intent intent, UiCallback callback) {
        String pkg = packageOf(intent);
        if (pkg != null) {
            uiCallbacks.put(pkg, callback);
        }
    }

    /** Called by VActivityManager when a virtual app is asked to start. */
    public int onStartActivity(Intent intent, int userId) {
        String pkg = packageOf(intent);
        UiCallback callback;
        boolean ok;
        synchronized (this) {
            callback = pkg == null ? null : uiCallbacks.remove(pkg);
            ok = pkg != null && isAppInstalledAsUser(userId, pkg);
            if (ok) {
                installedApps.get(pkg).setLaunched(userId, true);
                runningApps.add(pkg + ":" + userId);
            }
        }
        if (callback != null) {
            try {
                if (ok) {
                    callback.onAppOpened(pkg, userId);
                } else {
                    callback.onOpenFailed(pkg, userId);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ok ? 0 : -1;
    }

    public synchronized boolean isAppRunning(String packageName, int userId) {
        return runningApps.contains(packageName + ":" + userId);
    }

    public synchronized void killApp(String pkg) {
        runningApps.removeIf(key -> key.startsWith(pkg + ":"));
    }

    public synchronized void killAllApps() {
        runningApps.clear();
    }

    private static String packageOf(Intent intent) {
        if (intent == null) {
            return null;
        }
        if (intent.getPackage() != null) {
            return intent.getPackage();
        }
        return intent.getComponent() != null ? intent.getComponent().getPackageName() : null;
    }

    public static abstract class VirtualInitializer {
        public void onMainProcess() {
        }

        public void onVirtualProcess() {
        }

        public void onServerProcess() {
        }

        public void onChildProcess() {
        }
    }

    public static abstract class UiCallback {
        public abstract void onAppOpened(String packageName, int userId) throws RemoteException;

        public abstract void onOpenFailed(String packageName, int userId) throws RemoteException;
    }

    public interface AppRequestListener {
        void onRequestInstall(String path);

        void onRequestUninstall(String pkg);
    }
}
