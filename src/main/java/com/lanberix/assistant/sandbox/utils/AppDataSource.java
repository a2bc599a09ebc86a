/*
 * Declares how apps are listed and managed. Three asynchronous lookups return jdeferred Promises
 * that resolve to a list or fail with a Throwable, while adding and removing a sandbox app run
 * synchronously.
 */
package com.lanberix.assistant.sandbox.utils;

import android.content.Context;

import com.syvimex.bean.AppData;
import com.lanberix.assistant.sandbox.data.AppInfo;
import com.torvenix.shahe.c.InstallResult;
import com.drasalia.basecommonlib.entity.AppInfoLite;

import java.io.File;
import java.util.List;

import org.jdeferred.Promise;

public interface AppDataSource {
    Promise<List<AppInfo>, Throwable, Void> getInstalledApps(Context context);

    Promise<List<AppInfo>, Throwable, Void> getStorageApps(Context context, File rootDir);

    Promise<List<AppData>, Throwable, Void> getShaheApps();

    InstallResult addShaheApp(AppInfoLite info);

    boolean removeShaheApp(String packageName,int userId);
}
