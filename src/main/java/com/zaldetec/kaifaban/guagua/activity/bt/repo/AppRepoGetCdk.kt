/*
 * Requests a CDK with the given map and emits only the response payload.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend internal fun FlowCollector<Any?>.appRepoGetCdk(map: MutableMap<String, Any?>) {
    val response =
        ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java).getCdk(
            map
        )
    // Only data() reaches the collector; the response status stays here and is not emitted.
    val data = response.data()
    emit(data)
}
