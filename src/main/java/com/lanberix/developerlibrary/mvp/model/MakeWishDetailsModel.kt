/*
 * Loads wish details by passing a map straight through. It also toggles a praise, building its own
 * parameters and choosing between a cancel request and a praise request.
 */
package com.lanberix.developerlibrary.mvp.model

import com.lanberix.developerlibrary.mvp.contract.MakeWishDetailsContract
import com.drasalia.basecommonlib.bean.MakeWishDetailsBean
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.http.BmRequestClient
import com.drasalia.basecommonlib.utils.MD5Util

import io.reactivex.Flowable

/**
 * 许愿详情模型类
 */
class MakeWishDetailsModel : MakeWishDetailsContract.Model {
    override fun getMakeWishDetails(date: Map<String, Any>): Flowable<DataObject<MakeWishDetailsBean>> {
        return BmRequestClient.getInstance().userApi.gameFindMakeWishDetails(date)
    }

    override fun praiseDetails(praiseState: Int, makeWishId: Int): Flowable<DataObject<Any>> {
        // Adds the wish id under "id" to the public parameter map from MD5Util, so callers pass
        // only the id.
        val params: MutableMap<String, Any> = MD5Util.getPublicParams()
        params["id"] = makeWishId
        // A praiseState of 0 sends cancelPraise; any other value, such as 1 or 2, sends praise.
        return if (praiseState == 0) {
            BmRequestClient.getInstance().userApi.cancelPraise(params)
        } else {
            BmRequestClient.getInstance().userApi.praise(params)
        }
    }
}
