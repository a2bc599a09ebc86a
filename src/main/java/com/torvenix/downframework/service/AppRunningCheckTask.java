package com.torvenix.downframework.service;

import android.content.Context;

import com.drasalia.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.MessageManage;
import com.torvenix.downframework.utils.AppUtil;

/**
 * Checks once a minute that a started app is still running. When it has run for runMinute
 * minutes, the user is told through MessageManage (message 7); if it stops earlier, nothing is sent.
 */
public class AppRunningCheckTask implements Runnable {

    private static final long CHECK_INTERVAL = 60 * 1000L;

    private final Context context;
    private final String packageName;
    private final long appid;
    private final int runMinute;
    private final MessageManage messageManage;

    public AppRunningCheckTask(Context context, String packageName, long appid, int runMinute, MessageManage messageManage) {
        this.context = context;
        this.packageName = packageName;
        this.appid = appid;
        this.runMinute = runMinute;
        this.messageManage = messageManage;
    }

    @Override
    public void run() {
        // Each pass sleeps first, then checks. For runMinute 3 the checks fall at 1, 2 and 3
        // minutes and the message goes after about 3. A runMinute of 0 or less sends at once with
        // no check.
        for (int minute = 0; minute < runMinute; minute++) {
            try {
                Thread.sleep(CHECK_INTERVAL);
            } catch (InterruptedException e) {
                // An interrupt ends the task without sending anything.
                return;
            }
            if (!AppUtil.isRunningApp(context, packageName)) {
                return;
            }
        }
        // A fresh AppInfo carrying only these fields, not the cached task.
        AppInfo info = new AppInfo();
        info.setAppid(appid);
        info.setApppackagename(packageName);
        info.setRunMinute(runMinute);
        info.setToastMessage("已运行" + runMinute + "分钟");
        messageManage.sendMessage(7, info);
    }
}
