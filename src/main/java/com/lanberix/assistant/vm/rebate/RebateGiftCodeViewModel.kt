/*
 * Loads gift code data page by page: each load sends the public request parameters with the base
 * class's current page as pageNum to the rebate repository and returns its raw result to the base
 * class.
 */
package com.lanberix.assistant.vm.rebate

import android.content.Context
import com.lanberix.assistant.http.RebateApiRepo
import com.drasalia.basecommonlib.base.BasePageLoadViewModel
import com.lanberix.assistant.bean.RebateGiftCodeBean
import com.drasalia.basecommonlib.utils.PublicParamsUtils

/**
 * 礼包码的ViewModel
 */
class RebateGiftCodeViewModel:BasePageLoadViewModel<RebateGiftCodeBean>() {

    private val repo = RebateApiRepo.INSTANCE

    override suspend fun loadRequest(): Any? {
        val params = PublicParamsUtils.getPublicParams(context as Context)
        params["pageNum"] = page
        return repo.getRebateGiftCodeData(params)
    }
}
