/*
 * Fetches the wish list by passing the caller's parameter map unchanged to the shared request
 * client's user API. It returns a Flowable of a DataObject wrapping an ArrayList of
 * MakeWishListBean.
 */
package com.lanberix.developerlibrary.mvp.model

import com.lanberix.developerlibrary.mvp.contract.MakeWishListContract
import com.drasalia.basecommonlib.bean.MakeWishListBean
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.http.BmRequestClient

import io.reactivex.Flowable

import java.util.ArrayList

/**
 * 许愿列表模型类
 */
class MakeWishListModel : MakeWishListContract.Model {
    override fun getMakeWishList(data: Map<String, Any>): Flowable<DataObject<ArrayList<MakeWishListBean>>> {
        return BmRequestClient.getInstance().userApi.getMakeWishList(data)
    }
}
