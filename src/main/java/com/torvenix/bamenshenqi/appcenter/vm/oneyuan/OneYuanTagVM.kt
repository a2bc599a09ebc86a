/*
 * Loads paged app lists for one tag, building the same request as the column view model: public
 * params plus dataId, current page and a fixed page size of 10.
 */
package com.torvenix.bamenshenqi.appcenter.vm.oneyuan

import com.zaldetec.kaifaban.guagua.activity.bt.repo.ZeroYuanZoneRepo
import com.drasalia.basecommonlib.base.BasePageLoadViewModel
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.utils.PublicParamsUtils

class OneYuanTagVM : BasePageLoadViewModel<AppInfoEntity>() {

    /**
     * Must be set before loading; unset, 0 is sent.
     */
    var dataId = 0 // 标签id

    private val repo: ZeroYuanZoneRepo by lazy { ZeroYuanZoneRepo() }

    override suspend fun loadRequest(): Any? {
        val publicParams = PublicParamsUtils.getPublicParams(context).apply {
            this["dataId"] = dataId
            this["pageNum"] = page.toString()
            this["pageSize"] = 10.toString()
        }
        return repo.getCommonList(publicParams)
    }


}
