/*
 * Supplies the base paged loader with requests to the repository's getAppListByDate, using the
 * string-valued public parameter map with ten items per page.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.vm.newgame

import com.zaldetec.kaifaban.guagua.activity.bt.repo.AppRepo
import com.drasalia.basecommonlib.base.BasePageLoadViewModel
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.utils.PublicParamsUtils

class NewGameStartVM : BasePageLoadViewModel<AppInfoEntity>() {
    private val repo by lazy { AppRepo() }

    override suspend fun loadRequest(): Any? {
        // Unlike the appointment list, no dataId is added.
        val map = PublicParamsUtils.getPublicParamsString(context)
        map["pageNum"] = page.toString()
        map["pageSize"] = 10.toString()
        return repo.getAppListByDate(map)
    }

}
