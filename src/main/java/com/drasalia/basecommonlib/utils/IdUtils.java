package com.drasalia.basecommonlib.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class IdUtils {
    /**
     * Next view id to hand out.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Returns the current counter value and advances it with compare-and-set, retrying whenever
     * another thread changed it in between. Ids therefore stay unique across threads within
     * 1..0x00FFFFFF until the counter wraps.
     */
    public static int generateViewId() {
        for (;;) {
            final int result = sNextGeneratedId.get();
            // Keep generated ids within 0x00FFFFFF.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
