/*
 * Declares the Retrofit call that fetches a page's BmIndicatorEntity; pageCode is URL-encoded into
 * the path and must not be null.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.network.home

import com.zaldetec.kaifaban.guagua.activity.bt.homepage.BmIndicatorEntity
import com.drasalia.basecommonlib.network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface HomeLayoutApiService {

    @GET("api/layout/pages/{pageCode}")
    suspend fun getTabIndicatorList(@Path("pageCode")pageCode:String?): ApiResponse<BmIndicatorEntity>
}
