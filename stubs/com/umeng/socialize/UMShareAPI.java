// Stand-in for Umeng share (com.umeng.socialize): no registry here serves it; it shares through the
// platform apps installed on the device with a plain intent and sends nothing anywhere itself.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Whether the app that serves this platform is installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The platform apps answer through their own intent here; nothing is pending to deliver. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
