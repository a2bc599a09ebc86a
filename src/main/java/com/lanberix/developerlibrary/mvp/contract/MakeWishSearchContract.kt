/*
 * Declares the wish search, which uses the same bean list type as the wish list. Model and
 * Presenter take a parameter map, and the View setter accepts the emitted DataObject or null.
 */
package com.lanberix.developerlibrary.mvp.contract

import com.drasalia.basecommonlib.base.SyvimexView
import com.drasalia.basecommonlib.bean.MakeWishListBean
import com.drasalia.basecommonlib.entity.DataObject
import io.reactivex.Flowable
import java.util.ArrayList

interface MakeWishSearchContract {
    interface Model {
        fun getSearch(data: Map<String, Any>): Flowable<DataObject<ArrayList<MakeWishListBean>>>
    }

    interface View : SyvimexView {
        fun setSearch(data: DataObject<ArrayList<MakeWishListBean>>?)
    }

    interface Presenter {
        fun getSearch(data: Map<String, Any>)
    }
}
