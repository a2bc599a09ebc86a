/*
 * Declares the Retrofit suspend endpoints behind the rebate screens. They cover listing rebate
 * applications and their records, fetching per-game application details, gift codes and reward
 * details, submitting or re-submitting applications, batch-claiming rewards and changing contact
 * details. GET calls send their map as query parameters, while POST calls are form-url-encoded and
 * send it as fields. Every call returns an ApiResponse wrapping a bean or a list of beans. The
 * paths are relative, so they resolve against the base URL of the Retrofit instance that creates
 * the service.
 */
package com.lanberix.assistant.http

import com.lanberix.assistant.bean.ApplicableActivitiesBean
import com.lanberix.assistant.bean.GameCharacterInformationBean
import com.lanberix.assistant.bean.GiftCdkEntity
import com.lanberix.assistant.bean.RebateApplyBean
import com.lanberix.assistant.bean.RebateApplyGameInfosBean
import com.lanberix.assistant.bean.RebateApplyRecordBean
import com.lanberix.assistant.bean.RebateApplyRecordNewBean
import com.lanberix.assistant.bean.RebateGiftCodeBean
import com.lanberix.assistant.bean.RebateRecordGameInfosBean
import com.lanberix.assistant.bean.RewardDetailsEntity
import com.drasalia.basecommonlib.network.ApiResponse
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * At interface level this makes Kotlin emit Map<String, Object> rather than a wildcard type in the
 * JVM signatures, which Retrofit needs in order to read the parameter types; the per-argument
 * annotations repeat the same effect.
 */
@JvmSuppressWildcards
interface RebateApiService {

    /**
     * 获取返利列表
     */
    @GET("api/platform/v1/rebate-application/list")
    suspend fun getRebateApplyData(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): ApiResponse<List<RebateApplyBean>>

    /**
     * 获取返利申请游戏信息
     */
    @GET("api/platform/v1/rebate-application/application-info")
    suspend fun getRebateApplyGameInfo(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<RebateApplyGameInfosBean>

    /**
     * 领取礼包cdk
     */
    @GET("api/platform/v1/rebate-props/list-info")
    suspend fun getRebateGiftCodeData(
        @QueryMap map: Map<String, @JvmSuppressWildcards Any?>
    ): ApiResponse<List<RebateGiftCodeBean>>

    /**
     * 返利记录列表
     */
    @GET("api/platform/v1/rebate-application/record/list")
    suspend fun getRebateRecordData(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): ApiResponse<List<RebateApplyRecordBean>>

    /**
     * 获取返利申请记录游戏信息
     */
    @GET("api/platform/v1/rebate-application/get")
    suspend fun getRebateRecordGameInfo(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<RebateRecordGameInfosBean>

    /**
     * 提交申请
     */
    @FormUrlEncoded
    @POST("api/platform/v1/rebate-application/save")
    suspend fun requestApplySubmit(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<Any>

    /**
     * 重新申请返利信息
     */
    @FormUrlEncoded
    @POST("api/platform/v1/rebate-application/reapply")
    suspend fun requestReApplySubmit(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<Any>

    /**
     * Like the calls below it, this targets the app-surround game-activity paths rather than the
     * platform rebate-application paths used above; modifyContact uses a third prefix.
     */
    @GET("api/app-surround/v1/game-activity/get-apply-game-role")
    suspend fun getApplyGameRole(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>):ApiResponse<GameCharacterInformationBean>

    /**
     * 申请记录
     * /api/app-surround/v1/game-activity/application-record
     */
    @GET("api/app-surround/v1/game-activity/application-record")
    suspend fun applicationRecord(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<RebateApplyRecordNewBean>>

    /**
     * 可申请
     * /api/app-surround/v1/game-activity/list-application
     */
    @GET("api/app-surround/v1/game-activity/list-application")

    suspend fun canApply(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<RebateApplyRecordNewBean>>

    /**
     * 分组列表
     * /api/app-surround/v1/game-activity/group-application
     */
    @GET("api/app-surround/v1/game-activity/group-application")
    suspend fun groupApplication(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<ApplicableActivitiesBean>>

    /**
     * 修改联系方式
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyContact")
    suspend fun modifyContact(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    /**
     * 一键领取
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/game-activity/batch-apply-reward")
    suspend fun batchApplyReward(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<String>

    /**
     * 领取礼包码
     */
    @GET("api/app-surround/v1/game-activity/list-gift-cdk")
    suspend fun giftCdkList(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<GiftCdkEntity>>

    /**
     * 领取奖励
     */
    @GET("api/app-surround/v1/game-activity/list-application-reward")
    suspend fun rewardDetails(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<RewardDetailsEntity>>
}
