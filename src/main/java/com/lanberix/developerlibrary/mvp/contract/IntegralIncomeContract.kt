/*
 * Declares integral income, promote income and promote link requests. Each has a Model call
 * returning a Flowable, a matching Presenter call and a View setter, and every parameter map here
 * is nullable.
 */
package com.lanberix.developerlibrary.mvp.contract

import com.drasalia.basecommonlib.base.SyvimexView
import com.drasalia.basecommonlib.bean.IntegralIncomeBean
import com.drasalia.basecommonlib.bean.PromoteIncomeBean
import com.drasalia.basecommonlib.entity.DataObject
import io.reactivex.Flowable

interface IntegralIncomeContract {
    interface Model {
        fun getIntegralIncome(data: Map<String, Any>?): Flowable<DataObject<IntegralIncomeBean>>

        fun getPromoteIncome(data: Map<String, Any>?): Flowable<DataObject<PromoteIncomeBean>>

        fun getPromoteLink(data: Map<String, Any>?): Flowable<DataObject<String>>
    }

    interface View : SyvimexView {
        fun setIntegralIncome(bean: DataObject<IntegralIncomeBean>)

        fun setPromoteIncome(bean: DataObject<PromoteIncomeBean>)

        fun setPromoteLink(bean: DataObject<String>, isReload: Boolean, isLink: Boolean)
    }

    interface Presenter {
        fun getIntegralIncome(data: Map<String, Any>?)

        fun getPromoteIncome(data: Map<String, Any>?)

        /**
         * isReload and isLink are not part of the Model call but appear again in
         * View.setPromoteLink, so an implementation carries them from request to result.
         */
        fun getPromoteLink(data: Map<String, Any>?, isReload: Boolean, isLink: Boolean)
    }
}
