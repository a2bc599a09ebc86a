/*
 * Loads an app's info and its surrounding info in two service calls made one after the other, then
 * emits one GameInfoEntity combining both; if either call throws, nothing is emitted.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import android.text.TextUtils
import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.bean.GameInfoEntity
import com.drasalia.basecommonlib.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend internal fun FlowCollector<GameInfoEntity>.appRepoGetAppInfo(
    params: Map<String, Any?>,
    surroundParams: Map<String, Any?>,
) {
    val response =
        ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java).getByIdAppInfo(
            params
        )

    val listData =
        ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java).surroundInfo(
            surroundParams
        )

    // The surrounding data is emitted in both branches below, so it reaches the collector whatever
    // the status is.
    val peripheralInformationEntity = listData.data()
    val status = response.status.toString()
    // A status of 20401010 drops the app data and passes the status string in the third field
    // instead.
    if (!TextUtils.isEmpty(
            status
        ) && TextUtils.equals("20401010", status)
    ) {
        emit(
            GameInfoEntity(
                null,
                peripheralInformationEntity,
                status
            )
        )
    } else {
        emit(
            GameInfoEntity(
                response.data(),
                peripheralInformationEntity,
                null
            )
        )
    }
}
