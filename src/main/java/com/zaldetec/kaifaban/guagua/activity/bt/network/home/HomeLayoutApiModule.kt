/*
 * Wraps layout requests in cold Flows. The companion builds the service once from the
 * BmLayoutDomainRetrofit singleton, and flowWrapper runs each request on Dispatchers.IO when the
 * flow is collected, emitting only the response's data.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.network.home

import com.drasalia.basecommonlib.network.ApiResponse
import com.drasalia.basecommonlib.network.BmLayoutDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class HomeLayoutApiModule {

    companion object {
        private val retrofit = BmLayoutDomainRetrofit.getInstance()
        private val apiService: HomeLayoutApiService = retrofit.getApiService(HomeLayoutApiService::class.java)

        // 在 IO 线程执行请求，并发出响应中的 data
        private suspend fun <T> flowWrapper(block: suspend () -> ApiResponse<T>?): Flow<T> {
            return flow {
                // Runs the request again on each collection and emits one value.
                emit(block()?.data() as T)
            }.flowOn(Dispatchers.IO)
        }


        /**
         * 获取页面布局的 Tab 指示器数据
         */
        suspend fun getTabIndicatorList(pageCode:String?) = flowWrapper {
            apiService.getTabIndicatorList(pageCode)
        }

    }
}
