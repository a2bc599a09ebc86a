/*
 * Declares fetching the full game list: the Model returns a Flowable of DataObject wrapping a List
 * of AppItemBean, the same list type SelectGameAdapter.setData takes, and the View setter receives
 * it non-null.
 */
package com.lanberix.developerlibrary.mvp.contract

import com.drasalia.basecommonlib.base.SyvimexView
import com.drasalia.basecommonlib.entity.AppItemBean
import com.drasalia.basecommonlib.entity.DataObject
import io.reactivex.Flowable

interface SelectGameContract {
    interface Model {
        fun getGameAll(data: Map<String, Any>): Flowable<DataObject<List<AppItemBean>>>
    }

    interface View : SyvimexView {
        fun setGameAll(data: DataObject<List<AppItemBean>>)
    }

    interface Presenter {
        fun getGameAll(date: Map<String, Any>)
    }
}
