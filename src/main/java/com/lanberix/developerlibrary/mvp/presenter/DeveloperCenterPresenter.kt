/*
 * Loads developer-center data: income, a promotion link and promotion income. Each method hands
 * its argument to a lazily created model, runs the result through the inherited execution helper
 * and forwards the wrapped reply to the matching view setter.
 */
package com.lanberix.developerlibrary.mvp.presenter

import com.lanberix.developerlibrary.mvp.contract.DeveloperCenterContract
import com.lanberix.developerlibrary.mvp.model.DeveloperCenterModel
import com.drasalia.basecommonlib.base.SyvimexPresenter
import com.drasalia.basecommonlib.bean.DeveloperIncomeBean
import com.drasalia.basecommonlib.bean.SingleKeyBean
import com.drasalia.basecommonlib.entity.DataObject

class DeveloperCenterPresenter : SyvimexPresenter<DeveloperCenterContract.View>(), DeveloperCenterContract.Presenter {
    private val model: DeveloperCenterContract.Model by lazy { DeveloperCenterModel() }
    override fun getDeveloperIncome(date: Map<String, Any>) {
        execution(model.getDeveloperIncome(date), object : OnResult<DeveloperIncomeBean> {
            override fun onResult(dataObject: DataObject<DeveloperIncomeBean>) {
                mView.setDeveloperIncome(dataObject)
            }
        })
    }

    override fun getPromoteLink(data: Map<String, Any>) {
        // Only this request passes the extra true argument to execution; the other two calls in
        // this class omit it.
        execution(model.getPromoteLink(data), object : OnResult<String> {
            override fun onResult(dataObject: DataObject<String>?) {
                // Only this callback drops a null reply, so setPromoteLink is never called with
                // null.
                if (dataObject != null) {
                    mView.setPromoteLink(dataObject)
                }
            }
        }, true)
    }


    /**
     * Takes a single string rather than a parameter map and passes it to the model unchanged.
     */
    override fun getPromoteIncome(data: String) {
        execution(model.getPromoteIncome(data), object : OnResult<SingleKeyBean> {
            override fun onResult(dataObject: DataObject<SingleKeyBean>) {
                mView.setPromoteIncome(dataObject)
            }
        })
    }


}
