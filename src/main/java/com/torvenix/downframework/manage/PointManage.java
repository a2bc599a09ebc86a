/*
 * Starts and completes run-time checks for an installed app. pointCheck is reached through
 * MessageManage code 6. It sets MessageManage's Context, then runs an AppRunningCheckTask on a new
 * thread with the app's package, id and required minutes, passing MessageManage so the task can
 * report back. pointSuccess hands the app to a listener to send the request.
 */
package com.torvenix.downframework.manage;

import android.content.Context;

import com.torvenix.downframework.android.interfaces.PointSendListener;
import com.torvenix.downframework.service.AppRunningCheckTask;
import com.drasalia.downframework.data.entity.AppInfo;

public class PointManage {

    private static PointManage pointManage = null;

    private PointManage() {
    }

    public static PointManage getInstance() {
        if (pointManage == null) {
            pointManage = new PointManage();
        }
        return pointManage;
    }

    /**
     * Every call starts a separate, unpooled thread, so repeated calls run checks in parallel.
     */
    public void pointCheck(Context context, AppInfo pointAppInfo) {

        MessageManage.getInstance().init(context);
        AppRunningCheckTask pointThread = new AppRunningCheckTask(context, pointAppInfo.getApppackagename(), pointAppInfo.getAppid(), pointAppInfo.getRunMinute(), MessageManage.getInstance());
        new Thread(pointThread).start();
    }

    /**
     * With a null listener nothing is sent.
     */
    public void pointSuccess(Context context, AppInfo pointAppInfo, PointSendListener checkPointListener) {
        if (checkPointListener != null) {
            checkPointListener.sendMarkPointRequest(context, pointAppInfo);
        }
    }

}
