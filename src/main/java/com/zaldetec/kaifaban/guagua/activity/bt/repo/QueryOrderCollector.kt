/*
 * Queries one order by its string through instance1 of TaurusDomainRetrofit rather than
 * ApiDomainRetrofit, then emits the response's data once.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<QueryOrderResult>.emitQueryOrder(order: String){
    val response = TaurusDomainRetrofit.instance1.getApiService(AppApiService::class.java).queryOrder(
        order
    )
    // If the query throws, nothing is emitted and the error propagates to the collector.
    emit(response.data())
}
