package com.torvenix.downframework.manage;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.drasalia.basecommonlib.download.bean.TaskHandler;
import com.drasalia.basecommonlib.download.interfaces.Callback;
import com.drasalia.basecommonlib.download.utils.OkHttpUtils;
import com.drasalia.downframework.data.entity.AppInfo;
import com.lidroid.xutils.exception.DbException;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.DownloadDbHelper;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts, resumes and stops the http download of each task. Every task is kept in AppCache and
 * its progress in db through FileDownloadDbCallback.
 */
public class BMDownloadManager {

    /**
     * Static and set by every constructor, so the last manager built wins.
     * BMDownloadService.getDownloadManager keeps a single one.
     */
    public static DownloadDbHelper db;
    public static Context mContext;

    public BMDownloadManager(Context context) {
        mContext = context.getApplicationContext();
        db = DownloadDbHelper.get(mContext);
    }

    public List<AppInfo> getDownloadInfoList() {
        return new ArrayList<>(AppCache.getCache().values());
    }

    /**
     * A new task downloads into an empty file at its saved path.
     */
    public void addNewDownloadForGameOkhttp(AppInfo downAppinfo, Callback callback) throws DbException {
        // The path is set before deleteFile, so any old file at that path is removed and the
        // download starts from byte zero instead of appending.
        setSavedPath(downAppinfo);
        FileUtil.deleteFile(downAppinfo.getApksavedpath());
        // Progress counters restart at zero, so the list shows 0 until the callback reports.
        downAppinfo.setProgress(0);
        downAppinfo.setFakeDownload(0);
        AppCache.pushAppInfo(downAppinfo);
        start(downAppinfo, callback);
    }

    /**
     * Continues from the bytes already in the saved file. A task that is still running is left
     * alone.
     */
    public void resumeDownloadOkhttp(AppInfo downAppinfo, Callback callback) throws DbException {
        TaskHandler running = downAppinfo.getTaskHandler();
        // A handler that is not finished and not cancelled means a download is still writing this
        // file, so a second one is not started on it.
        if (running != null && running.getStatus() != AsyncTask.Status.FINISHED && !running.isCancelled()) {
            return;
        }
        setSavedPath(downAppinfo);
        AppCache.pushAppInfo(downAppinfo);
        start(downAppinfo, callback);
    }

    /**
     * A task without a running handler is only marked stopped (state 4) and saved.
     */
    public void stopDownloadOkHttp(AppInfo downAppinfo) throws DbException {
        TaskHandler handler = downAppinfo.getTaskHandler();
        if (handler != null) {
            handler.cancel();
        } else {
            downAppinfo.setState(4);
            if (db != null) {
                db.saveOrUpdate(downAppinfo);
            }
        }
    }

    private void setSavedPath(AppInfo downAppinfo) {
        if (TextUtils.isEmpty(downAppinfo.getApksavedpath())) {
            downAppinfo.setApksavedpath(FileUtil.SAVED_PATH + BuildAppInfoBiz.getSaveApkName(downAppinfo.getAppname(), downAppinfo.getAppid()) + ".apk");
        }
    }

    private void start(AppInfo downAppinfo, Callback callback) {
        File file = new File(downAppinfo.getApksavedpath());
        // getParent is null for a bare file name; such a file goes to SAVED_PATH. Either way dir
        // ends with a separator.
        String dir = file.getParent() == null ? FileUtil.SAVED_PATH : file.getParent() + File.separator;
        FileDownloadDbCallback dbCallback = new FileDownloadDbCallback(mContext, downAppinfo, callback);
        TaskHandler handler = OkHttpUtils.getInstance().download(downAppinfo, dir, file.getName(), dbCallback);
        // Stored on the task so that resume and stop can find the running download.
        downAppinfo.setTaskHandler(handler);
        try {
            // The download is already under way when the service start is tried, so a refused
            // start (caught below) does not stop it.
            mContext.startService(new Intent(mContext, BMDownloadService.class));
        } catch (RuntimeException e) {
            // not allowed while the app is in the background; the download runs without it
        }
    }
}
