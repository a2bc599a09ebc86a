/*
 * Mirrors download events into an AppInfo, persists it, forwards each event to an optional wrapped
 * Callback, and keeps a system notification for the task. Every handler except onStateChange first
 * copies the TaskEntity status into the AppInfo when a task is attached. onStart posts a waiting
 * notification and onLoading refreshes it with a progress bar. onCancelled, onFailure and
 * onResponse cancel it. The notification id is the app id narrowed to int, so all of these calls
 * act on one notification per app. A single Notification.Builder is created lazily and reused, so
 * values set on it stay on later notifications.
 */
package com.torvenix.downframework.manage;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torvenix.downframework.http.okhttp.utils.NotificationHelper;
import com.torvenix.downloadframework.R;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.drasalia.basecommonlib.download.bean.TaskEntity;
import com.drasalia.basecommonlib.download.interfaces.Callback;
import com.drasalia.basecommonlib.utils.ActivityManager;
import com.drasalia.basecommonlib.utils.ChannelUtils;
import com.drasalia.downframework.data.entity.AppInfo;

import java.io.IOException;

import okhttp3.Call;

public class FileDownloadDbCallback extends Callback {

    /**
     * May be null; each handler checks before forwarding.
     */
    private Callback baseCallBack;
    private NotificationHelper mNotiHelper;
    /**
     * Builder setters return the same instance, so reassigning this field from getBuilder() chains
     * keeps the one builder.
     */
    private Notification.Builder mBuilder;
    private Context context;
    private AppInfo downloadInfo;

    /**
     * The notification helper is built here. Only the builder waits for getBuilder().
     */
    public FileDownloadDbCallback(Context context,AppInfo downAppInfo, Callback baseCallBack) {
        this.baseCallBack = baseCallBack;
        this.downloadInfo = downAppInfo;
        this.context= context;
        mNotiHelper = new NotificationHelper(context);
    }


    @Override
    public void onStart() {
        TaskEntity task = downloadInfo.getTaskEntity();
        if (task != null) {
            this.downloadInfo.setState(task.getTaskStatus());
        }
        if (baseCallBack != null) {
            baseCallBack.onStart();
        }

        mBuilder = getBuilder().setContentTitle(downloadInfo.getAppname()).setContentText("等待下载");
        mNotiHelper.notify((int)downloadInfo.getAppid(), mBuilder);
    }

    @Override
    public void onCancelled() {
        TaskEntity task = downloadInfo.getTaskEntity();

        // When the state is -1 and the delete did not succeed, nothing happens: no save, no
        // forwarding, and the notification stays.
        if (downloadInfo.isDelSucceed() || downloadInfo.getState() != -1) {
            if (task != null) {
                downloadInfo.setState(task.getTaskStatus());
            }
            try {
                //保存下载信息
                BMDownloadManager.db.saveOrUpdate(downloadInfo);
                if (baseCallBack != null) {
                    baseCallBack.onCancelled();
                }
            } catch (DbException e) {
                // The save comes before forwarding inside the try. A DbException therefore skips
                // baseCallBack.onCancelled, but the notification is still cancelled.
                LogUtils.e(e.getMessage(), e);
            }

            mNotiHelper.cancel((int)downloadInfo.getAppid());
        }

    }

    @Override
    public void onLoading(long current, long total) {

        TaskEntity task = downloadInfo.getTaskEntity();
        if (task != null) {
            this.downloadInfo.setState(task.getTaskStatus());
        }
        // total is stored as the game size and current as the downloaded amount. This matches
        // run(), which takes getGameSize() - getFakeDownload() as the bytes still needed.
        this.downloadInfo.setFileLength(total);
        this.downloadInfo.setGameSize(total);
        this.downloadInfo.setFakeDownload(current);
        int percent;
        // The percent is current*100/total, so 50 of 200 gives 25. A total of 0 gives 0 instead
        // of dividing by zero.
        if (total > 0) {
            percent = (int) (current * 100 / total);
        } else {
            percent = 0;
        }

        // The computed percent is stored and the database row is rewritten on every progress call.
        this.downloadInfo.setProgress(percent);
        Log.e("LJW", "percent:" + percent);

        try {
            //保存下载信息
            BMDownloadManager.db.saveOrUpdate(downloadInfo);

        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }
        if (baseCallBack != null) {
            // Forwarded even when the save above failed.
            baseCallBack.onLoading(current, total);
        }

        // The notification uses the same pair, with total as the maximum and current as the
        // progress.
        mBuilder = getBuilder().setContentTitle(downloadInfo.getAppname()).setContentText("正在下载")
                .setProgress((int) total,(int) current, false);
        mNotiHelper.notify((int)downloadInfo.getAppid(), mBuilder);
    }

    @Override
    public void onFailure(Call call, int type, Exception e) {
        // The low-space case is detected by matching the exception text. After the toast, the type
        // switch still runs.
        if (e instanceof IOException &&
                e.toString().contains("java.io.IOException: write failed: ENOSPC (No space left on device)")) {
            Toast.makeText(context, R.string.kongjianbuzu, Toast.LENGTH_LONG).show();
        }

        // 302, 303, 304 and 305 each show a toast. 306 and 308 to 311 are silent. 301 toasts only
        // when the top activity exists and its simple class name is not MainActivity. Any other
        // type is only logged.
        switch (type) {
            case 301:
                if (ActivityManager.INSTANCE.getLastActivity() != null && !TextUtils.equals("MainActivity", ActivityManager.INSTANCE.getLastActivity().getClass().getSimpleName())) {
                    Toast.makeText(context, "下载文件失败，非法的请求参数", Toast.LENGTH_LONG).show();
                }
                break;
            case 302:
                Toast.makeText(context, "文件下载失败，请重试", Toast.LENGTH_LONG).show();
                break;
            case 303:
                Toast.makeText(context, "文件错误，下载失败", Toast.LENGTH_LONG).show();
                break;
            case 304:
                Toast.makeText(context, "下载文件失败，本地创建文件失败", Toast.LENGTH_LONG).show();
                break;
            case 305:
                Toast.makeText(context, "文件错误，下载失败", Toast.LENGTH_LONG).show();
                break;
            case 306:
            case 308:
            case 309:
            case 310:
            case 311:
                break;
            default:
                Log.e("LJW", e.toString());
                break;


        }

        // In this handler the wrapped callback is told before the save, the reverse of onCancelled
        // and onResponse.
        TaskEntity task = downloadInfo.getTaskEntity();
        if (task != null) {
            this.downloadInfo.setState(task.getTaskStatus());
        }
        if (baseCallBack != null) {
            baseCallBack.onFailure(call, type, e);
        }
        try {
            //保存下载信息
            BMDownloadManager.db.saveOrUpdate(downloadInfo);
        } catch (DbException ex) {
            ex.printStackTrace();
        }
        mNotiHelper.cancel((int)downloadInfo.getAppid());
    }

    @Override
    public void onResponse(Object response) {
        // Besides the status, a finished task copies its validation-failure flag before saving.
        TaskEntity task = downloadInfo.getTaskEntity();
        if (task != null) {
            this.downloadInfo.setValidFail(task.isValidFail());
            this.downloadInfo.setState(task.getTaskStatus());
        }
        try {
            //保存下载信息
            BMDownloadManager.db.saveOrUpdate(downloadInfo);
        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }

        if (baseCallBack != null) {
            baseCallBack.onResponse(response);
        }
        mNotiHelper.cancel((int)downloadInfo.getAppid());
    }

    @Override
    public void onStateChange(int state) {
        if (baseCallBack != null) {
            baseCallBack.onStateChange(state);
        }
    }

    /**
     * The first call creates the builder with the channel's app name as title. Later calls return
     * that builder, including any title or progress set on it earlier.
     */
    public Notification.Builder getBuilder() {

        if (mBuilder == null) {
            mBuilder = mNotiHelper.getNotification(ChannelUtils.getAppName(context), "准备下载");
        }

        return mBuilder;
    }
}
