/*
 * Hands a wish submission to the shared user API client and returns its Flowable as is; no state
 * is kept between calls.
 */
package com.lanberix.developerlibrary.mvp.model

import com.lanberix.developerlibrary.mvp.contract.MakeWishContract
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.http.BmRequestClient
import io.reactivex.Flowable

/**
 * 许愿提交实现类
 */
class MakeWishModel:MakeWishContract.Model {
    /**
     * The date map reaches userApi.submitMakeWish unchanged, so the caller builds every request
     * field.
     */
    override fun submitMakeWith(date: Map<String, Any>): Flowable<DataObject<Any>> {
        return BmRequestClient.getInstance().userApi.submitMakeWish(date)
    }
}
