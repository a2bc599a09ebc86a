/*
 * Declares the wish submission: the Model returns a Flowable of DataObject<Any>, the Presenter
 * takes the same map, and the View's callback accepts that result or null.
 */
package com.lanberix.developerlibrary.mvp.contract

import com.drasalia.basecommonlib.base.SyvimexView
import com.drasalia.basecommonlib.entity.DataObject
import io.reactivex.Flowable

interface MakeWishContract {
    interface Model {
        fun submitMakeWith(date: Map<String, Any>): Flowable<DataObject<Any>>
    }

    interface View : SyvimexView {
        fun submitMakeWithRequest(userIncome: DataObject<Any>?)
    }

    interface Presenter {
        fun submitMakeWith(date: Map<String, Any>)
    }
}
