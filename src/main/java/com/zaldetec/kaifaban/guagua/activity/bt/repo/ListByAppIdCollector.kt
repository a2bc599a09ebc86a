/*
 * Fetches list data through the ApiDomainRetrofit service, forwarding the caller's map unchanged,
 * and emits the response's data once into the flow.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ListByAppIdData>.emitListByAppId(map: Map<String, Any>){
    val response = ApiDomainRetrofit.instance.getApiService(AppApiService::class.java).listByAppId(
        map
    )
    // A thrown request error skips this emit and propagates to the collector.
    emit(response.data())
}
