/*
 * Sends the caller's map to the receiveGift call on ApiDomainRetrofit and emits the response's
 * data, typed as RechargeGiftDetailsEntity from the entity package, into the flow once.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.network.ApiDomainRetrofit
import com.zaldetec.kaifaban.guagua.activity.bt.entity.RechargeGiftDetailsEntity
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<RechargeGiftDetailsEntity>.emitReceiveGift(map: Map<String, Any>){
    val response = ApiDomainRetrofit.instance.getApiService(AppApiService::class.java).receiveGift(
        map
    )
    // If the call throws, no value is emitted and the error goes to the collector.
    emit(response.data())
}
