/*
 * Wraps each MineApiService endpoint in a cold Flow. When collected, the flow looks up the service
 * from one of three Retrofit holders, makes one call and emits the value of data() on the response
 * once. flowOn runs that block on Dispatchers.IO, so the collector keeps its own dispatcher. No
 * request is sent until collect is called, and each collect sends a new one. Nothing here catches
 * errors, so exceptions from the call or from data() reach the collector.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import android.content.Context
import com.zaldetec.kaifaban.guagua.activity.bt.bean.BmShareInfo
import com.zaldetec.kaifaban.guagua.activity.bt.network.MineApiService
import com.drasalia.basecommonlib.bean.AchievementWayBean
import com.drasalia.basecommonlib.bean.SyvimexPeas
import com.drasalia.basecommonlib.bean.CardWrapBean
import com.drasalia.basecommonlib.bean.ContentBean
import com.drasalia.basecommonlib.bean.PageSwitchBean
import com.drasalia.basecommonlib.bean.RedNumberInfo
import com.drasalia.basecommonlib.bean.RedPointInfo
import com.drasalia.basecommonlib.network.ApiDomainRetrofit
import com.drasalia.basecommonlib.network.ApiOldRetrofit
import com.drasalia.basecommonlib.network.TaurusDomainRetrofit
import com.drasalia.basecommonlib.utils.PublicParamsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MineRepo {
    //我的菜单
    suspend fun requestMyMenu(params: Map<String, String>): Flow<List<ContentBean>> {
        return flow {
            // The service is looked up inside the flow block, so the lookup also runs on IO and is
            // repeated on every collection.
            val apiService = ApiDomainRetrofit.getInstance1().getApiService(MineApiService::class.java)

            val data = apiService.requestMyMenu(params)
            emit(data.data())

        }.flowOn(Dispatchers.IO)
    }
    //成就等级列表
    suspend fun achievementLevelList(params: Map<String, String>): Flow<List<AchievementWayBean>> {
        return flow {
            val apiService = ApiDomainRetrofit.getInstance1().getApiService(MineApiService::class.java)

            val data = apiService.achievementLevelList(params)
            emit(data.data())

        }.flowOn(Dispatchers.IO)
    }

    //取消小红点，公共参数中带上code
    suspend fun redPointCancel(context: Context,code:String): Flow<String> {
        // The public params are built and code is put into them when this method is called, not
        // when the flow is collected. Every collection then sends that same object.
        val publicParamsString = PublicParamsUtils.getPublicParamsString(context)
        publicParamsString.put("code",code)
        return flow {
            val apiService = ApiDomainRetrofit.getInstance1().getApiService(MineApiService::class.java)

            val data = apiService.redPointCancel(publicParamsString)
            emit(data.data())

        }.flowOn(Dispatchers.IO)
    }
    //扩展信息
    suspend fun getUserExtendMore( ): Flow<SyvimexPeas> {
        return flow {
            // Unlike the menu and red point calls, this request goes through TaurusDomainRetrofit
            // and takes no parameters.
            val apiService = TaurusDomainRetrofit.getInstance1().getApiService(MineApiService::class.java)
            val data = apiService.getUserExtendMore()
            emit(data.data())
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getShareInfo(params: Map<String, String>) : Flow<BmShareInfo> {
        return flow {
            val apiService = ApiDomainRetrofit.getInstance1().getApiService(MineApiService::class.java)
            val data = apiService.getShareInfo(params)
            emit(data.data())
        }.flowOn(Dispatchers.IO)
    }

        //获取未读消息条数
    suspend fun getUnReadMessageCount(params: Map<String, String>) : Flow<Int> {
        return flow {
            val apiService = ApiDomainRetrofit.getInstance1().getApiService(MineApiService::class.java)
            val data = apiService.getUnReadMessageCount(params)
            // The emitted Int is exactly what data() returns; no fallback count is supplied here.
            emit(data.data())
        }.flowOn(Dispatchers.IO)
    }

    //我的页面小红点
    suspend fun getRedPointList(params: Map<String, String>) : Flow<List<RedPointInfo>> {
        return flow {
            val apiService = ApiDomainRetrofit.getInstance1().getApiService(MineApiService::class.java)
            val data = apiService.getRedPointList(params)
            emit(data.data())
        }.flowOn(Dispatchers.IO)
    }

    suspend fun redNumberList(params: Map<String, String>) : Flow<List<RedNumberInfo>> {
        return flow {
            val apiService = ApiDomainRetrofit.getInstance1().getApiService(MineApiService::class.java)
            val data = apiService.redNumberList(params)
            emit(data.data())
        }.flowOn(Dispatchers.IO)
    }

    suspend fun manage(params: Map<String, Any>) : Flow<PageSwitchBean> {
        return flow {
            // This is the only call here that uses ApiOldRetrofit. Its params map takes Any
            // values, so entries need not be strings.
            val apiService = ApiOldRetrofit.getInstance1().getApiService(MineApiService::class.java)
            val data = apiService.manage(params)
            emit(data.data())
        }.flowOn(Dispatchers.IO)
    }

    suspend fun cardVoucher(params: Map<String, Any>) : Flow<CardWrapBean> {
        return flow {
            // Uses the same Taurus holder as getUserExtendMore and passes the Any-valued map
            // through unchanged.
            val apiService = TaurusDomainRetrofit.getInstance1().getApiService(MineApiService::class.java)
            val data = apiService.cardVoucher(params)
            emit(data.data())
        }.flowOn(Dispatchers.IO)
    }
}
