/*
 * Declares the Retrofit endpoints behind the home page and app center: layout pages and multi-tab
 * classifications, search of several kinds, banners, app lists, tab status, gift bags, VIP
 * privileges and voucher claiming. Each suspend method sends one request. GET methods send their
 * map as query parameters, and the single POST sends its map as form fields.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.network

import com.zaldetec.kaifaban.guagua.activity.bt.bean.FuzzySearchInfo
import com.zaldetec.kaifaban.guagua.activity.bt.bean.HotWordsInfo
import com.zaldetec.kaifaban.guagua.activity.bt.bean.ZeroYuanTabStatus
import com.zaldetec.kaifaban.guagua.activity.bt.entity.OneYuanGiftBagEntity
import com.zaldetec.kaifaban.guagua.activity.bt.homepage.BmIndicatorChildEntity
import com.zaldetec.kaifaban.guagua.activity.bt.homepage.BmIndicatorEntity
import com.zaldetec.kaifaban.guagua.activity.bt.homepage.TagListEntity
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.bean.BannerBean
import com.drasalia.basecommonlib.bean.HomeSearchLabel
import com.drasalia.basecommonlib.bean.VipPricilegeBean
import com.drasalia.basecommonlib.network.ApiResponse

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface AppCenterService {
    /**
     * 列表分类
     */
    @GET("api/layout/pages/{pageCode}")
    suspend fun categoryList(@Path("pageCode") pageCode:String) : ApiResponse<BmIndicatorEntity>

    /**
     * 根据父级id获取分类
     */
    @GET("api/layout/v1/data-multi-tab/get-by-parentId")
    suspend fun getClassifyByParentId(@QueryMap map: Map<String, Any>) : ApiResponse<List<BmIndicatorChildEntity>>

    /**
     * 根据code获取Tab列表
     */
    @GET("api/layout/v1/data-multi-tab/get-by-code")
    suspend fun getTabByCode(@QueryMap map: Map<String, Any>) : ApiResponse<MutableList<TagListEntity>>

    /**
     * 获取搜索热词
     */
    @GET("api/app-new/v1/search-hot-word/page-words")
    suspend fun hotWords(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>) : ApiResponse<List<HotWordsInfo>>

    /**
     * Calls the same path as AppApiService.allPrivilege, but accepts only String query values and
     * parses the payload as VipPricilegeBean.
     */
    @GET("taurus/api/vip/allPrivilege")
    suspend fun allPrivilege(@QueryMap map: Map<String, String>) : ApiResponse<VipPricilegeBean>

    /**
     * Banner 列表
     */
    @GET("/api/lewan/v1/banner/list")
    suspend fun getBannerList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>) : ApiResponse<MutableList<BannerBean>>

    /**
     * 应用 搜索结果
     */
    @GET("api/app-new/v1/app/searchByKeyword")
    suspend fun getAppSearchList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>) : ApiResponse<MutableList<AppInfoEntity>>

    /**
     * 标签模糊搜索
     */
    @GET("api/app-new/v1/tag/fuzzySearch")
    suspend fun fuzzySearch(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>) : ApiResponse<MutableList<HomeSearchLabel>>

    /**
     * 通用应用列表
     */
    @GET("api/app-new/v1/app-data/list")
    suspend fun getCommonList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>) : ApiResponse<MutableList<AppInfoEntity>>

    /**
     * 搜索列表
     */
    @GET("api/search/v1/app/fuzzySearch")
    suspend fun getFuzzySearchList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>):ApiResponse<MutableList<FuzzySearchInfo>>

    /**
     * 获取0元的状态
     */
    @GET("api/app-new/v1/app-data/get-tab-status")
    suspend fun getZeroYuanTabStatus(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>) : ApiResponse<ZeroYuanTabStatus>

    /**
     * 一元礼包
     */
    @GET("api/app-surround/v1/gift-bag/get-by-order")
    suspend fun oneYuanGiftBag(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>) : ApiResponse<OneYuanGiftBagEntity>


    /**
     * Posts form fields to the same path as AppApiService.receiveVouchers. The star-projected
     * ApiResponse leaves the payload type unspecified, so callers can read the payload only as
     * Any?.
     */
    @FormUrlEncoded
    @POST("api/taurus/v1/voucher/app/receive")
    suspend fun receiveVouchers(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<*>
}
