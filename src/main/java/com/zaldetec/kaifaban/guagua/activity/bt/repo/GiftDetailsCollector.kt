/*
 * Requests gift details through the ApiDomainRetrofit service and emits the response's data
 * exactly once into the calling flow.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<GiftDetails>.emitGiftDetails(map: Map<String, Any>){
    val response = ApiDomainRetrofit.instance.getApiService(AppApiService::class.java).giftDetails(
        map
    )
    // If the request throws, this emit is skipped and the error reaches the collector.
    emit(response.data())
}
