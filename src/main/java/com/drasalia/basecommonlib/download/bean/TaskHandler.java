/*
 * Adds a public start and cancel to the download task. download checks the TaskEntity fields, then
 * runs the task on a static pool of three threads shared by every TaskHandler, so at most three
 * downloads run at once and the rest wait in the queue. cancel marks the entity and stops the
 * task.
 */
package com.drasalia.basecommonlib.download.bean;

import com.torvenix.bamenshenqi.download.utils.Exceptions;
import com.drasalia.basecommonlib.download.interfaces.Callback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * Http连接任务处理者
 */
public class TaskHandler extends DownloadAsyncTask {

    /**
     * 最大并行下载任务
     */
    private static final ExecutorService LIMITED_TASK_EXECUTOR = Executors.newFixedThreadPool(3);

    public TaskHandler(OkHttpClient client, TaskEntity taskEntity, Callback callback) {
        super(client, taskEntity, callback);
    }

    public TaskEntity getTaskEntity() {
        return mTaskEntity;
    }

    //对外暴露下载请求的方法，提供一个异步下载
    public TaskHandler download() {
        if (mTaskEntity == null)
            Exceptions.illegalArgument("TaskEntity should not be null");

        if (mTaskEntity.getUrl() == null)
            Exceptions.illegalArgument("TaskEntity url should not be null");

        if (mTaskEntity.getFilePath() == null || mTaskEntity.getFileName() == null)
            Exceptions.illegalArgument("FilePath or FileName should not be null");
        executeOnExecutor(LIMITED_TASK_EXECUTOR);
        return this;
    }

    //取消下载的方法
    public void cancel() {
        // Status 4 is set even if already cancelled; the callback is told before cancel(true)
        // interrupts the worker thread, and any throwable from either is ignored.
        mTaskEntity.setTaskStatus(4);
        if (!isCancelled()) {
            try {
                mCallback.onCancelled();
                cancel(true);
            } catch (Throwable e) {
            }
        }
    }

}
