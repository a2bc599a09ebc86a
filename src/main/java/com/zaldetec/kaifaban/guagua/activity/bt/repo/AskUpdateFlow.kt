/*
 * Wraps the askUpdate call in a cold Flow that emits one result and then completes.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun askUpdateFlow(map: Map<String, Any?>): Flow<Any?> = flow {
    // The lookup and the request run again on each collect, and call failures reach the collector.
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    emit(apiService.askUpdate(map).data())
}
