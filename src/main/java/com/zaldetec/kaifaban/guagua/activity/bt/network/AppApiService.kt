/*
 * Declares the app-side HTTP endpoints as a Retrofit service; Retrofit generates the
 * implementation, and each suspend method sends one request and returns the body parsed by the
 * configured converter. GET methods send their map entries as query parameters through @QueryMap.
 * POST methods are marked @FormUrlEncoded and send their entries as form fields through @FieldMap.
 * The service holds no state and needs no call order. Callers build each parameter map, and
 * Retrofit resolves every relative path against the base URL supplied when the service is created.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.network

import com.lanberix.assistant.bean.GameVouchersBean
import com.lanberix.assistant.bean.NoticeRebateBean
import com.zaldetec.kaifaban.guagua.activity.bt.bean.BmShareInfo
import com.zaldetec.kaifaban.guagua.activity.bt.bean.BmUserVipStatusInfo
import com.zaldetec.kaifaban.guagua.activity.bt.bean.openservice.OpenServiceTimeEntity
import com.zaldetec.kaifaban.guagua.activity.bt.bean.openservice.OpenServiceTodayEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.AppGiftCdkEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.AppVipGiftEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.BmdGiftCdkEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.GiftBagCountEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.GiftDetailsEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.RechargeGiftDetailsEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.ReportReasonEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.ShareInfoEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.VipPrivilegeEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.appdeta.GameGiftEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.appdeta.RechargeGiftListEntity
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.bean.GameActivityEntity
import com.drasalia.basecommonlib.bean.GameTagsInfo
import com.drasalia.basecommonlib.bean.MJBDataInfo
import com.drasalia.basecommonlib.bean.ModUpdateVersion
import com.drasalia.basecommonlib.bean.PeripheralInformationEntity
import com.drasalia.basecommonlib.bean.RebateDetailsEntity
import com.drasalia.basecommonlib.bean.cloudphone.pay.SdkPayOrderBean
import com.drasalia.basecommonlib.download.bean.ShareRewardBean
import com.drasalia.basecommonlib.network.ApiResponse
import com.drasalia.basecommonlib.network.service.PayCommonService

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface AppApiService : PayCommonService {
    /**
     * 检查版本更新
     */
    @GET("api/platform/v1/version/check-for-updates")
    suspend fun checkForUpdates(@QueryMap map: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<ModUpdateVersion>

    /**
     * 修改联系方式
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyContact")
    suspend fun modifyContact(@FieldMap map: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    /**
     * 提交用户更新需求
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/user-upgrading-demand/accept")
    suspend fun askUpdate(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<String>

    /**
     * 游戏礼包列表
     */
    @GET("api/app-surround/v1/gift-bag/listByAppId")
    suspend fun listByAppId(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<GameGiftEntity>

    /**
     * 获取appInfo
     */
    @GET("api/app-new/v1/app/getById")
    suspend fun getByIdAppInfo(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<AppInfoEntity>

    /**
     * 游戏分享-分享信息
     */
    @GET("api/platform/v1/share-content/get")
    suspend fun getShareInfo(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<ShareInfoEntity>

    /**
     * 沙盒分享信息 请求
     */
    @GET("api/platform/v1/share-content/get")
    suspend fun getSandboxShareInfo(@QueryMap map: MutableMap<String, String>): ApiResponse<BmShareInfo>

    /**
     * 获取游戏专属代金券列表（未登录）
     */
    @GET("api/taurus/v3/voucher/without-login/app/exclusive-list")
    suspend fun exclusiveListNotLogin(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<GameVouchersBean>

    /**
     * 获取游戏专属代金券列表
     */
    @GET("api/taurus/v3/voucher/app/exclusive-list")
    suspend fun exclusiveList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<GameVouchersBean>


    /**
     * 领取优惠券
     */
    @FormUrlEncoded
    @POST("api/taurus/v1/voucher/app/receive")
    suspend fun receiveVouchers(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<String>

    /**
     * 一键领取全部优惠券
     */
    @FormUrlEncoded
    @POST("api/taurus/v2/voucher/app/receive-whole")
    suspend fun receiveWhole(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<String>

    /**
     * 给应用添加评论
     */
    @FormUrlEncoded
    @POST("api/comment/v1/comment/app")
    suspend fun addAppComment(@FieldMap map: MutableMap<String, Any>): ApiResponse<String>

    /**
     * 给应用添加评论回复
     */
    @FormUrlEncoded
    @POST("api/comment/v1/reply/app")
    suspend fun addAppReply(@FieldMap map: MutableMap<String, Any>): ApiResponse<String>

    /**
     * 获取应用的活动列表
     */
    @GET("api/app-surround/v1/game-activity/list-activity-by-appId")
    suspend fun listActivityByAppId(@QueryMap map: MutableMap<String, Any>): ApiResponse<List<GameActivityEntity>>


    /**
     * 给专题添加评论
     */
    @FormUrlEncoded
    @POST("api/comment/v1/comment/special-topic")
    suspend fun addSpecialComment(@FieldMap map: MutableMap<String, Any>): ApiResponse<String>

    /**
     * 点赞app评论
     */
    @FormUrlEncoded
    @POST("api/comment/v1/praise/app")
    suspend fun appPraise(@FieldMap map: MutableMap<String, Any>): ApiResponse<String>

    /**
     * 给专题添加评论回复
     */
    @FormUrlEncoded
    @POST("api/comment/v1/reply/special-topic")
    suspend fun addSpecialReply(@FieldMap map: MutableMap<String, Any>): ApiResponse<String>

    /**
     * 点赞专题评论
     */
    @FormUrlEncoded
    @POST("api/comment/v1/praise/special-topic")
    suspend fun specialPraise(@FieldMap map: MutableMap<String, Any>): ApiResponse<String>

    /**
     * 获取渠道版本配置开关
     */
    @GET("api/platform/v2/vest-bag-config/list-by-channel-version")
    suspend fun simpleSwitch(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<MJBDataInfo>

    /**
     * 新游预约
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/new-game/{path}")
    suspend fun getNewGameAppointment(
        @Path("path") path: String,
        @FieldMap map: Map<String, @JvmSuppressWildcards Any?>
    ): ApiResponse<String>

    /**
     * 新游预约列表
     */
    @GET("api/app-new/v1/app-data/list-new-game")
    suspend fun getNewTourBookingList(@QueryMap map: MutableMap<String, Any>): ApiResponse<MutableList<AppInfoEntity>>

    /**
     * 应用栏目列表
     */
    @GET("api/app-new/v1/app-data/list")
    suspend fun getAppColumnList(@QueryMap params: MutableMap<String, String>): ApiResponse<MutableList<AppInfoEntity>>

    /**
     * 开服开测日期筛选
     */
    @GET("api/app-surround/v1/kaifu/date-tab")
    suspend fun getOpenServiceDateTab(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<MutableList<OpenServiceTimeEntity>>

    /**
     * 开服开测日历列表
     */
    @GET("api/app-surround/v1/kaifu/list")
    suspend fun getOpenServiceList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<MutableList<AppInfoEntity>>

    /**
     * 开服开测日历列表当天
     */
    @GET("api/app-surround/v1/kaifu/list/today")
    suspend fun getOpenServiceTodayList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<OpenServiceTodayEntity>

    /**
     * 举报理由列表
     */
    @GET("api/platform/v1/common/reason/list")
    suspend fun reaSonList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<MutableList<ReportReasonEntity>>

    /**
     * 用户举报
     */
    @FormUrlEncoded
    @POST("api/platform/v1/report/user-report")
    suspend fun userReport(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<String>

    /**
     * 应用周边信息
     */
    @GET("api/app-surround/v3/app/info")
    suspend fun surroundInfo(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<PeripheralInformationEntity>

    /**
     * 领取充值礼包
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/gift-bag/recharge-bag")
    suspend fun receiveGift(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<RechargeGiftDetailsEntity>

    /**
     * 获取cdk
     */
    @GET("api/app-surround/v1/gift-bag/getCdk")
    suspend fun getCdk(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<AppGiftCdkEntity>

    /**
     * 兑换虚拟商品礼包
     */
    @FormUrlEncoded
    @POST("api/bmd-mall/v2/product/exchange/syvimex/virtual")
    suspend fun bmdExchange(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<BmdGiftCdkEntity>

    /**
     * 充值礼包列表
     */
    @GET("api/app-surround/v1/gift-bag/recharge-bag-list")
    suspend fun rechargeBagList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<MutableList<RechargeGiftListEntity>>

    /**
     * 获取支付的订单号
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/gift-bag/order")
    suspend fun getGiftOrderNo(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): SdkPayOrderBean

    /**
     * vip 权益列表
     */
    @GET("taurus/api/vip/allPrivilege")
    suspend fun allPrivilege(@QueryMap map: MutableMap<String, @JvmSuppressWildcards Any?>): ApiResponse<VipPrivilegeEntity>

    /**
     * 获取奖励记录列表
     */
    @GET("api/bmd-mall/v1/reward/record/list")
    suspend fun listRewardRecord(@QueryMap map: MutableMap<String, @JvmSuppressWildcards Any?>): ApiResponse<List<ShareRewardBean>>

    /**
     * 取消功能红点
     */
    @FormUrlEncoded
    @POST("api/platform/v1/function-badge/cancel")
    suspend fun redPointCancel(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<String>

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/user-favorite/collect")
    suspend fun collect(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<String>

    /**
     * 取消 -- 收藏
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/user-favorite/cancel")
    suspend fun cancelCollect(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<String>

    /**
     * 领取用户奖励
     */
    @FormUrlEncoded
    @POST("api/bmd-mall/v1/reward/user-reward")
    suspend fun userReward(@FieldMap map: MutableMap<String, @JvmSuppressWildcards Any?>): ApiResponse<String>

    /**
     * VIP礼包列表
     */
    @GET("api/app-surround/v5/gift-bag/vip-bag-list")
    suspend fun vipGiftList(@QueryMap map: MutableMap<String, @JvmSuppressWildcards Any?>): ApiResponse<AppVipGiftEntity>

    /**
     * VIP礼包详情
     */
    @GET("api/app-surround/v1/gift-bag/vip-bag-detail")
    suspend fun vipGiftDetail(@QueryMap map: MutableMap<String, @JvmSuppressWildcards Any?>): ApiResponse<RechargeGiftListEntity>

    /**
     * 按日期获取应用列表
     */
    @GET("api/app-new/v1/app-data/listByDate")
    suspend fun getAppListByDate(@QueryMap params: Map<String, String>): ApiResponse<MutableList<AppInfoEntity>>

    /**
     * 获取用户的检测VIP状态
     */
    @GET("api/app-surround/v2/gift-bag/check-vip")
    suspend fun checkVip(@QueryMap map: Map<String, Any>):ApiResponse<BmUserVipStatusInfo>

    /**
     * 礼包详情
     */
    @GET("api/app-surround/v2/gift-bag/detail")
    suspend fun giftDetails(@QueryMap map: Map<String, Any>):ApiResponse<GiftDetailsEntity>

    /**
     * 获取礼包数量
     */
    @GET("api/app-surround/v1/gift-bag/bag-count")
    suspend fun bagCount(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>):ApiResponse<GiftBagCountEntity>

    /**
     * 获取返利未读信息
     */
    @GET("api/platform/v1/rebate-props/get-info")
    suspend fun getRebateUnreadInfo(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>) : ApiResponse<NoticeRebateBean>

    /**
     * 更新已读标记
     */
    @PUT("api/platform/v1/rebate-props/update-read-mark")
    suspend fun updateReadMark(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>) : ApiResponse<String>

    /**
     * 获取我分享的应用列表
     */
    @GET("api/app-new/v1/share/listMyShareApp")
    suspend fun getAppShareList(@QueryMap map: MutableMap<String, Any>) : ApiResponse<MutableList<AppInfoEntity>>

    /**
     * 返利活动详情
     */
    @GET("api/app-surround/v1/game-activity/rebate-activity/details")
    suspend fun rebateActivityDetails(@QueryMap map: MutableMap<String, Any>) : ApiResponse<RebateDetailsEntity>

    /**
     * 查询应用是否可分享
     */
    @GET("api/app-new/v1/share/shareableApp")
    suspend fun shareableApp(@QueryMap map: MutableMap<String, Any>) : ApiResponse<String>

    /**
     * 获取类型标签列表
     */
    @GET("api/app-new/v1/share/list-by-category-id")
    suspend fun getGameTags(@QueryMap map: MutableMap<String, Any>) : ApiResponse<MutableList<GameTagsInfo>>
}
