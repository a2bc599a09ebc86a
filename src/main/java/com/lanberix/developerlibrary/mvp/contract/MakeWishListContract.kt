/*
 * Declares the wish-list request: the Model returns a Flowable of DataObject wrapping an ArrayList
 * of MakeWishListBean, the Presenter takes the same map, and the View setter accepts that result
 * or null.
 */
package com.lanberix.developerlibrary.mvp.contract

import com.drasalia.basecommonlib.base.SyvimexView
import com.drasalia.basecommonlib.bean.MakeWishListBean
import com.drasalia.basecommonlib.entity.DataObject
import io.reactivex.Flowable
import java.util.ArrayList

interface MakeWishListContract {
    interface Model {
        fun getMakeWishList(data: Map<String, Any>): Flowable<DataObject<ArrayList<MakeWishListBean>>>
    }

    interface View : SyvimexView {
        fun setMakeWishList(data: DataObject<ArrayList<MakeWishListBean>>?)
    }

    interface Presenter {
        fun getMakeWishList(data: Map<String, Any>)
    }
}
