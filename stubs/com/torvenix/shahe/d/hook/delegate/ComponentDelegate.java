// Stand-in for the sandbox engine's component hook (host program, not served by any registry).
package com.torvenix.shahe.d.hook.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public interface ComponentDelegate {
    void beforeApplicationCreate(Application application);

    void afterApplicationCreate(Application application);

    void beforeActivityCreate(Activity activity);

    void afterActivityCreate(Activity activity);

    void beforeActivityResume(Activity activity);

    void afterActivityResume(Activity activity);

    void beforeActivityPause(Activity activity);

    void afterActivityPause(Activity activity);

    void beforeActivityDestroy(Activity activity);

    void afterActivityDestroy(Activity activity);

    void onSendBroadcast(Intent intent);
}
