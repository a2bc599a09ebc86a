/*
 * OkHttp interceptor that adds a sign parameter computed by SignUtils.getSign from the request's
 * parameters and the ACCESS_SECRET property. GET requests receive it as an extra query parameter;
 * POST requests with a form body have the form rebuilt with sign appended. Other methods and
 * non-form POST bodies pass through unchanged.
 */
package com.drasalia.basecommonlib.interceptor;

import android.text.TextUtils;

import com.torvenix.resource.Provider;
import com.drasalia.basecommonlib.utils.SignUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ReqCheckSignInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        // Method names are compared exactly, so only upper-case GET and POST are signed.
        if ("GET".equals(request.method())) {
            HttpUrl httpUrl = request.url();
            if (httpUrl == null) {
                return chain.proceed(requestBuilder.build());
            }
            Map<String, String> paramsMap = new HashMap<>();
            // Parameters go into a HashMap, so a repeated name keeps only its last value for
            // signing, while the URL itself still carries every copy.
            for (int i = 0; i < httpUrl.querySize(); i++) {
                paramsMap.put(httpUrl.queryParameterName(i), httpUrl.queryParameterValue(i));
            }
            HttpUrl.Builder newBuilder = httpUrl.newBuilder();
            String sign = SignUtils.getSign(paramsMap, Provider.getProperty("ACCESS_SECRET"));
            if (!TextUtils.isEmpty(sign)) {
                // 签名参数
                newBuilder.addEncodedQueryParameter("sign", sign);
            }
            requestBuilder.url(newBuilder.build());


        } else if ("POST".equals(request.method())) {
            if (request.body() != null && request.body() instanceof FormBody) {
                FormBody.Builder formBuilder = new FormBody.Builder();
                FormBody body = (FormBody) request.body();

                Map<String, String> paramsMap = new HashMap<>();
                for (int i = 0; i < body.size(); i++) {
                    if (body.encodedName(i) != null && body.encodedValue(i) != null) {
                        // Pairs stay in encoded form both for signing and in the rebuilt body, so
                        // the signed values match the bytes actually sent.
                        paramsMap.put(body.encodedName(i), body.encodedValue(i));
                        formBuilder.addEncoded(body.encodedName(i), body.encodedValue(i));
                    }
                }
                String sign = SignUtils.getSign(paramsMap,Provider.getProperty("ACCESS_SECRET"));
                if (!TextUtils.isEmpty(sign)) {
                    // 签名参数
                    formBuilder.addEncoded("sign", sign);
                }

                // 重新构造post里的数据
                body = formBuilder.build();
                for (int i = 0; i < body.size(); i++) {
                    if (body.encodedName(i) != null && body.encodedValue(i) != null) {
                        paramsMap.put(body.encodedName(i), body.encodedValue(i));
                        formBuilder.addEncoded(body.encodedName(i), body.encodedValue(i));
                    }
                }
                // The rebuilt form replaces the original body and carries FormBody's own
                // url-encoded content type.
                requestBuilder.post(body);
            }
        }

        return chain.proceed(requestBuilder.build());
    }
}
