package com.lanberix.assistant.cloudphone.util;

import android.content.Context;

public class CheckVersionUtil {

    public static int getVersionCode(Context context) {
        // Passes straight to the base library's utility of the same name.
        return com.drasalia.basecommonlib.utils.CheckVersionUtil.getVersionCode(context);
    }
}
