/*
 * Exposes the voucher-claim request as a Flow that emits the response data once.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 领取券
 */
 fun receiveVouchers(map: Map<String, Any>): Flow<Any?> {
    // This flow is cold, so every collect sends a new request, and request errors reach the
    // collector.
    return flow {
        val response = TaurusDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
            .receiveVouchers(map)
        emit(response.data())
    }
}
