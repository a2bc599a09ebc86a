package com.torvenix.downframework.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.torvenix.downframework.data.entity.CloseServiceNotice;
import com.torvenix.downframework.manage.BMDownloadManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the app alive while downloads run and holds the one download manager. It stops itself on
 * CloseServiceNotice, posted when no task is left running.
 */
public class BMDownloadService extends Service {

    private static BMDownloadManager downloadManager;

    /**
     * Built by the first caller, service or not. The manager keeps only the application context.
     */
    public static synchronized BMDownloadManager getDownloadManager(Context context) {
        if (downloadManager == null) {
            downloadManager = new BMDownloadManager(context);
        }
        return downloadManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getDownloadManager(this);
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky: if the process is killed, the system does not recreate the service.
        return START_NOT_STICKY;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseServiceNotice notice) {
        // Clears the notice in case it was posted sticky; otherwise a later service would get it
        // on register and stop itself at once.
        EventBus.getDefault().removeStickyEvent(notice);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
