/*
 * Exposes the recharge gift-bag list request as a Flow that emits the response data once per
 * collection.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 充值礼包列表
 */
 fun rechargeBagList(map: Map<String, Any>): Flow<Any?> {
    return flow {
        val response = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
            .rechargeBagList(map)
        // The emitted value may be null, as the Flow's nullable element type allows.
        emit(response.data())
    }
}
