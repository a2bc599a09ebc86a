/*
 * Wraps calls to AppApiService in Kotlin Flows, so callers collect network results instead of
 * calling Retrofit directly. Two service instances are built from the same interface, one for each
 * Retrofit singleton, and each method uses one of them. Most methods build a cold flow that calls
 * the service, unwraps the ApiResponse with data() and emits the payload once on Dispatchers.IO.
 * Others hand the call to flowWrapper from BaseHttpFlowRepo, and a few emit the raw service
 * result. No request is made until the returned flow is collected, and each collection sends a new
 * request.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.lanberix.assistant.bean.GameVouchersBean
import com.lanberix.assistant.bean.NoticeRebateBean
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import com.zaldetec.kaifaban.guagua.activity.bt.bean.openservice.OpenServiceTimeEntity
import com.zaldetec.kaifaban.guagua.activity.bt.bean.openservice.OpenServiceTodayEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.AppGiftCdkEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.BmdGiftCdkEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.GiftBagCountEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.GiftDetailsEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.RechargeGiftDetailsEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.ReportReasonEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.ShareInfoEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.appdeta.GameGiftEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.appdeta.RechargeGiftListEntity
import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.base.BaseHttpFlowRepo
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.bean.GameActivityEntity
import com.drasalia.basecommonlib.bean.GameInfoEntity
import com.drasalia.basecommonlib.bean.MJBDataInfo
import com.drasalia.basecommonlib.bean.ModUpdateVersion
import com.drasalia.basecommonlib.bean.PayResultBean
import com.drasalia.basecommonlib.bean.PeripheralInformationEntity
import com.drasalia.basecommonlib.bean.RebateDetailsEntity
import com.drasalia.basecommonlib.bean.cloudphone.pay.SdkPayOrderBean
import com.drasalia.basecommonlib.network.Api3DomainRetrofit
import com.drasalia.basecommonlib.network.ApiDomainRetrofit
import com.drasalia.basecommonlib.network.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Its only state is the two service references created in the constructor; flowWrapper, used by
 * several methods below, is inherited from BaseHttpFlowRepo.
 */
class AppRepo: BaseHttpFlowRepo() {

    /**
     * getInstance1 is called once per AppRepo, when the object is constructed, and every method on
     * apiDomainService then shares that Retrofit instance.
     */
    private val apiDomainRetrofit = ApiDomainRetrofit.getInstance1()
    /**
     * This must stay after apiDomainRetrofit, because Kotlin runs property initializers in
     * declaration order and this line reads that field.
     */
    private val apiDomainService = apiDomainRetrofit.getApiService(AppApiService::class.java)

    private val api3DomainRetrofit = Api3DomainRetrofit.getInstance1()
    /**
     * This uses the same AppApiService interface but is built from the Api3DomainRetrofit
     * instance. Only rebateActivityDetails, listActivityByAppId and checkForUpdates use it, so
     * moving a method between the two services changes which Retrofit instance sends its request.
     */
    private val api3DomainService = api3DomainRetrofit.getApiService(AppApiService::class.java)

    /**
     * 获取应用详细信息
     */
    suspend fun getAppInfo(header: Map<String, String>, data: Map<String, String>): Flow<GameInfoEntity> {
        // The header and data maps are handed unchanged to appRepoGetAppInfo, which runs inside
        // the flow builder's scope on the IO dispatcher when the flow is collected; what the flow
        // emits depends on that call.
        return flow { appRepoGetAppInfo(header, data) }.flowOn(Dispatchers.IO)
    }

    /**
     * 获取新游试玩/预约列表
     */
    suspend fun getNewTourBookingList(params: MutableMap<String, Any>): Flow<List<AppInfoEntity>> {
        // flowWrapper receives the service call as a lambda and returns a Flow of the payload
        // type, so the ApiResponse handling for these methods lives in BaseHttpFlowRepo rather
        // than here.
        return flowWrapper {
            apiDomainService.getNewTourBookingList(params)
        }
    }

    /**
     * 获取周边资讯
     */
    suspend fun surroundInfo(param: Map<String, String>): Flow<PeripheralInformationEntity> {
        // Most methods below share this pattern: data() turns the ApiResponse into the payload the
        // flow's type names, so collectors never see the wrapper. Any exception from the call or
        // from data() reaches the collector, because nothing here catches it.
        return flow { emit(apiDomainService.surroundInfo(param).data()) }.flowOn(Dispatchers.IO)
    }

    /**
     * 获取分享信息
     */
    suspend fun getShareInfo(map: Map<String, Any>): Flow<ShareInfoEntity> {
        return flow { emit(apiDomainService.getShareInfo(map).data()) }.flowOn(Dispatchers.IO)
    }

    /**
     * 收藏
     */
    suspend fun collect(param: Map<String, String>): Flow<String> {
        return flow { emit(apiDomainService.collect(param).data()) }.flowOn(Dispatchers.IO)

    }

    /**
     * 取消收藏
     */
    suspend fun cancelCollect(param: Map<String, String>): Flow<String> {
        return flow { emit(apiDomainService.cancelCollect(param).data()) }.flowOn(Dispatchers.IO)

    }

    /**
     * 新游预约
     */
    suspend fun getNewGameAppointment(path : String,map: Map<String, Any>) : Flow<String> {
        // path and map are forwarded to the service in that order, and this method adds nothing to
        // either.
        return flow { emit(apiDomainService.getNewGameAppointment(path, map).data()) }.flowOn(Dispatchers.IO)
    }

    /**
     * 获取游戏里的代金券
     */
    suspend fun exclusiveList(map: Map<String,Any>) : Flow<GameVouchersBean> {
        return flow { emit(apiDomainService.exclusiveList(map).data()) }.flowOn(Dispatchers.IO)
    }

    /**
     * 未登录时获取游戏里的代金券
     */
    suspend fun exclusiveListNotLogin(map: Map<String,Any>) : Flow<GameVouchersBean> {
        return flow { emit(apiDomainService.exclusiveListNotLogin(map).data()) }.flowOn(Dispatchers.IO)
    }

    /**
     * 领取代金券
     */
    suspend fun receiveVouchers(map: Map<String,Any>) : Flow<String> {
        return flow { emit(apiDomainService.receiveVouchers(map).data()) }.flowOn(Dispatchers.IO)
    }

    /**
     * 一键领取
     */
    suspend fun receiveWhole(map: Map<String,Any>) : Flow<String> {
        return flow { emit(apiDomainService.receiveWhole(map).data()) }.flowOn(Dispatchers.IO)
    }

    /**
     * 标记已读
     */
    suspend fun updateReadMark(map: Map<String,Any>) : Flow<String> {
        return flow { emit(apiDomainService.updateReadMark(map).data()) }.flowOn(Dispatchers.IO)
    }

    /**
     * 根据勾选请求更新消息状态
     */
    suspend fun askUpdate(map: Map<String,Any>) : Flow<String> {
        return flow { emit(apiDomainService.askUpdate(map).data()) }.flowOn(Dispatchers.IO)
    }

    /**
     * 举报理由
     */
    suspend fun reaSonList(map: Map<String,Any>) : Flow<List<ReportReasonEntity>> {
        return flow { emit(apiDomainService.reaSonList(map).data()) }.flowOn(Dispatchers.IO)
    }

    /**
     * 用户举报
     */
    suspend fun userReport(map: Map<String,Any>) : Flow<String> {
        return flow { emit(apiDomainService.userReport(map).data()) }.flowOn(Dispatchers.IO)
    }

    /**
     * 个人中心礼包数量
     */
    suspend fun bagCount(map: Map<String,Any>) : Flow<GiftBagCountEntity>{
        return flow { emit(apiDomainService.bagCount(map).data()) }.flowOn(Dispatchers.IO)
    }

    /**
     * 去掉小红点取消
     */
    suspend fun redPointCancel(map: Map<String,Any>) : Flow<String>{
        return flow { emit(apiDomainService.redPointCancel(map).data()) }.flowOn(Dispatchers.IO)
    }

    /**
     * app详情页内的礼包tab
     */
    suspend fun listByAppId(map: Map<String,Any>) : Flow<GameGiftEntity>{
        return flow { emit(apiDomainService.listByAppId(map).data()) }.flowOn(Dispatchers.IO)
    }

    /**
     * gagua礼包兑换码获取
     */
    suspend fun getCdk(map: Map<String,Any>) : Flow<AppGiftCdkEntity>{
        return flow { emit(apiDomainService.getCdk(map).data()) }.flowOn(Dispatchers.IO)
    }

    /**
     * gagua首冲礼包列表
     */
    suspend fun rechargeBagList(map: Map<String,Any>) : Flow<List<RechargeGiftListEntity>>{
        return flow { emit(apiDomainService.rechargeBagList(map).data()) }.flowOn(Dispatchers.IO)
    }

    /**
     * gagua首冲礼包领取
     */
    suspend fun receiveGift(map: Map<String,Any>) : Flow<RechargeGiftDetailsEntity>{
        return flow { emit(apiDomainService.receiveGift(map).data()) }.flowOn(Dispatchers.IO)
    }

    /**
     * gagua首冲礼包详情
     */
    suspend fun giftDetails(map: Map<String,Any>) : Flow<GiftDetailsEntity>{
        return flow { emit(apiDomainService.giftDetails(map).data()) }.flowOn(Dispatchers.IO)
    }

    /**
     * 获取开服列表
     */
    suspend fun getOpenServiceList(map: Map<String, Any?>): Flow<List<AppInfoEntity>> {
        // The map here allows null values, and they are passed to the service as is, with no
        // filtering in this class.
        return flowWrapper {
            apiDomainService.getOpenServiceList(map)
        }
    }

    /**
     * 获取开服日历tab
     */
    suspend fun getOpenServiceDateTab(map: Map<String, Any?>): Flow<List<OpenServiceTimeEntity>> {
        return flowWrapper {
            apiDomainService.getOpenServiceDateTab(map)
        }
    }

    /**
     * 补度豆交换码
     */
    suspend fun bmdExchange(map: Map<String, Any?>): Flow<BmdGiftCdkEntity> {
        // bmdExchange also goes through flowWrapper, so its BmdGiftCdkEntity arrives without the
        // response wrapper, in the same way as the list calls above.
        return flowWrapper {
            apiDomainService.bmdExchange(map)
        }
    }
    /**
     * 获取应用详细信息
     */
    suspend fun getByIdAppDetailsInfo(map: Map<String, Any>): Flow<ApiResponse<AppInfoEntity>> {
        // This emits the whole ApiResponse without data(), so the collector receives the wrapper
        // and must read the payload and status from it itself. It also differs from getAppInfo,
        // which takes separate header and data maps.
        return flow { emit(apiDomainService.getByIdAppInfo(map)) }.flowOn(Dispatchers.IO)
    }
    /**
     * 获取礼包订单号
     */
    suspend fun getGiftOrderNo(map: Map<String, Any>): Flow<SdkPayOrderBean> {
        // The service result is emitted directly, with no data() step, because the service already
        // returns SdkPayOrderBean, the flow's element type.
        return flow { emit(apiDomainService.getGiftOrderNo(map)) }.flowOn(Dispatchers.IO)
    }

    /**
     * 获取充值面额信息
     */
    suspend fun getChannel(params: Map<String, String>): Flow<JokePayChannelBean> {
        // This is the same direct emit: the service's JokePayChannelBean reaches the collector
        // unchanged.
        return flow { emit(apiDomainService.getChannel(params)) }.flowOn(Dispatchers.IO)
    }

    /**
     * 查询订单是否支付
     */
    suspend fun queryOrder(order: String): Flow<PayResultBean> {
        // It takes only the order string. Each collection queries again, so checking the payment
        // again means collecting the flow again or calling this method again.
        return flow { emit(apiDomainService.queryOrder(order).data()) }.flowOn(Dispatchers.IO)
    }
    /**
     * 获取新游开测列表
     */
    suspend fun getAppListByDate(params: Map<String, String>): Flow<List<AppInfoEntity>> {
        return flowWrapper {
            apiDomainService.getAppListByDate(params)
        }
    }

    /**
     * 获取当天开服列表
     */
    suspend fun getOpenServiceTodayList(params: Map<String, Any?>): Flow<OpenServiceTodayEntity> {
        return flowWrapper {
            apiDomainService.getOpenServiceTodayList(params)
        }
    }


    /**
     * 返利通知 未读总数
     */
    suspend fun getRebateUnreadInfo(map : Map<String,Any>) : Flow<NoticeRebateBean>{
        return flow { emit(apiDomainService.getRebateUnreadInfo(map).data()) }.flowOn(Dispatchers.IO)
    }

    /**
     * 返利通知详情
     */
    suspend fun rebateActivityDetails(map : MutableMap<String,Any>) : Flow<RebateDetailsEntity>{
        return flowWrapper {
            // This call goes through api3DomainService, not apiDomainService, unlike the earlier
            // flowWrapper calls.
            api3DomainService.rebateActivityDetails(map)
        }
    }


    /**
     * 活动详情
     */
    suspend fun listActivityByAppId(map : MutableMap<String,Any>) : Flow<List<GameActivityEntity>>{
        return flowWrapper {
            api3DomainService.listActivityByAppId(map)
        }
    }

    /**
     * 检测模版游戏升级
     */
    suspend fun checkForUpdates(map : MutableMap<String,Any>) : Flow<ModUpdateVersion>{
        // This uses api3DomainService with the inline flow-and-data() pattern rather than
        // flowWrapper, so the flow emits the unwrapped ModUpdateVersion once per collection.
        return flow{emit(api3DomainService.checkForUpdates(map).data())}.flowOn(Dispatchers.IO)
    }

    /**
     * 获取开关信息
     */
    suspend fun simpleSwitch(map: Map<String, Any>): Flow<MJBDataInfo> {
        // This call uses apiDomainService again; the map is passed through untouched, and
        // flowWrapper builds the Flow<MJBDataInfo>.
        return flowWrapper {
            apiDomainService.simpleSwitch(map)
        }
    }



}
