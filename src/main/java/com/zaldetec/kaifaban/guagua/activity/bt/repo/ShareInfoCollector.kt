/*
 * Fetches share info through ApiDomainRetrofit with the caller's map and emits the response's data
 * once into the calling flow.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ShareInfo>.emitShareInfo(map: Map<String, Any>){
    val response = ApiDomainRetrofit.instance.getApiService(AppApiService::class.java).getShareInfo(
        map
    )
    // A failed request throws before this emit runs.
    emit(response.data())
}
