/*
 * Retrieves integral-income data for one view: a promotion link, integral income and promotion
 * income. Every method forwards its nullable parameter map to a lazily created model and relays
 * the wrapped reply through the inherited execution helper to a view setter.
 */
package com.lanberix.developerlibrary.mvp.presenter

import com.lanberix.developerlibrary.mvp.contract.IntegralIncomeContract
import com.lanberix.developerlibrary.mvp.model.IntegralIncomeModel
import com.drasalia.basecommonlib.base.SyvimexPresenter
import com.drasalia.basecommonlib.bean.IntegralIncomeBean
import com.drasalia.basecommonlib.bean.PromoteIncomeBean
import com.drasalia.basecommonlib.entity.DataObject

class IntegralIncomePresenter : SyvimexPresenter<IntegralIncomeContract.View>(), IntegralIncomeContract.Presenter {

    private val model: IntegralIncomeContract.Model by lazy { IntegralIncomeModel() }

    /**
     * isReload goes both to the execution helper as its flag and back to the view with the result,
     * while isLink is used here only to be echoed to the view alongside the link.
     */
    override fun getPromoteLink(data: Map<String, Any>?, isReload: Boolean, isLink: Boolean) {
        execution(model.getPromoteLink(data), object : OnResult<String> {
            override fun onResult(bean: DataObject<String>) {
                mView.setPromoteLink(bean, isReload,isLink)
            }
        }, isReload)
    }

    override fun getIntegralIncome(data: Map<String, Any>?) {
        execution(model.getIntegralIncome(data), object : OnResult<IntegralIncomeBean> {
            override fun onResult(dataObject: DataObject<IntegralIncomeBean>) {
                mView.setIntegralIncome(dataObject)
            }
        })
    }

    override fun getPromoteIncome(data: Map<String, Any>?) {
        execution(model.getPromoteIncome(data), object : OnResult<PromoteIncomeBean> {
            override fun onResult(dataObject: DataObject<PromoteIncomeBean>) {
                mView.setPromoteIncome(dataObject)
            }
        })
    }

}
