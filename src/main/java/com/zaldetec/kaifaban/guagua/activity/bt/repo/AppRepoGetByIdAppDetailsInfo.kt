/*
 * Fetches app details through getByIdAppInfo with the given map and emits the whole response
 * unchanged, so collectors unwrap its data and status themselves.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend internal fun FlowCollector<Any?>.appRepoGetByIdAppDetailsInfo(map: MutableMap<String, Any?>) {
    val response =
        ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java).getByIdAppInfo(
            map
        )
    emit(response)
}
