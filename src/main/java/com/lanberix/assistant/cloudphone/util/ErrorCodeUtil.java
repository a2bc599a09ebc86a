/*
 * Maps numeric status codes to fixed message strings for display. One static table is filled on
 * the first lookup and reused by every later call, and any code not in the table yields a single
 * shared fallback message.
 */
package com.lanberix.assistant.cloudphone.util;

import java.util.HashMap;
import java.util.Map;

public class ErrorCodeUtil {
    private static Map<Integer, String> errorCodeMap;

    public static String getErrorStatusString(int errorcode) {
        // The null check is what triggers filling; once set, the table is never rebuilt.
        if (errorCodeMap == null) {
            errorCodeMap = new HashMap<>(64);
            errorCodeMap.put(23701001, "\u6ca1\u6709\u64cd\u4f5c\u6743\u9650");
            errorCodeMap.put(23702001, "\u624b\u673a\u6b63\u5728\u5173\u95ed\u4e2d");
            errorCodeMap.put(23702002, "\u624b\u673a\u5df2\u7ecf\u5173\u673a");
            errorCodeMap.put(23702003, "\u624b\u673a\u542f\u52a8\u8d85\u65f6");
            errorCodeMap.put(23702004, "\u624b\u673a\u672a\u542f\u52a8");
            errorCodeMap.put(23702005, "\u624b\u673a\u6b63\u5728\u91cd\u542f\u4e2d");
            errorCodeMap.put(23702006, "\u624b\u673a\u6b63\u5728\u542f\u52a8\u4e2d");
            errorCodeMap.put(23702007, "\u624b\u673a\u5df2\u8fc7\u671f");
            errorCodeMap.put(23702008, "\u624b\u673a\u7c7b\u578b\u4e0d\u5b58\u5728");
            errorCodeMap.put(23702009, "\u624b\u673a\u4e0d\u5b58\u5728");
        }
        // Unknown codes, including zero or negative ones, fall through to the default.
        if (errorCodeMap.containsKey(errorcode)) {
            return errorCodeMap.get(errorcode);
        } else {
            return "\u624b\u673a\u8fde\u63a5\u5931\u8d25";
        }
    }
}
