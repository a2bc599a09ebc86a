/*
 * Exposes indicator data as Flows: tag lists come from a Retrofit service through the inherited
 * flowWrapper, while tab indicators are delegated to HomeLayoutApiModule.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.zaldetec.kaifaban.guagua.activity.bt.homepage.BmIndicatorEntity
import com.zaldetec.kaifaban.guagua.activity.bt.homepage.TagListEntity
import com.zaldetec.kaifaban.guagua.activity.bt.network.AppCommonIndicatorApiService
import com.zaldetec.kaifaban.guagua.activity.bt.network.home.HomeLayoutApiModule
import com.drasalia.basecommonlib.base.BaseHttpFlowRepo
import com.drasalia.basecommonlib.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.Flow

class AppCommonIndicatorRepo : BaseHttpFlowRepo() {

    private val retrofit = Api3DomainRetrofit.getInstance()
    /**
     * Built once per repo instance from the Retrofit object returned by
     * Api3DomainRetrofit.getInstance().
     */
    private val apiService = retrofit.getApiService(AppCommonIndicatorApiService::class.java)

    suspend fun getTagsList(
        map: Map<String, String>
    ): Flow<List<TagListEntity>> = flowWrapper { apiService.getTagsList(map) }

    /**
     * Does not use apiService; the page code is passed unchanged to HomeLayoutApiModule.
     */
    suspend fun getTabIndicatorList(pageCode: String): Flow<BmIndicatorEntity> {
        return HomeLayoutApiModule.getTabIndicatorList(pageCode)
    }
}
