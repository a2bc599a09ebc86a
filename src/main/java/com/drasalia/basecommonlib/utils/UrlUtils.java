package com.drasalia.basecommonlib.utils;

import java.net.URLDecoder;

public class UrlUtils {

    /**
     * URL-decodes UTF-8 text; "+" stays a plus sign. A malformed value is returned as given.
     */
    public static String URLDecoderString(String str) {
        if (str == null) {
            // Null gives "" rather than null.
            return "";
        }
        try {
            // "+" becomes "%2B" first, because URLDecoder would otherwise turn it into a space.
            return URLDecoder.decode(str.replaceAll("\\+", "%2B"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }
}
