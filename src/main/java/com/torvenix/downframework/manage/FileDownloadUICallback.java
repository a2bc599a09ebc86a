/*
 * Turns download events into AppInfo state values and sticky EventBus events, and optionally calls
 * BMDownloadCallBack hooks. Progress sets state 2, cancel sets 4, success sets 5, and a state
 * change acts only on 9. Failure compares the saved file with the task's total size to choose
 * between 5, 4 and 3. On success it also scans the manager's task list and posts
 * CloseServiceNotice when no task is still pending or running. Sticky posts mean a subscriber
 * registering later still receives the latest event of each type.
 */
package com.torvenix.downframework.manage;

import android.app.Service;
import android.text.TextUtils;

import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.callback.BMDownloadCallBack;
import com.torvenix.downframework.data.entity.CloseServiceNotice;
import com.torvenix.downframework.data.entity.DeletTaskResumDownloadEvent;
import com.torvenix.downframework.service.BMDownloadService;
import com.drasalia.basecommonlib.download.interfaces.Callback;
import com.drasalia.basecommonlib.forum.event.NotifyExceptionEvent;
import com.drasalia.basecommonlib.forum.event.NotifyProgressEvent;
import com.drasalia.downframework.data.entity.AppInfo;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载回调，通过 EventBus 将下载状态通知到界面
 */
public class FileDownloadUICallback extends Callback {

    /**
     * Optional; every use is null-checked.
     */
    private BMDownloadCallBack downloadCallback;

    /**
     * Shared with the caller and mutated in place by every handler.
     */
    private AppInfo downloadInfo;

    private Service mService;

    /**
     * downloadInfo must be non-null, since every handler dereferences it.
     */
    public FileDownloadUICallback( BMDownloadCallBack downloadCallback, AppInfo downloadInfo) {
        this.downloadCallback = downloadCallback;
        this.downloadInfo = downloadInfo;

    }


    @Override
    public void onStart() {
        if (this.downloadCallback != null) {
            this.downloadCallback.onStart();
        }
        // The task entity is read without a null check, so onStart requires one to be attached.
        this.downloadInfo.setState(downloadInfo.getTaskEntity().getTaskStatus());
        this.downloadInfo.setGameId("" + System.currentTimeMillis());

        EventBus.getDefault().postSticky(new NotifyAppStartDownEvent(this.downloadInfo));

    }

    @Override
    public void onStateChange(int s) {
        // Any state other than 9 is ignored.
        if (s == 9) {
            this.downloadInfo.setState(9);
            EventBus.getDefault().postSticky(new NotifyProgressEvent(this.downloadInfo));
        }
    }

    @Override
    public void onCancelled() {
        // State 4 is set on every cancel. The non-sticky resume event goes out only after a
        // successful delete, while the sticky exception event is always posted.
        this.downloadInfo.setState(4);
        if (downloadInfo.isDelSucceed()) {
            EventBus.getDefault().post(new DeletTaskResumDownloadEvent(downloadInfo));
        }
        EventBus.getDefault().postSticky(new NotifyExceptionEvent(this.downloadInfo));

    }

    @Override
    public void onLoading(long current, long total) {
        // The percent is current*100/total, as in FileDownloadDbCallback.onLoading, so 30 of 120
        // gives 25. total must be positive to avoid dividing by zero.
        if (this.downloadCallback != null && current >= 0 && total > 0) {
            this.downloadCallback.loading((int) (current * 100 / total));
        }
        // State 2 and a progress event are posted on every call, even when total is 0 and no
        // percent is reported.
        this.downloadInfo.setState(2);
        EventBus.getDefault().postSticky(new NotifyProgressEvent(this.downloadInfo));
        if (this.downloadCallback != null && total > 0) {
            this.downloadCallback.downProgress((int) (current * 100 / total));
        }

    }

    @Override
    public void onFailure(Call call, int type, Exception e) {

        // 302 and 304 skip every file check and end at state 3. Types other than 302, 304 and 308
        // start at state 4 and are upgraded to 5 only if the file on disk is complete.
        if (type != 308 && type != 304 && type != 302) {
            this.downloadInfo.setState(4);
            //误判成失败时，若本地文件已完整则视为下载完成
            if (this.downloadInfo.getProgress() != 100) {
                if (!TextUtils.isEmpty(downloadInfo.getApksavedpath())) {
                    File file = new File(this.downloadInfo.getApksavedpath());
                    if (file.exists() && file.length() > 0 && file.length() == downloadInfo.getTaskEntity().getTotalSize()) {
                        this.downloadInfo.setState(5);
                        this.downloadInfo.setProgress(100);
                        EventBus.getDefault().postSticky(new NotifyProgressEvent(downloadInfo));
                        return;
                    }
                }
            } else if (!TextUtils.isEmpty(downloadInfo.getApksavedpath())) {
                File file = new File(this.downloadInfo.getApksavedpath());
                if (file.exists() && file.length() > 0 && file.length() == downloadInfo.getTaskEntity().getTotalSize()) {
                    if (downloadInfo.getState() != 5) {
                        this.downloadInfo.setState(5);
                        EventBus.getDefault().postSticky(new NotifyProgressEvent(downloadInfo));
                    }
                    return;
                }
            }
        } else {
            // For 308, the saved file decides the outcome. Complete means state 5, and shorter
            // than a known total means state 4. Anything else deletes the file and ends at state
            // 3.
            if (this.downloadInfo.getProgress() != 100 && type == 308) {
                if (!TextUtils.isEmpty(downloadInfo.getApksavedpath())) {
                    File file = new File(this.downloadInfo.getApksavedpath());
                    if (file.exists()) {

                        if (file.length() > 0 && file.length() == downloadInfo.getTaskEntity().getTotalSize()) {

                            this.downloadInfo.setState(5);
                            this.downloadInfo.setProgress(100);
                            EventBus.getDefault().postSticky(new NotifyProgressEvent(downloadInfo));
                            return;
                        } else if (file.length() > 0 && downloadInfo.getTaskEntity().getTotalSize() != 0 && file.length() < downloadInfo.getTaskEntity().getTotalSize()) {
                            this.downloadInfo.setState(4);
                            EventBus.getDefault().postSticky(new NotifyProgressEvent(downloadInfo));
                            return;
                        } else {
                            // This is reached for an empty file, a file longer than the total, or
                            // a total of 0. For example, a 1200-byte file against a total of 1000
                            // is deleted.
                            file.delete();
                        }


                    }

                }
            } else if (!TextUtils.isEmpty(downloadInfo.getApksavedpath()) && type == 308) {
                File file = new File(this.downloadInfo.getApksavedpath());
                if (file.exists()) {

                    if (file.length() > 0 && file.length() == downloadInfo.getTaskEntity().getTotalSize()) {
                        if (downloadInfo.getState() != 5) {
                            this.downloadInfo.setState(5);
                            EventBus.getDefault().postSticky(new NotifyProgressEvent(downloadInfo));
                        }
                        return;
                    } else if (file.length() > 0 && downloadInfo.getTaskEntity().getTotalSize() != 0 && file.length() < downloadInfo.getTaskEntity().getTotalSize()) {
                        this.downloadInfo.setState(4);
                        EventBus.getDefault().postSticky(new NotifyProgressEvent(downloadInfo));
                        return;
                    } else {
                        file.delete();
                    }


                }
            }
            // Reached by 302, by 304, and by 308 when the file is missing, was deleted or no path
            // is set.
            this.downloadInfo.setState(3);
        }
        EventBus.getDefault().postSticky(new NotifyProgressEvent(this.downloadInfo));

    }


    @Override
    public void onResponse(Object result) {//下载完成，没有进行中的任务时通知关闭服务

        // Success always means state 5. gameName and, in onStart, gameId are stamped with the
        // current time in milliseconds.
        this.downloadInfo.setState(5);
        this.downloadInfo.setGameName("" + System.currentTimeMillis());

        // Without a manager context, or with an empty or null list, no CloseServiceNotice is
        // posted.
        if (BMDownloadManager.mContext != null) {
            BMDownloadManager downloadManager = BMDownloadService.getDownloadManager(
                    BMDownloadManager.mContext);
            if (downloadManager != null) {
                List<AppInfo> list = downloadManager.getDownloadInfoList();
                if (list != null && list.size() != 0) {
                    boolean isClose = true;
                    for (AppInfo info : list) {
                        // A task blocks the close when its install status is not 2 and its state
                        // is 0, 1 or 2.
                        if (info.getAppstatus() != 2 && (info.getState() == 0 || info.getState() == 2 || info.getState() == 1)) {
                            isClose = false;
                            break;
                        }
                    }
                    if (isClose) {
                        EventBus.getDefault().postSticky(new CloseServiceNotice());
                    }

                }
            }

        }


        // Both events are sticky, so a screen opened later sees the finished state.
        EventBus.getDefault().postSticky(new NotifyProgressEvent(this.downloadInfo));
        EventBus.getDefault().postSticky(new NotifyAppStartDownEvent(this.downloadInfo));

    }
}
