/*
 * Wraps remote calls in cold flows: each method resolves a service from a domain-specific Retrofit
 * holder, sends the caller's map to one endpoint, and emits the response's data once. The request
 * runs only when the returned flow is collected, and again on every collection. flowOn moves all
 * of that work to the IO dispatcher. The class holds no state, so calls can happen in any order.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.bean.ZeroYuanTabStatus
import com.zaldetec.kaifaban.guagua.activity.bt.entity.AppGiftCdkEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.OneYuanGiftBagEntity
import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.zaldetec.kaifaban.guagua.activity.bt.network.AppCenterService
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.bean.VipPricilegeBean
import com.drasalia.basecommonlib.network.ApiDomainRetrofit
import com.drasalia.basecommonlib.network.TaurusDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Stateless; every method builds a fresh flow, so one instance can serve any number of callers.
 */
class ZeroYuanZoneRepo {

    /**
     * 获取0元购tab显示状态
     */
    suspend fun getZeroYuanTabStatus(map: Map<String, Any?>): Flow<ZeroYuanTabStatus> = flow {
        // The service is resolved inside the flow block, so lookup runs on IO per collection
        // rather than at call time.
        val service = ApiDomainRetrofit.getInstance1().getApiService(AppCenterService::class.java)
        val result = service.getZeroYuanTabStatus(map)
        // Emits exactly one value; an exception thrown by the request propagates to the collector,
        // and nothing is emitted.
        emit(result.data())
    }.flowOn(Dispatchers.IO)

    /**
     * 获取公共列表
     */
    suspend fun getCommonList(map: Map<String, Any>): Flow<List<AppInfoEntity>> = flow {
        val service = ApiDomainRetrofit.getInstance1().getApiService(AppCenterService::class.java)
        val result = service.getCommonList(map)
        emit(result.data())
    }.flowOn(Dispatchers.IO)

    suspend fun receiveVouchers(map: Map<String, Any?>): Flow<Any?> = flow {
        // Routed through the Taurus domain, unlike the tab-status and list calls above.
        val service = TaurusDomainRetrofit.getInstance1().getApiService(AppCenterService::class.java)
        val result = service.receiveVouchers(map)
        emit(result.data())
    }.flowOn(Dispatchers.IO)

    suspend fun allPrivilege(map: Map<String, String>): Flow<VipPricilegeBean?> =
        flow {
            val service =
                TaurusDomainRetrofit.getInstance1().getApiService(AppCenterService::class.java)
            val result = service.allPrivilege(map)
            emit(result.data())
        }.flowOn(Dispatchers.IO)

    suspend fun oneYuanGiftBag(map: Map<String, Any?>): Flow<OneYuanGiftBagEntity?> =
        flow {
            val service =
                ApiDomainRetrofit.getInstance1().getApiService(AppCenterService::class.java)
            val result = service.oneYuanGiftBag(map)
            emit(result.data())
        }.flowOn(Dispatchers.IO)

    suspend fun getCdk(map: Map<String, Any?>): Flow<AppGiftCdkEntity?> =
        flow {
            val service =
                ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
            val result = service.getCdk(map)
            emit(result.data())
        }.flowOn(Dispatchers.IO)

}
