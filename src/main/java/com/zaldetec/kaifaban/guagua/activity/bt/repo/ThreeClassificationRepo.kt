/*
 * Loads tabs, child classifications and app lists from the app center service, each as a cold
 * single-value Flow. All three methods follow one pattern: on collection they get the service from
 * the shared ApiDomainRetrofit instance, pass the caller's map as request parameters and emit the
 * nullable result of response.data() once, with flowOn moving the work to Dispatchers.IO.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.homepage.BmIndicatorChildEntity
import com.zaldetec.kaifaban.guagua.activity.bt.homepage.TagListEntity
import com.zaldetec.kaifaban.guagua.activity.bt.network.AppCenterService
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.network.ApiDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ThreeClassificationRepo {

    suspend fun getTabByCode(map: Map<String, Any>): Flow<MutableList<TagListEntity>?> {

        return flow {
            val apiService = ApiDomainRetrofit.getInstance()
                .getApiService(AppCenterService::class.java)
            val response = apiService.getTabByCode(map)
            emit(response.data())
        }.flowOn(Dispatchers.IO)
    }


    suspend fun getClassifyByParentId(map: Map<String, Any>): Flow<List<BmIndicatorChildEntity>?> {
        // The explicit type argument pins the emitted type to the nullable list that the signature
        // declares.
        return flow<List<BmIndicatorChildEntity>?> {
            val apiService = ApiDomainRetrofit.getInstance()
                .getApiService(AppCenterService::class.java)
            val response = apiService.getClassifyByParentId(map)
            emit(response.data())
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Calling this only builds the flow, so each collection sends a new request.
     */
    suspend fun getCommonList(map: Map<String, Any>): Flow<List<AppInfoEntity>?> {
        return flow {
            val apiService = ApiDomainRetrofit.getInstance()
                .getApiService(AppCenterService::class.java)
            val response = apiService.getCommonList(map)
            emit(response.data())
        }.flowOn(Dispatchers.IO)
    }
}
