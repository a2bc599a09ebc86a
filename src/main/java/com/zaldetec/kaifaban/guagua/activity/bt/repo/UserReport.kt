/*
 * Exposes the information-report request as a Flow that emits the response data once.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 信息举报
 */
 fun userReport(map: Map<String, Any>): Flow<Any?> {
    // Collect the flow to send the report, because building it alone sends nothing.
    return flow {
        val response = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
            .userReport(map)
        emit(response.data())
    }
}
