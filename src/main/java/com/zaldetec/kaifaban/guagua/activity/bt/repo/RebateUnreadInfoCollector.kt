/*
 * Fetches rebate unread info through the Api3DomainRetrofit client instead of ApiDomainRetrofit,
 * passing the map unchanged, and emits the response's data once.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<RebateUnreadInfo>.emitRebateUnreadInfo(map: Map<String, Any>){
    val response = Api3DomainRetrofit.instance.getApiService(AppApiService::class.java).getRebateUnreadInfo(
        map
    )
    // A thrown request error skips this emit.
    emit(response.data())
}
