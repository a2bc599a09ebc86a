/*
 * Declares three developer-centre requests: developer income, promote income and promote link.
 * Each pairs a Model call returning a Flowable of DataObject with a Presenter call taking the same
 * argument and a non-null View setter.
 */
package com.lanberix.developerlibrary.mvp.contract

import com.drasalia.basecommonlib.base.SyvimexView
import com.drasalia.basecommonlib.bean.DeveloperIncomeBean
import com.drasalia.basecommonlib.bean.SingleKeyBean
import com.drasalia.basecommonlib.entity.DataObject
import io.reactivex.Flowable

interface DeveloperCenterContract {
    interface Model {
        fun getDeveloperIncome(data: Map<String, Any>): Flowable<DataObject<DeveloperIncomeBean>>

        /**
         * Takes a single String rather than the parameter map used by the other two calls.
         */
        fun getPromoteIncome(data: String): Flowable<DataObject<SingleKeyBean>>

        fun getPromoteLink(data: Map<String, Any>): Flowable<DataObject<String>>
    }

    interface View : SyvimexView {
        fun setDeveloperIncome(data: DataObject<DeveloperIncomeBean>)

        fun setPromoteIncome(bean: DataObject<SingleKeyBean>)

        fun setPromoteLink(data: DataObject<String>)
    }

    interface Presenter {
        fun getDeveloperIncome(date: Map<String, Any>)

        fun getPromoteIncome(data: String)

        fun getPromoteLink(data: Map<String, Any>)
    }
}
