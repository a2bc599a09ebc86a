/*
 * Hooks into the lifecycle of activities running in the sandbox. After an activity is created or
 * resumed, it forces full screen, hides the status bar and hands the activity and its
 * "packageName1" intent extra to windowChange. After any activity is destroyed, it hides both
 * floating windows. The remaining callbacks are empty or only log.
 */
package com.lanberix.assistant.sandbox.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.example.arouter.log.ALog;
import com.torvenix.shahe.d.hook.delegate.ComponentDelegate;
import com.zaldetec.kaifaban.guagua.floating.FloatingShow;
import com.zaldetec.kaifaban.guagua.input.windowChange;
import com.drasalia.basecommonlib.utils.AppUtils;

/**
 * 此类 多开界面 activity生命周期监听
 */
public class MyComponentDelegate implements ComponentDelegate {

    @Override
    public void beforeApplicationCreate(Application application) {

    }

    @Override
    public void afterApplicationCreate(Application mApplication) {
    }

    @Override
    public void beforeActivityCreate(Activity activity) {

    }

    @Override
    public void afterActivityCreate(Activity activity) {

        // The extra may be absent, in which case areaID is null and is still passed on to
        // windowChange.
        String areaID = activity.getIntent().getStringExtra("packageName1");
        ALog.i("TAG","TAG沙盒 afterActivityCreate === "+areaID);
        AppUtils.setFullScreen(activity);
        AppUtils.hideStatusBar(activity);
        windowChange.createAppWindowSize(activity,areaID);
    }

    @Override
    public void beforeActivityResume(Activity activity) {
    }

    @Override
    public void afterActivityResume(Activity activity) {
        String areaID = activity.getIntent().getStringExtra("packageName1");
        ALog.i("TAG","TAG沙盒 afterActivityResume"+areaID);
        AppUtils.setFullScreen(activity);
        AppUtils.hideStatusBar(activity);
        // Runs on every resume, not only the first, unlike the window sizing done after create.
        windowChange.showFloatWindow(activity,areaID);
    }

    @Override
    public void beforeActivityPause(Activity activity) {

    }

    @Override
    public void afterActivityPause(Activity activity) {
        ALog.i("TAG","TAG沙盒 afterActivityPause");
    }

    @Override
    public void beforeActivityDestroy(Activity activity) {

    }

    @Override
    public void afterActivityDestroy(Activity activity) {
        ALog.i("TAG","TAG沙盒 afterActivityDestroy");
        // Both windows are hidden when any sandboxed activity is destroyed, not just the last one.
        FloatingShow.hideSmallWindow();
        FloatingShow.hideBigWindow();
    }

    @Override
    public void onSendBroadcast(Intent intent) {

    }
}
