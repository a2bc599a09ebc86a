/*
 * Requests the channel through the TaurusDomainRetrofit getInstance1 client, not ApiDomainRetrofit
 * like its neighbours, and emits the whole response for the collector to unwrap.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend internal fun FlowCollector<Any?>.appRepoGetChannel(params: Map<String, String>) {
    val response =
        TaurusDomainRetrofit.getInstance1().getApiService(AppApiService::class.java).getChannel(
            params
        )
    emit(response)
}
