/*
 * Fetches one page of app entries for a column: the shared public parameters get dataId and paging
 * values added, then go to the repository for the paged base view model.
 */
package com.torvenix.bamenshenqi.appcenter.vm.oneyuan

import com.zaldetec.kaifaban.guagua.activity.bt.repo.ZeroYuanZoneRepo
import com.drasalia.basecommonlib.base.BasePageLoadViewModel
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.utils.PublicParamsUtils

class ZeroYuanColumnVM : BasePageLoadViewModel<AppInfoEntity>() {
    var dataId = 0

    private val repo: ZeroYuanZoneRepo by lazy { ZeroYuanZoneRepo() }

    override suspend fun loadRequest(): Any {
        val params = PublicParamsUtils.getPublicParams(context)
        params["dataId"] = dataId
        params["pageNum"] = page.toString()
        // Page size is fixed at ten entries per request.
        params["pageSize"] = 10.toString()
        return repo.getCommonList(params)
    }
}
