/*
 * Exposes the collect call as a cold Flow that emits one value and then completes.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun collectFlow(map: Map<String, Any?>): Flow<Any?> = flow {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    // Any exception from collect or data() stops the Flow before it emits, and the collector
    // receives that exception.
    emit(apiService.collect(map).data())
}
