/*
 * Delivers the exclusiveListNotLogin call as a cold Flow that also uses the TaurusDomainRetrofit
 * service.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun exclusiveListNotLoginFlow(map: Map<String, Any?>): Flow<Any?> = flow {
    val apiService = TaurusDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    // Emits once per collection, and a failing call reaches the collector instead of emitting.
    emit(apiService.exclusiveListNotLogin(map).data())
}
