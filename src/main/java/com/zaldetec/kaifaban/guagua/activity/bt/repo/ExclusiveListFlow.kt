/*
 * Wraps the exclusiveList call in a cold single-value Flow built on the service from
 * TaurusDomainRetrofit.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun exclusiveListFlow(map: Map<String, Any?>): Flow<Any?> = flow {
    // Taurus here, unlike ApiDomainRetrofit, so this request goes through that instance's service.
    val apiService = TaurusDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    emit(apiService.exclusiveList(map).data())
}
