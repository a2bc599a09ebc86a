/*
 * Declares the add-account exchange: the Model returns a Flowable of DataObject, and the View's
 * addAccountResult takes that same type but nullable, so it has to cope with null.
 */
package com.lanberix.developerlibrary.mvp.contract

import com.drasalia.basecommonlib.base.SyvimexView
import com.drasalia.basecommonlib.entity.DataObject
import io.reactivex.Flowable

interface AccountAddContract {
    interface Model {
        fun addAccount(data: Map<String, Any>): Flowable<DataObject<Any>>
    }

    interface View : SyvimexView {
        fun addAccountResult(data: DataObject<Any>?)
    }

    interface Presenter {
        fun addAccount(date: Map<String, Any>)
    }
}
