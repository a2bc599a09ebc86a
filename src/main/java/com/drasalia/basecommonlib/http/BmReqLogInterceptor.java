/*
 * Rebuilds the request's headers to add a timestamp and, when a token is stored, authorization
 * headers.
 */
package com.drasalia.basecommonlib.http;

import android.text.TextUtils;

import com.drasalia.basecommonlib.utils.SPUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shared by BmCloudPhoneClient and BmRequestClient, so both stamp and authorize requests the same
 * way.
 */
public class BmReqLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Headers headerRequest = chain.request().headers();
        Map<String,String> headerMap = new HashMap<>();
        // Copying into a HashMap keeps one value per header name. If a name repeats, only its last
        // value survives.
        for (int i = 0; i < headerRequest.size(); i++) {
            headerMap.put(headerRequest.name(i),headerRequest.value(i));
        }
        // The timestamp is in whole seconds; for example, 1234567 ms becomes "1234".
        headerMap.put("Access-Timestamp", String.valueOf(System.currentTimeMillis() / 1000));

        String token = (String) SPUtils.get("token","");
        // With no stored token, neither header is added. The same token goes under both names.
        if (!TextUtils.isEmpty(token)){
            headerMap.put("Authorization", token);
            headerMap.put("token", token);
        }

        // headers() replaces the whole header set, so the map must already hold every original
        // header.
        Request request = chain.request().newBuilder().headers(Headers.of(headerMap)).build();
        return chain.proceed(request);
    }
}
