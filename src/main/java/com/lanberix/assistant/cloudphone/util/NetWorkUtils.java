package com.lanberix.assistant.cloudphone.util;

import android.widget.Toast;

import com.example.arouter.ArouterApplcation;
import com.drasalia.basecommonlib.utils.BmNetWorkUtils;

public class NetWorkUtils {

    public static boolean isNetworkAvailable() {
        return BmNetWorkUtils.isNetworkAvailable();
    }

    /**
     * Tells the user when there is no network; the request is made either way.
     */
    public static boolean checkNetworkState() {
        boolean available = isNetworkAvailable();
        if (!available) {
            // The application instance lets this run without an activity.
            Toast.makeText(ArouterApplcation.getInstance(), "网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
        return available;
    }
}
