/*
 * Exposes the whole-package claim request as a Flow that emits the response data once.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 领取整包
 */
 fun receiveWhole(map: Map<String, Any>): Flow<Any?> {
    return flow {
        // Uses the same TaurusDomainRetrofit client as receiveVouchers, not ApiDomainRetrofit.
        val response = TaurusDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
            .receiveWhole(map)
        emit(response.data())
    }
}
