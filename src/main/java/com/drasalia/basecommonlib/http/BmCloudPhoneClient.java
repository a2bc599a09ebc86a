/*
 * Lazily builds one Retrofit client for BmCloudPhoneService and hands out that service. Every
 * request passes through three interceptors in order: header and token injection, common
 * parameters, then logging. The logging interceptor comes last, so it logs the request after both
 * earlier changes.
 */
package com.drasalia.basecommonlib.http;

import com.drasalia.basecommonlib.constant.HostSetting;
import com.google.gson.GsonBuilder;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.http.apiservice.BmCloudPhoneService;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BmCloudPhoneClient {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static BmCloudPhoneClient INSTANCE;

    /**
     * These three timeouts are in seconds, as applied with TimeUnit.SECONDS below.
     */
    private final int CONNECT_TIMEOUT = 20;
    private final int READ_TIMEOUT = 20;
    private final int WRITE_TIMEOUT = 20;

    private BmCloudPhoneService bmCloudPhoneService;

    /**
     * The base URL is fixed once, when the single instance is constructed.
     */
    private String baseUrl = HostSetting.rewrite("http://203.0.113.10:8090");

    private BmCloudPhoneClient(){
        // RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()) subscribes every returned
        // Observable on the IO scheduler, so callers need no subscribeOn of their own.
        Retrofit rt = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpCashFlowClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        bmCloudPhoneService = rt.create(BmCloudPhoneService.class);
    }

    public BmCloudPhoneService getBmCloudPhoneService(){
        return bmCloudPhoneService;
    }

    public static BmCloudPhoneClient getInstance(){
        // Every call takes the class lock, which makes creation happen exactly once, even under
        // concurrent first calls.
        synchronized (BmCloudPhoneClient.class) {
            if (INSTANCE == null) {
                INSTANCE = new BmCloudPhoneClient();
            }
            return INSTANCE;
        }
    }

    private OkHttpClient getOkHttpCashFlowClient() {

        // 非调试模式下不记录请求头，避免令牌写入日志
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(BmConstant.DEBUG ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.BASIC);


        // Application interceptors run in the order they are added. retryOnConnectionFailure lets
        // OkHttp retry silently after a connection failure.
        return new OkHttpClient.Builder()
                .addInterceptor(new BmReqLogInterceptor())
                .addInterceptor(new PublicParamsInterceptor())//公共参数拦截器
                .addInterceptor(httpLoggingInterceptor)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }
}
