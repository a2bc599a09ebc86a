/*
 * Exposes the read-mark update request as a Flow that emits the response data once.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 记录已读状态
 */
 fun updateReadMark(map: Map<String, Any>): Flow<Any?> {
    return flow {
        // Built on ApiDomainRetrofit, and an exception from the call ends collection without
        // emitting.
        val response =
            ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java).updateReadMark(map)
        emit(response.data())
    }
}
