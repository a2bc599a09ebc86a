package com.lanberix.assistant.sandbox.delegate;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.os.Build;

import com.torvenix.shahe.d.hook.delegate.TaskDescriptionDelegate;
import com.drasalia.basecommonlib.BmConstant;

/**
 * 此类 多开界面 专门拦截应用TaskDescription 栏活动标题
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MyTaskDescriptionDelegate implements TaskDescriptionDelegate {
    @Override
    public ActivityManager.TaskDescription getTaskDescription(ActivityManager.TaskDescription taskDescription) {
        String label = "[" + BmConstant.APP_NAME + "] ";
        // The startsWith check stops the prefix being added twice when a description passes
        // through again. A description without a label is returned unchanged.
        if (taskDescription.getLabel() != null && !taskDescription.getLabel().startsWith(label)) {
            // The icon and primary color are carried over unchanged.
            return new ActivityManager.TaskDescription(label + taskDescription.getLabel(), taskDescription.getIcon(), taskDescription.getPrimaryColor());
        }
        return taskDescription;
    }
}
