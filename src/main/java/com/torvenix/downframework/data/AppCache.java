package com.torvenix.downframework.data;

import android.content.Context;
import android.os.AsyncTask;

import com.drasalia.basecommonlib.download.bean.TaskHandler;
import com.drasalia.downframework.data.entity.AppInfo;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.torvenix.bamenshenqi.download.utils.SPUtils;
import com.torvenix.downframework.manage.BMDownloadManager;
import com.torvenix.downframework.utils.FileUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every download task by appid, in memory and in BMDownloadManager.db. init loads the table at the
 * app's start; each change here is written back.
 */
public class AppCache {

    private static final Map<Long, AppInfo> cache = new ConcurrentHashMap<>();

    /**
     * Loads the stored tasks. A task that was waiting or loading when the app last stopped is no
     * longer running, so it comes back paused (state 4).
     */
    public static void init(Context context) {
        // The application context is used so the static fields below never hold an activity.
        Context appContext = context.getApplicationContext();
        SPUtils.INSTANCE.setContext(appContext);
        BMDownloadManager.mContext = appContext;
        BMDownloadManager.db = DownloadDbHelper.get(appContext);
        // Clearing first makes a repeated init reload from the table instead of merging with it.
        cache.clear();
        try {
            for (AppInfo info : BMDownloadManager.db.findAll()) {
                // Nothing runs after a restart, so states 0, 1 and 2 become 4. The new state is
                // not written back here.
                if (info.getState() == 0 || info.getState() == 1 || info.getState() == 2) {
                    info.setState(4);
                }
                cache.put(info.getAppid(), info);
            }
        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }
    }

    /**
     * This returns the live map, not a copy; changes made through it skip the database.
     */
    public static Map<Long, AppInfo> getCache() {
        return cache;
    }

    public static boolean isContainId(long appid) {
        return cache.containsKey(appid);
    }

    public static AppInfo getAppInfoById(long appid) {
        return cache.get(appid);
    }

    /**
     * This replaces any task with the same appid, then writes it to the table.
     */
    public static void pushAppInfo(AppInfo info) {
        if (info == null) return;
        cache.put(info.getAppid(), info);
        save(info);
    }

    public static void updateAppStatus(AppInfo info) {
        pushAppInfo(info);
    }

    /**
     * Removes the task with its downloaded file. State -1 is set before a running task is
     * cancelled, so its callbacks do not write the row back.
     */
    public static void deleteDownloadInfo(AppInfo info) {
        if (info == null) return;
        AppInfo cached = cache.remove(info.getAppid());
        // The cached object takes state -1 and is cancelled. A distinct object passed in with the
        // same appid is cancelled too.
        AppInfo target = cached != null ? cached : info;
        target.setState(-1);
        cancelRunning(target);
        if (cached != null && cached != info) {
            cancelRunning(info);
        }
        // The file is deleted even if the row delete then fails.
        FileUtil.deleteFile(target.getApksavedpath());
        if (BMDownloadManager.db != null) {
            try {
                BMDownloadManager.db.delete(info.getAppid());
            } catch (DbException e) {
                LogUtils.e(e.getMessage(), e);
            }
        }
    }

    /**
     * Clears the downloaded file and count so the task can start over. A task still running is
     * cancelled after that; with isDelSucceed set, its cancel callback asks for the new start.
     */
    public static void restartDownloadInfo(AppInfo info) {
        if (info == null) return;
        FileUtil.deleteFile(info.getApksavedpath());
        info.setProgress(0);
        info.setFakeDownload(0);
        // Only a cached task is written back; an uncached one is changed in place.
        if (isContainId(info.getAppid())) {
            pushAppInfo(info);
        }
        // Cancel comes last, after the file and counters are reset.
        cancelRunning(info);
    }

    /**
     * Sets the task back to not downloaded (state -1) before it is downloaded again. Returns the
     * cached task when there is one, with the address and version passed in.
     */
    public static AppInfo updateAppInfoDownStatus(AppInfo info) {
        if (info == null) return null;
        AppInfo target = cache.get(info.getAppid());
        if (target == null) {
            target = info;
        } else if (target != info) {
            // An empty address or null version in info leaves the cached value in place. The 4G
            // and restart flags always follow info.
            if (info.getDownloadUrl() != null && !info.getDownloadUrl().isEmpty()) {
                target.setDownloadUrl(info.getDownloadUrl());
            }
            if (info.getVersion() != null) {
                target.setVersion(info.getVersion());
                target.setVersioncode(info.getVersioncode());
            }
            target.setIs4GDownload(info.isIs4GDownload());
            target.setRestartDownload(info.isRestartDownload());
        }
        // For example, a cached task with progress 57 comes back at state -1, progress 0 and
        // fakeDownload 0.
        target.setState(-1);
        target.setProgress(0);
        target.setFakeDownload(0);
        // save is used instead of pushAppInfo, so an uncached info is returned without being added
        // to the cache.
        if (isContainId(target.getAppid())) {
            save(target);
        }
        return target;
    }

    private static void cancelRunning(AppInfo info) {
        TaskHandler handler = info.getTaskHandler();
        // Only a task not yet finished and not already cancelled is cancelled.
        if (handler != null && handler.getStatus() != AsyncTask.Status.FINISHED && !handler.isCancelled()) {
            handler.cancel();
        }
    }

    private static void save(AppInfo info) {
        // Before init the database is null, and changes stay in memory only.
        if (BMDownloadManager.db == null) return;
        try {
            BMDownloadManager.db.saveOrUpdate(info);
        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }
    }
}
