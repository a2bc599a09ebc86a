/*
 * Turns the cancelCollect request into a cold single-emission Flow that is driven by the caller's
 * parameter map.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun cancelCollectFlow(map: Map<String, Any?>): Flow<Any?> = flow {
    // Runs per collection, so collecting the same Flow twice sends the request twice.
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    emit(apiService.cancelCollect(map).data())
}
