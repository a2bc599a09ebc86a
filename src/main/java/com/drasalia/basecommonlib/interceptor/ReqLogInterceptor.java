/*
 * Replaces each outgoing request's headers with a map of the originals plus AccessId, a seconds
 * timestamp, a nested MD5 Access-Sign over the access id, URL path and timestamp, the stored
 * token, IMEI, app version and channel.
 */
package com.drasalia.basecommonlib.interceptor;

import android.content.pm.PackageManager;

import com.example.arouter.ArouterApplcation;
import com.torvenix.resource.Provider;
import com.drasalia.basecommonlib.utils.CheckVersionUtil;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.utils.SystemUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ReqLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {


        Request request = chain.request();
        Headers headers = request.headers();
        // A HashMap keeps only the last value of a repeated header name, and any original header
        // with a name set below is overwritten.
        Map<String, String> headersMap = new HashMap<>();
        for (int i = 0; i < headers.size(); i++) {
            headersMap.put(headers.name(i), headers.value(i));
        }
        //签名参数: MD5(MD5("syvimex" + access_id + ":" + path + ":" + timestamp) + access_secret)

        //1.封装accessid到map
        headersMap.put("AccessId", Provider.getProperty("ACCESS_ID"));

        //2.获取时间戳- 秒级时间戳
        long timestamp = System.currentTimeMillis() / 1000;
        //3.形成access-sign

        String sign = MD5Util.MD5(MD5Util.MD5("syvimex" + Provider.getProperty("ACCESS_ID") + ":" + request.url().uri().getPath() + ":" + timestamp)
                + Provider.getProperty("ACCESS_SECRET"));

        headersMap.put("Access-Sign", sign);
        // This is the same timestamp hashed into Access-Sign, so the two headers stay consistent;
        // taking a fresh time here would break that.
        headersMap.put("Access-Timestamp", String.valueOf(timestamp));
        String token = (String) SPUtils.get("token", "");
        headersMap.put("imei", SystemUtil.getIMEI(ArouterApplcation.getInstance()));
        headersMap.put("Authorization", token);
        // If the package lookup fails, the Version header is left out and the request still
        // proceeds.
        try {
            String packageName = ArouterApplcation.getInstance().getPackageName();

            headersMap.put("Version", ArouterApplcation.getInstance()
                    .getPackageManager()
                    .getPackageInfo(packageName, 0)
                    .versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        headersMap.put("Channel", CheckVersionUtil.getChannel(ArouterApplcation.getInstance()));
        // Headers.of throws on a null name or value, so every value put above must be non-null;
        // URL, method and body are kept.
        Request newRequest = chain.request().newBuilder().headers(Headers.of(headersMap)).build();


        return chain.proceed(newRequest);
    }
}
