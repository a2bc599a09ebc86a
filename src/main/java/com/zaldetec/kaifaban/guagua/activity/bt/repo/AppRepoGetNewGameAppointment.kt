/*
 * Sends a new-game appointment request, passing path and map straight to the service, and emits
 * only the payload.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend internal fun FlowCollector<Any?>.appRepoGetNewGameAppointment(
    path: String,
    map: MutableMap<String, Any?>,
) {
    val response =
        ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
            .getNewGameAppointment(
                path,
                map
            )
    // data() leaves the response status behind, so the collector gets only the payload.
    emit(response.data())
}
