/*
 * OkHttp interceptor that rebuilds each request from a copy of its headers, logs a line about it
 * through BmLog, and passes the rebuilt request on down the chain.
 */
package com.drasalia.basecommonlib.network

import com.drasalia.basecommonlib.utils.BmLog
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.Response

class HttpLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headers = request.headers
        val body = request.body
        // Because the copy goes through a map, a header name that appears more than once keeps
        // only its last value.
        val maps = HashMap<String, String>()
        for (i in 0 until headers.size) {
            maps[headers.name(i)] = headers.value(i)
        }
        val header = maps.toHeaders()
        val build = request.newBuilder().headers(header).build()

        val format = String.format("发送请求 %s headers %s body %s", request.url.toUri(), chain.connection(), request.headers, request.body)
        BmLog.e(format)
        return chain.proceed(build)

    }
}
