/*
 * Exposes app-center search data as flows: each method builds a flow that, when collected, gets an
 * AppCenterService from a Retrofit wrapper, calls one endpoint with the caller's query map and
 * emits the response's data list. flowOn(Dispatchers.IO) moves the request off the collector's
 * dispatcher, so callers may collect on the main thread. The class keeps no state, so calls are
 * independent and need no order.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.bean.FuzzySearchInfo
import com.zaldetec.kaifaban.guagua.activity.bt.bean.HotWordsInfo
import com.zaldetec.kaifaban.guagua.activity.bt.network.AppCenterService
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.bean.BannerBean
import com.drasalia.basecommonlib.bean.HomeSearchLabel
import com.drasalia.basecommonlib.network.Api3DomainRetrofit
import com.drasalia.basecommonlib.network.ApiDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class BmSearchRepo {


    /**
     * Returns a cold flow: nothing is sent until it is collected, and each new collection issues
     * the request again.
     */
    suspend fun getCommonList(map: Map<String, Any?>): Flow<List<AppInfoEntity>> {
        return flow {
            val homeService = ApiDomainRetrofit.getInstance1().getApiService(AppCenterService::class.java)
            val response = homeService.getCommonList(map)
            // The flow emits this one list and completes; an exception from the call or from
            // data() reaches the collector instead of an emission.
            emit(response.data())
        }.flowOn(Dispatchers.IO)
    }
    suspend fun getAppSearchList(map: Map<String, Any?>): Flow<List<AppInfoEntity>> {
        return flow {
            val homeService = ApiDomainRetrofit.getInstance1().getApiService(AppCenterService::class.java)
            val response = homeService.getAppSearchList(map)
            emit(response.data())
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getBannerList(map: Map<String, Any?>): Flow<List<BannerBean>> {
        return flow {
            val homeService = ApiDomainRetrofit.getInstance1().getApiService(AppCenterService::class.java)
            val response = homeService.getBannerList(map)
            emit(response.data())
        }.flowOn(Dispatchers.IO)
    }

    /**
     * From here on the service comes from Api3DomainRetrofit rather than ApiDomainRetrofit, so
     * these requests go through a different Retrofit wrapper.
     */
    suspend fun getFuzzySearchList(map: Map<String, Any?>): Flow<List<FuzzySearchInfo>> {
        return flow {
            val homeService = Api3DomainRetrofit.getInstance1().getApiService(AppCenterService::class.java)
            val response = homeService.getFuzzySearchList(map)
            emit(response.data())
        }.flowOn(Dispatchers.IO)
    }



    suspend fun hotWords(map: Map<String, Any?>): Flow<List<HotWordsInfo>> {
        return flow {
            val homeService = Api3DomainRetrofit.getInstance1().getApiService(AppCenterService::class.java)
            val response = homeService.hotWords(map)
            emit(response.data())
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Same one-shot pattern as hotWords, but the list is typed as HomeSearchLabel entries.
     */
    suspend fun fuzzySearch(map: Map<String, Any?>): Flow<List<HomeSearchLabel>> {
        return flow {
            val homeService = Api3DomainRetrofit.getInstance1().getApiService(AppCenterService::class.java)
            val response = homeService.fuzzySearch(map)
            emit(response.data())
        }.flowOn(Dispatchers.IO)
    }


}
