package com.lanberix.assistant.cloudphone.util;

/**
 * Drops repeated taps: true when the last accepted tap was less than 800 ms ago.
 */
public class ClickFilter {
    private static final long INTERVAL = 800;
    /**
     * All callers share this one time. Rejected taps leave it unchanged, so repeated tapping
     * doesn't stretch the window.
     */
    private static long lastClickTime;

    public static boolean filter() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
