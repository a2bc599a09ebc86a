/*
 * Declares Retrofit suspend endpoints for achievement levels, favorite collecting, card vouchers,
 * a peas balance, badge and number lists, share content, unread message totals, extended user
 * data, page switches and user item lists. A Retrofit instance builds the implementation, and
 * because the interface extends PayCommonService, that same instance also serves whatever
 * PayCommonService declares. Calls are independent, hold no state and return the parsed body as an
 * ApiResponse. GET calls put their map entries into the query string, while the form-encoded POST
 * calls put them into the request body.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.network

import com.zaldetec.kaifaban.guagua.activity.bt.bean.BmShareInfo
import com.drasalia.basecommonlib.bean.AchievementWayBean
import com.drasalia.basecommonlib.bean.SyvimexPeas
import com.drasalia.basecommonlib.bean.SyvimexPeasBean
import com.drasalia.basecommonlib.bean.CardWrapBean
import com.drasalia.basecommonlib.bean.ContentBean
import com.drasalia.basecommonlib.bean.PageSwitchBean
import com.drasalia.basecommonlib.bean.RedNumberInfo
import com.drasalia.basecommonlib.bean.RedPointInfo
import com.drasalia.basecommonlib.bean.UserInfoBean
import com.drasalia.basecommonlib.network.ApiResponse
import com.drasalia.basecommonlib.network.service.PayCommonService
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Stops Kotlin from turning Map<String, String> parameters into Java wildcard types such as
 * Map<String, ? extends String>, which Retrofit rejects when it reads the method signatures.
 */
@JvmSuppressWildcards
interface MineApiService: PayCommonService {
    /**
     * 获取用户成就等级数据
     * @param params Map<String, String>
     * @return ApiResponse<List<AchievementWayBean>>
     */
    @GET("api/achievement/v1/achievement-task/accumulated-task/level-list")
    suspend fun achievementLevelList(@QueryMap params: Map<String, String>): ApiResponse<List<AchievementWayBean>>

    @FormUrlEncoded
    @POST("api/app-surround/v1/user-favorite/batch-collect")
    suspend fun batchCollect(@FieldMap map: Map<String, String>): ApiResponse<String>

    /**
     * Values are typed Any, so Retrofit's string converter turns each one into its query string
     * text, which by default is its toString.
     */
    @GET("taurus/api/cardVoucher/allList")
    suspend fun cardVoucher(@QueryMap map: Map<String, Any>): ApiResponse<CardWrapBean>

    /**
     * 获取巴门豆
     * @param map Map<String, String>
     * @return ApiResponse<SyvimexPeasBean>
     */
    @GET("api/bmd-mall/v1/user-bmd/get")
    suspend fun getSyvimexPeas(@QueryMap map: Map<String, String>): ApiResponse<SyvimexPeasBean>

    /**
     * 获取功能红点列表
     * @param params Map<String, String>
     * @return ApiResponse<List<RedPointInfo>>
     */
    @GET("api/platform/v1/function-badge/list")
    suspend fun getRedPointList(@QueryMap params: Map<String, String>): ApiResponse<List<RedPointInfo>>

    /**
     * 获取分享内容
     * @param map Map<String, String>
     * @return ApiResponse<BmShareInfo>
     */
    @GET("api/platform/v1/share-content/get")
    suspend fun getShareInfo(@QueryMap map: Map<String, String>): ApiResponse<BmShareInfo>

    /**
     * 获取未读消息总数
     * @param map Map<String, String>
     * @return ApiResponse<Int>
     */
    @GET("api/new-message/v1/user-message/unread-total-num")
    suspend fun getUnReadMessageCount(@QueryMap map: Map<String, String>): ApiResponse<Int>

    /**
     * 获取用户扩展信息
     * @return ApiResponse<SyvimexPeas>
     */
    @GET("taurus/api/user/getUserExtendMore")
    suspend fun getUserExtendMore(): ApiResponse<SyvimexPeas>

    /**
     * Sends param in the URL query string rather than in a body, even though this is a POST; the
     * return type is nullable, so callers must check for null before reading it.
     */
    @POST("ssproject/testDemo")
    suspend fun getUserInfo(@Query("param") param: String): ApiResponse<UserInfoBean>?

    /**
     * 获取页面开关配置
     * @param map Map<String, Any>
     * @return ApiResponse<PageSwitchBean>
     */
    @GET("api/switch/manage")
    suspend fun manage(@QueryMap map: Map<String, Any>): ApiResponse<PageSwitchBean>

    /**
     * 获取功能数字角标列表
     * @param map Map<String, String>
     * @return ApiResponse<List<RedNumberInfo>>
     */
    @GET("api/platform/v2/function-number/list")
    suspend fun redNumberList(@QueryMap map: Map<String, String>): ApiResponse<List<RedNumberInfo>>

    /**
     * 关闭红点的接口
     * @param params Map<String, String>
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("api/platform/v1/function-badge/cancel")
    suspend fun redPointCancel(@FieldMap params: Map<String, String>): ApiResponse<String>

    /**
     * 获取用户条目列表数据
     * @param params Map<String, String>
     * @return ApiResponse<List<ContentBean>>
     */
    @GET("api/platform/v1/user-item/list")
    suspend fun requestMyMenu(@QueryMap params: Map<String, String>): ApiResponse<List<ContentBean>>
}
