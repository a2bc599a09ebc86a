// Stand-in for TalkingData analytics (com.tendcloud.tenddata.TCAgent): no registry here serves it.
// Analytics is left out: events are only written to the log (when LOG_ON), nothing is sent anywhere.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {
    public static boolean LOG_ON = false;
    private static final String TAG = "TCAgent";

    public static void init(Context context) {
        log("init");
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
        log("reportUncaughtExceptions " + enabled);
    }

    public static void onEvent(Context context, String eventId) {
        log("event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        log("event " + eventId + " / " + label);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> map) {
        log("event " + eventId + " / " + label + " " + map);
    }

    public static void onPageStart(Context context, String pageName) {
        log("page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        log("page end " + pageName);
    }

    public static void onResume(Activity activity, String pageName, String label) {
        log("resume " + pageName + " / " + label);
    }

    public static void onPause(Activity activity) {
        log("pause " + activity.getClass().getSimpleName());
    }

    private static void log(String message) {
        if (LOG_ON) {
            Log.d(TAG, message);
        }
    }
}
