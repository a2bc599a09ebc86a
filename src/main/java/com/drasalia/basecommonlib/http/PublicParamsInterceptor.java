/*
 * Adds four common parameters to requests. For GET requests they go into the URL. For non-GET
 * requests with form bodies, they are merged into the body. Requests to several listed paths, and
 * non-form bodies, pass through unchanged.
 */
package com.drasalia.basecommonlib.http;

import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.utils.AppUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 *  给每个请求添加公共参数
 */
public class PublicParamsInterceptor implements Interceptor {

    /**
     * Filled once in the constructor, so statisticsNo keeps the value AppUtils.getTjId() returned
     * when this interceptor was created.
     */
    Map<String,String> publicMap = new HashMap<>();

    public PublicParamsInterceptor() {
        this.publicMap.put("platformId", "6");
        this.publicMap.put("productId",BmConstant.PRODUCT_ID+"");
        this.publicMap.put("terminal", "android");
        this.publicMap.put("statisticsNo", AppUtils.getTjId());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        String head = originRequest.url().toString();
        // Every parameter is appended with "&". If the URL had no "?", the first "&" becomes "?".
        // For example, ".../list" becomes ".../list?terminal=android&..." while ".../list?a=1"
        // becomes ".../list?a=1&terminal=android&...". The parameter order follows HashMap
        // iteration.
        if(originRequest.method().equalsIgnoreCase("GET")){
            if(null != publicMap && publicMap.size() > 0){
                StringBuilder stringBuilder = new StringBuilder(head);
                for(Map.Entry<String,String> entry : publicMap.entrySet()){
                    stringBuilder.append("&"+entry.getKey()+"="+entry.getValue());
                }
                String newUrl = stringBuilder.toString();
                if(!newUrl.contains("?")){
                    newUrl = newUrl.replaceFirst("&", "?");
                }
                Request newRequest = originRequest.newBuilder().url(newUrl).build();
                return chain.proceed(newRequest);
            }
        }else{

            // Non-GET requests whose URL contains any of the listed path fragments skip parameter
            // injection and go out as sent.
            if (head.contains("update-phone-name")){ // 更改云手机名称
                return chain.proceed(originRequest);
            }

            if (head.contains("phone/group-list")){ // 云机分组列表
                return chain.proceed(originRequest);
            }

            if (head.contains("group/save")){ // 保存分组
                return chain.proceed(originRequest);
            }
            if (head.contains("group/rename")){ // 重命名分组
                return chain.proceed(originRequest);
            }
            if (head.contains("group/batch-phone-move")){ // 批量移动云机分组
                return chain.proceed(originRequest);
            }
            if (head.contains("phone/restart")){ // 重启云机
                return chain.proceed(originRequest);
            }
            if (head.contains("phone/reset")){ // 重置云机
                return chain.proceed(originRequest);
            }

            if (head.contains("shell/create-file")){ // 创建脚本
                return chain.proceed(originRequest);
            }
            if (head.contains("shell/delete-file")){ // 删除脚本
                return chain.proceed(originRequest);
            }
            if (head.contains("order/generate-order")){//生成订单
                return chain.proceed(originRequest);
            }

            RequestBody requestBody = originRequest.body();
            // Only form bodies are merged. Any other body type, such as JSON, falls through to the
            // unchanged request at the end.
            if (requestBody instanceof FormBody) {
                FormBody body = (FormBody) requestBody;
                FormBody.Builder newFormBodyBuilder = new FormBody.Builder(Charset.forName("UTF-8"));
                Map<String, String> requestParamsMap = new HashMap<>();
                // 原有参数
                for (int i = 0; i < body.size(); i++) {
                    // The original pairs are copied already encoded, so they are not encoded a
                    // second time.
                    newFormBodyBuilder.addEncoded(body.encodedName(i), body.encodedValue(i));
                    requestParamsMap.put(body.encodedName(i), body.encodedValue(i));
                }
                // 新添参数，不覆盖请求中已有的同名参数
                for (Map.Entry<String, String> mapEntry : publicMap.entrySet()) {
                    if (!requestParamsMap.containsKey(mapEntry.getKey())) {
                        // add() encodes the common values. For example, a form that already has
                        // productId keeps its own value, and only the other three parameters are
                        // added.
                        newFormBodyBuilder.add(mapEntry.getKey(), mapEntry.getValue());
                    }
                }
                // 新构建的请求体，替换原有的请求体
                FormBody newFormBody = newFormBodyBuilder.build();
                // The rebuilt request is sent as POST with the merged body.
                Request newRequest = originRequest.newBuilder().post(newFormBody).build();
                return chain.proceed(newRequest);
            }
        }
        return chain.proceed(originRequest);
    }


}
