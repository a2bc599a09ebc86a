/*
 * Holds a lazily created single instance, an empty static result hook and an empty result
 * interface.
 */
package com.drasalia.basecommonlib.utils;

import android.content.Context;
import android.content.Intent;

public class ShareUtils {
    private static ShareUtils shareUtils;

    private ShareUtils() {
    }

    /**
     * The first call creates the instance and later calls return that same object.
     */
    public static ShareUtils getInstance() {
        if (shareUtils == null) {
            shareUtils = new ShareUtils();
        }
        return shareUtils;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, Context mContext) {
    }

    public interface ShareResult {     //分享结果

    }

}
