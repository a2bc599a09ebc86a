package com.drasalia.basecommonlib.utils;

import android.content.Context;

public class ImageUtils {

    /**
     * true when the context can no longer be used (null or a destroyed activity).
     */
    public static boolean checkContext(Context context) {
        // The check itself is done in BmGlideUtils; this is only a Java entry point.
        return BmGlideUtils.INSTANCE.checkContext(context);
    }
}
