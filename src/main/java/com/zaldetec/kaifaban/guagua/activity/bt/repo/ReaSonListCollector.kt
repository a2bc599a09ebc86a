/*
 * Fetches a list of ReaSonList through ApiDomainRetrofit with the caller's map and emits the whole
 * list as a single flow value.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<ReaSonList>>.emitReaSonList(map: Map<String, Any>){
    val response = ApiDomainRetrofit.instance.getApiService(AppApiService::class.java).reaSonList(
        map
    )
    // The list is emitted as one element, not item by item.
    emit(response.data())
}
