/*
 * Fetches search results from the script market service as a cold Flow: each collection gets the
 * service from the shared ScriptMarketRetrofit instance, sends the request on Dispatchers.IO and
 * emits the result of response.data() once.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.network.ScriptMarketService
import com.drasalia.basecommonlib.bean.SearchBean
import com.drasalia.basecommonlib.network.ScriptMarketRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ScriptMarketRepo {


    suspend fun getSearchList(params: Map<String, Any?>): Flow<List<SearchBean>> {
        // Nothing runs until a collector subscribes, and any exception from the request reaches
        // that collector.
        return flow {
            val apiService =
                ScriptMarketRetrofit.getInstance()
                    .getApiService(ScriptMarketService::class.java)
            val response = apiService.getSearchList(params)
            emit(response.data())
        }.flowOn(Dispatchers.IO)
    }

}
