package com.syvimex.xuanfu.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.File;

import dalvik.system.DexClassLoader;

/**
 * Loads a plugin APK with its own class loader and resources, and hands out a context for it.
 */
public class PluginManager {
    private static final PluginManager instance = new PluginManager();
    private Context context;
    private ClassLoader classLoader;

    public static PluginManager getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public ClassLoader getClassLoader() {
        return classLoader;
    }

    /**
     * setContext must be called first. Each call replaces the class loader returned by
     * getClassLoader.
     */
    public Context loadPath(String apkPath) throws PackageManager.NameNotFoundException {
        File apk = new File(apkPath);
        if (!apk.exists()) {
            throw new PackageManager.NameNotFoundException("plugin not found: " + apkPath);
        }
        // Optimized dex goes to the app's private plugin_dex directory.
        File optDir = context.getDir("plugin_dex", Context.MODE_PRIVATE);
        // The parent is the host class loader, so a class found there wins over the plugin's copy.
        // No native library path is given.
        classLoader = new DexClassLoader(apkPath, optDir.getAbsolutePath(), null, context.getClassLoader());
        Resources resources = null;
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
        if (info != null && info.applicationInfo != null) {
            ApplicationInfo ai = info.applicationInfo;
            // An archive's ApplicationInfo has no source path. Both paths are set so the resources
            // load from the APK file.
            ai.sourceDir = apkPath;
            ai.publicSourceDir = apkPath;
            resources = pm.getResourcesForApplication(ai);
        }
        // If the archive cannot be parsed, resources is null and the context falls back to the
        // host's resources.
        return new PluginContext(context, classLoader, resources);
    }

    private static class PluginContext extends ContextWrapper {
        private final ClassLoader classLoader;
        private final Resources resources;

        PluginContext(Context base, ClassLoader classLoader, Resources resources) {
            super(base);
            this.classLoader = classLoader;
            this.resources = resources;
        }

        @Override
        public ClassLoader getClassLoader() {
            return classLoader;
        }

        @Override
        public Resources getResources() {
            return resources != null ? resources : super.getResources();
        }

        @Override
        public AssetManager getAssets() {
            // Assets follow getResources, so they come from the plugin whenever its resources
            // loaded.
            return getResources().getAssets();
        }
    }
}
