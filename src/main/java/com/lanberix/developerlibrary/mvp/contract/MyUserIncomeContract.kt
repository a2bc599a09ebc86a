/*
 * Declares the user-income request: the View setter accepts the Model's emitted DataObject or
 * null.
 */
package com.lanberix.developerlibrary.mvp.contract

import com.drasalia.basecommonlib.base.SyvimexView
import com.drasalia.basecommonlib.bean.UserIncomeBean
import com.drasalia.basecommonlib.entity.DataObject
import io.reactivex.Flowable

interface MyUserIncomeContract {
    interface Model {
        fun getUserIncome(data: Map<String, Any>): Flowable<DataObject<UserIncomeBean>>
    }

    interface View : SyvimexView {
        fun setUserIncome(userIncome: DataObject<UserIncomeBean>?)
    }

    interface Presenter {
        /**
         * Takes no arguments, while Model.getUserIncome takes a map, so the map cannot come from
         * the caller.
         */
        fun getUserIncome()
    }
}
