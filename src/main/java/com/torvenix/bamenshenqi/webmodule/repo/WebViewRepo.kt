/*
 * Turns each WebViewApiService call into a Flow that emits the response's data() once. Each method
 * gets the service inside its flow block and runs the request on Dispatchers.IO. getActivity goes
 * through ApiOldRetrofit and the other two go through Api3DomainRetrofit.
 */
package com.torvenix.bamenshenqi.webmodule.repo

import com.torvenix.bamenshenqi.webmodule.bean.ActivityContentInfo
import com.torvenix.bamenshenqi.webmodule.bean.H5UrlInfo
import com.torvenix.bamenshenqi.webmodule.network.WebViewApiService
import com.drasalia.basecommonlib.base.BaseHttpFlowRepo
import com.drasalia.basecommonlib.network.Api3DomainRetrofit
import com.drasalia.basecommonlib.network.ApiOldRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class WebViewRepo : BaseHttpFlowRepo() {

    /**
     * 获取活动内容信息
     */
    suspend fun getActivity(activityId: Int): Flow<ActivityContentInfo?> {
        // The flow is cold, so the request runs only when the flow is collected, and again on each
        // collection.
        return flow {
            val service: WebViewApiService = ApiOldRetrofit.getInstance1().getApiService(WebViewApiService::class.java)
            // The collector receives whatever data() returns, which may be null, and any exception
            // from the request reaches the collector.
            val call = service.getActivity(activityId).data()
            emit(call)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getH5Url(map: HashMap<String, String?>): Flow<H5UrlInfo?> {
        return flow {
            val service: WebViewApiService = Api3DomainRetrofit.getInstance1().getApiService(WebViewApiService::class.java)
            // The map's entries are passed unchanged as query parameters.
            val call = service.getH5Url(map).data()
            emit(call)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun shareReport(map: Map<String, String>): Flow<String?> {
        return flow {
            val service: WebViewApiService = Api3DomainRetrofit.getInstance1().getApiService(WebViewApiService::class.java)
            // The map is sent as form-encoded fields.
            val call = service.shareReport(map).data()
            emit(call)
        }.flowOn(Dispatchers.IO)
    }
}
