/*
 * Declares the full-bill request: Model.getBillAll and Presenter.getBillAll take the same
 * parameter map, and View.setBillAll takes the DataObject the Model's Flowable emits, allowing
 * null.
 */
package com.lanberix.developerlibrary.mvp.contract

import com.drasalia.basecommonlib.base.SyvimexView
import com.drasalia.basecommonlib.bean.BillAllBean
import com.drasalia.basecommonlib.entity.DataObject
import io.reactivex.Flowable

interface BillAllContract {
    interface Model {
        fun getBillAll(data: Map<String, Any>): Flowable<DataObject<BillAllBean>>
    }

    interface View : SyvimexView {
        fun setBillAll(userIncome: DataObject<BillAllBean>?)
    }

    interface Presenter {
        fun getBillAll(data: Map<String, Any>)
    }
}
