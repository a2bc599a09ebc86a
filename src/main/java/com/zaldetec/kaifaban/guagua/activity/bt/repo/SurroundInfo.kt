/*
 * Exposes the surrounding-info detail request as a Flow that emits one
 * PeripheralInformationEntity, or null, per collection.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.AppApiService
import com.drasalia.basecommonlib.bean.PeripheralInformationEntity
import com.drasalia.basecommonlib.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 获取周边资讯详情
 */
 fun surroundInfo(map: Map<String, Any>): Flow<PeripheralInformationEntity?> {
    return flow {
        val response = ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
            .surroundInfo(map)
        // Collectors must handle null, since the flow's element type is nullable.
        emit(response.data())
    }
}
