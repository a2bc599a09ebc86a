/*
 * Declares the Retrofit endpoints the web module calls: fetching an H5 game URL, reporting a share
 * to the server and loading activity content by id, each a suspend call returning an ApiResponse.
 */
package com.torvenix.bamenshenqi.webmodule.network

import com.torvenix.bamenshenqi.webmodule.bean.ActivityContentInfo
import com.torvenix.bamenshenqi.webmodule.bean.H5UrlInfo
import com.drasalia.basecommonlib.network.ApiResponse
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Stops Kotlin from emitting wildcard generic types, so Retrofit reads the map parameters as plain
 * Map types.
 */
@JvmSuppressWildcards
interface WebViewApiService {

    @GET("api/platform/v1/h5-game/url")
    suspend fun getH5Url(@QueryMap map: HashMap<String, String?>): ApiResponse<H5UrlInfo>

    /**
     * 服务端上报分享信息
     */
    @FormUrlEncoded
    @POST("api/activity/v1/activity/share-report")
    suspend fun shareReport(@FieldMap map: Map<String, String>): ApiResponse<String>

    /**
     * 获取活动内容信息
     */
    @GET("api/activity/getActivity")
    suspend fun getActivity(@Query("id") activityId: Int): ApiResponse<ActivityContentInfo>
}
