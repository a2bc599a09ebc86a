/*
 * Holds one lazily created BmRequestClient that builds and caches a BoxAPIService. The Retrofit
 * setup can be rebuilt at any time through initRequest. getUserApi builds it on first use when
 * nothing has initialized it yet.
 */
package com.drasalia.basecommonlib.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.constant.BmConstants;
import com.drasalia.basecommonlib.http.apiservice.BoxAPIService;
import com.drasalia.basecommonlib.utils.SPUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BmRequestClient {

    /**
     * The volatile field supports the double-checked locking in getInstance.
     */
    private static volatile BmRequestClient instance;

    private BoxAPIService boxUserApiService;

    Interceptor loggerInterceptor = new Interceptor() {
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
        return null;}
    };


    private BmRequestClient(){

    }

    public BmRequestClient initRequest(String baseUrl){
        return initRequest(baseUrl, BmConstants.HTTP_DEFAULT_TIMEOUT);
    }

    /**
     * Each call builds a new OkHttp client and Retrofit, replacing the cached service, so later
     * getUserApi calls use the newest base URL. maxTime is in milliseconds and applies to both the
     * connect and write timeouts. RxJava2CallAdapterFactory.create() produces synchronous
     * observables, so callers pick the thread themselves.
     */
    public BmRequestClient initRequest(String baseUrl, long maxTime){

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder().addInterceptor(new BmReqLogInterceptor())
                .connectTimeout(maxTime, TimeUnit.MILLISECONDS)
                .writeTimeout(maxTime,TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true) // 错误重联
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        //API接口
        boxUserApiService = retrofit.create(BoxAPIService.class);

        // Returns the singleton field so that calls can chain, for example
        // getInstance().initRequest(url).getUserApi().
        return instance;
    }

    public static BmRequestClient getInstance(){
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads from each creating an instance.
        if (null == instance) {
            synchronized (BmRequestClient.class) {
                if (null == instance) {
                    instance = new BmRequestClient();
                }
            }
        }
        return instance;
    }

    public BoxAPIService getUserApi(){
        if (null == boxUserApiService) {
            // Uses BmConstant.CURRENT_URL when it is non-empty, and otherwise the URL from
            // SPUtils.getApiUrl(). The default timeout applies.
            initRequest(TextUtils.isEmpty(BmConstant.CURRENT_URL) ? SPUtils.getApiUrl() : BmConstant.CURRENT_URL);
        }
        return boxUserApiService;
    }
}
