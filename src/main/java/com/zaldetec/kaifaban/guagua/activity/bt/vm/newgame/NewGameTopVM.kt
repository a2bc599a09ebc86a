/*
 * Loads one page of app entries for the paged-loading base class. It takes the shared public
 * parameters, adds dataId, the current page and a fixed page size, and returns
 * AppRepo.getAppListByDate's result.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.vm.newgame

import com.zaldetec.kaifaban.guagua.activity.bt.repo.AppRepo
import com.drasalia.basecommonlib.base.BasePageLoadViewModel
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.utils.PublicParamsUtils

class NewGameTopVM : BasePageLoadViewModel<AppInfoEntity>() {
    private val repo: AppRepo by lazy { AppRepo() }
    var dataId: String? = "0"
    override suspend fun loadRequest() = run {
        val publicParamsString = PublicParamsUtils.getPublicParamsString(context)
        // A null dataId is sent as an empty string, not omitted.
        publicParamsString.put("dataId", dataId ?: "")
        publicParamsString.put("pageNum", page.toString())
        // page size
        publicParamsString.put("pageSize", 10.toString())
        repo.getAppListByDate(publicParamsString)
    }

}
