/*
 * Exposes the bagCount call as a cold Flow that emits a single value and then completes.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun bagCountFlow(map: Map<String, Any?>): Flow<Any?> = flow {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    // The map goes to the service unchanged, so callers build every request parameter themselves.
    emit(apiService.bagCount(map).data())
}
