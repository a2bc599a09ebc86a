/*
 * Looks up a local port by numeric type in a JSON port map file, and falls back to the caller's
 * default.
 */
package com.zennovik.yunserversdk.utils;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.zennovik.yunserversdk.bean.UrlmapInfo;

public class CommonUtils {

    public static final String TAG = "CommonUtils";

    public static int getBindPort(int type, int defaultPort) {
        String urlmaps = FileIOUtils.readFile2String("/data/local/setting/urlmaps.txt");
        UrlmapInfo urlmapInfo = null;
        // An empty or absent file skips parsing and goes straight to the default.
        if (!TextUtils.isEmpty(urlmaps)) {
            urlmapInfo = GsonUtils.fromJson(urlmaps, UrlmapInfo.class);
            if (urlmapInfo != null && urlmapInfo.ports != null) {
                for (UrlmapInfo.PortsBean portsBean : urlmapInfo.ports) {
                    // The first entry with a matching type and a nonzero port wins, and a port of
                    // 0 counts as unset; with no match, control falls through to the log and the
                    // default.
                    if (portsBean.type == type && portsBean.port != 0) {
                        return portsBean.port;
                    }
                }
            } else {
                Log.e(TAG, "/data/local/setting/urlmaps.txt :urlmapInfo == null or urlmapInfo.ports == null");
            }
        }
        Log.e(TAG, "/data/local/setting/urlmaps.txt is not exist");
        return defaultPort;
    }
}
