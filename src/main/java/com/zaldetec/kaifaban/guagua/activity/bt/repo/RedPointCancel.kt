/*
 * Exposes the red-point removal request as a Flow that emits the response data once.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 红点移除
 */
 fun redPointCancel(map: Map<String, Any>): Flow<Any?> {
    // The request runs only when the flow is collected, in the collector's coroutine context.
    return flow {
        val response = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
            .redPointCancel(map)
        emit(response.data())
    }
}
