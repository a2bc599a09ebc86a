/*
 * Declares two Retrofit calls: one fetches a layout page's tab indicators by page code, and the
 * other lists tag entries by tag id using string query parameters.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.network

import com.zaldetec.kaifaban.guagua.activity.bt.homepage.BmIndicatorEntity
import com.zaldetec.kaifaban.guagua.activity.bt.homepage.TagListEntity
import com.drasalia.basecommonlib.network.ApiResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface AppCommonIndicatorApiService {

    /**
     * 列表分类
     */
    @GET("api/layout/pages/{pageCode}")
    suspend fun getTabIndicatorList(@Path("pageCode") pageCode:String) : ApiResponse<BmIndicatorEntity>

    /**
     * 列表详情
     */
    @GET("api/app-new/v1/data/list-by-tag-id")
    suspend fun getTagsList(@QueryMap map: Map<String, String>) : ApiResponse<List<TagListEntity>>
}
