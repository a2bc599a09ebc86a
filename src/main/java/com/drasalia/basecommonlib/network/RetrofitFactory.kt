/*
 * Builds a Retrofit for a given base URL on top of a newly configured OkHttpClient with fixed
 * timeouts, four interceptors, a disk cache and, by default, no proxy. factory() is the public
 * entry point: it assembles the client builder, builds the client and pairs it with a Gson
 * converter. The disk cache is one lazy instance, so every client created here uses the same
 * directory.
 */
package com.drasalia.basecommonlib.network

import android.text.TextUtils
import com.example.arouter.ArouterApplcation
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.interceptor.ReqCheckSignInterceptor
import com.drasalia.basecommonlib.interceptor.ReqLogInterceptor
import com.drasalia.basecommonlib.utils.BmLog
import com.drasalia.basecommonlib.utils.DataPreferencesUtil
import java.io.File
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {
    /**
     * 获取OkhttpClient对象
     * @return OkHttpClient.Builder
     */
    private fun getOkHttpClientBuilder(): OkHttpClient.Builder {
        val okBuilder = OkHttpClient.Builder()
        // Interceptors run in the order they are added, so the body logger added last sees each
        // request only after the two Req interceptors and the header logger have run; both
        // timeouts are given in milliseconds.
        val builder = okBuilder
                .readTimeout(BmConstants.HTTP_DEFAULT_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
                .connectTimeout(BmConstants.HTTP_DEFAULT_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
                .addInterceptor(ReqLogInterceptor())//信息收集
                .addInterceptor(ReqCheckSignInterceptor())//签名
                .addInterceptor(getLogInterceptor())///日志
                .addInterceptor(responseLogInterceptor())
                .cache(getCache())
        // Unless the "syvimex_capture" preference is true, requests ignore any system proxy and
        // connect directly.
        val boolean = DataPreferencesUtil.getBoolean(ArouterApplcation.getInstance(), "syvimex_capture", false)
        if (!boolean){
            builder.proxySelector(object : ProxySelector(){
                override fun select(uri: URI?): List<Proxy> {
                    return Collections.singletonList(Proxy.NO_PROXY)
                }

                override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {

                }

            })
        }

        // OkHttpClient.Builder setters return the same builder, so okBuilder already holds every
        // setting, including the proxy selector set on builder.
        return okBuilder
    }

    /**
     * 工厂方法
     */
    fun factory(baseUrl: String): Retrofit {
        // Each call creates a new OkHttpClient, but every such client shares the single httpCache.
        return Retrofit.Builder().client(getOkHttpClientBuilder().build()).addConverterFactory(GsonConverterFactory.create()).baseUrl(baseUrl).build()
    }

    private fun getLogInterceptor(): Interceptor = HttpLoggingInterceptor()

    private fun responseLogInterceptor(): Interceptor {
        val loggingInterceptor = okhttp3.logging.HttpLoggingInterceptor(object : okhttp3.logging.HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                // Empty log lines are dropped.
                if (!TextUtils.isEmpty(message))
                    BmLog.w("收到请求-->$message")
            }
        })
        // BODY level logs request and response lines, headers and bodies.
        loggingInterceptor.level = okhttp3.logging.HttpLoggingInterceptor.Level.BODY
        return loggingInterceptor
    }

    /**
     * A 10 MiB cache (10 * 1024 * 1024 bytes) in the app cache directory's "cache" folder, created
     * on first use.
     */
    private val httpCache: Cache by lazy {
        val file = File(ArouterApplcation.getInstance().cacheDir, "cache")
        Cache(file, 10 * 1024 * 1024)
    }

    private fun getCache(): Cache = httpCache
}
