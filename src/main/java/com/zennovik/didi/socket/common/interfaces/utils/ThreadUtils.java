/*
 * Blocks for about the given milliseconds, sleeping again for the rest when an interrupt cuts a
 * sleep short.
 */
package com.zennovik.didi.socket.common.interfaces.utils;

public class ThreadUtils {
    public static void sleep(long millisecond) {
        long time = millisecond;
        long ts = 0;
        long te = ts;
        while ((te - ts) < time) {
            // An interrupt after 300 of 1000 ms leaves 700 to sleep; zero or negative input
            // returns at once.
            time -= (te - ts);
            try {
                ts = System.currentTimeMillis();
                Thread.sleep((time));
                te = System.currentTimeMillis();
            } catch (InterruptedException e) {
                te = System.currentTimeMillis();
            }
        }
    }
}
