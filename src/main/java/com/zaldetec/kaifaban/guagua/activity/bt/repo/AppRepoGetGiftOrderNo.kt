/*
 * Requests a gift order number through ApiDomainRetrofit.getInstance1(), unlike the getInstance()
 * calls in the other files, and emits the whole response to the collector.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend internal fun FlowCollector<Any?>.appRepoGetGiftOrderNo(
    map: MutableMap<String, Any?>,
) {
    val response =
        ApiDomainRetrofit.getInstance1().getApiService(AppApiService::class.java)
            .getGiftOrderNo(map)
    emit(response)
}
