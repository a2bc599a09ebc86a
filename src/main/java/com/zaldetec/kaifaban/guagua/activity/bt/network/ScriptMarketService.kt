/*
 * Declares a Retrofit search endpoint that sends map entries as query parameters and returns
 * SearchBean results.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.network

import com.drasalia.basecommonlib.bean.SearchBean
import com.drasalia.basecommonlib.network.ApiResponse
import com.drasalia.basecommonlib.network.service.PayCommonService
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * Retrofit throws on null map values, even though the type allows them.
 */
@JvmSuppressWildcards
interface ScriptMarketService: PayCommonService {
    //游戏模糊搜索
    @GET("api/script/v1/game/fuzzy-search")
    suspend fun getSearchList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<List<SearchBean>>
}
