/*
 * Runs the search for the wish-adding screen by passing the caller's query map to the shared user
 * API, which yields a list of MakeWishListBean wrapped in a DataObject.
 */
package com.lanberix.developerlibrary.mvp.model

import com.lanberix.developerlibrary.mvp.contract.MakeWishSearchContract
import com.drasalia.basecommonlib.bean.MakeWishListBean
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.http.BmRequestClient
import io.reactivex.Flowable
import java.util.ArrayList

/**
 * 许愿添加搜索界面
 */
class MakeWishSearchModel:MakeWishSearchContract.Model {
    override fun getSearch(data: Map<String, Any>): Flowable<DataObject<ArrayList<MakeWishListBean>>> {
        return BmRequestClient.getInstance().userApi.getMakeWishSearch(data)
    }
}
