package com.drasalia.basecommonlib.utils;

import java.util.Date;
import java.util.TimeZone;

public class TimeZoneUtil {

    /**
     * The device is in UTC+8 (China standard time).
     */
    public static boolean isInEasternEightZones() {
        // Only raw offsets are compared, so any zone at +8 matches and daylight saving is ignored.
        return TimeZone.getDefault().getRawOffset() == TimeZone.getTimeZone("GMT+08").getRawOffset();
    }

    /**
     * The same wall-clock time moved from one zone to another.
     */
    public static Date transformTime(Date date, TimeZone oldZone, TimeZone newZone) {
        if (date == null) {
            return null;
        }
        // Both offsets are taken at the given instant. Moving from UTC+8 to UTC shifts the result
        // 8 hours earlier.
        int offset = oldZone.getOffset(date.getTime()) - newZone.getOffset(date.getTime());
        return new Date(date.getTime() - offset);
    }
}
