/*
 * Builds a module-list GET URL by appending fixed query keys, filling only statisticsNo from
 * AppUtils.getTjId, and fetches it through HttpConnectionUtil, returning the body, an error text,
 * or null if building the query throws.
 */
package com.drasalia.basecommonlib.http.plugin;

import com.drasalia.basecommonlib.utils.AppUtils;

public class PluginHttpUtils {


    public static String getModList(String url, String param){
        String result = null;

        try {
            HttpConnectionUtil httpConnectionUtil = new HttpConnectionUtil();
            String imei = AppUtils.getTjId();
            StringBuffer sb = new StringBuffer();
            sb.append("?").append("platformId=").append("&")
                    .append("productId=").append("&")
                    .append("statisticsNo=").append(imei).append("&")
                    .append("terminal=");
            String requsetUrl = url + sb.toString();
            result = httpConnectionUtil.getRequset(requsetUrl,param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
