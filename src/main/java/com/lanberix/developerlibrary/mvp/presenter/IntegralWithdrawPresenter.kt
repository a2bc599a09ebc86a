/*
 * Forwards the integral-withdraw screen's requests to IntegralWithdrawModel through the inherited
 * execution call, and hands each DataObject result to the attached view. Each of the four contract
 * methods passes its caller-built parameter map unchanged to the matching model call and pairs it
 * with an OnResult callback. mView is called from those callbacks when results arrive.
 */
package com.lanberix.developerlibrary.mvp.presenter

import com.lanberix.developerlibrary.mvp.contract.IntegralWithdrawContract
import com.lanberix.developerlibrary.mvp.model.IntegralWithdrawModel
import com.drasalia.basecommonlib.base.SyvimexPresenter
import com.drasalia.basecommonlib.bean.IntegralWithdrawPageBean
import com.drasalia.basecommonlib.bean.WithdrawAccountBean
import com.drasalia.basecommonlib.entity.DataObject

class IntegralWithdrawPresenter : SyvimexPresenter<IntegralWithdrawContract.View>(), IntegralWithdrawContract.Presenter {

    /**
     * Created on the first request and then reused by every method of this presenter.
     */
    private val model by lazy {
        IntegralWithdrawModel()
    }

    override fun getIntegralWithdrawPage(data: Map<String, Any>) {
        execution(model.getIntegralWithdrawPage(data), object : OnResult<IntegralWithdrawPageBean> {
            override fun onResult(dataObject: DataObject<IntegralWithdrawPageBean>) {
                mView.setIntegralWithdrawPage(dataObject)
            }
        }, true)
    }

    override fun getAccountList(map: Map<String, Any>) {
        execution(model.getAccountList(map), object : OnResult<ArrayList<WithdrawAccountBean>> {
            override fun onResult(dataObject: DataObject<ArrayList<WithdrawAccountBean>>) {
                mView.setAccountList(dataObject)
            }
        }, true)
    }

    /**
     * Passes false where the other three methods pass true, and gives empty result and error
     * handlers, so no outcome of this call reaches the view.
     */
    override fun setAccountDefault(map: Map<String, Any>) {
        execution(model.setAccountDefault(map), object : OnResult<Any> {
            override fun onResult(dataObject: DataObject<Any>) {

            }
        }, object : OnError {
            override fun onError(e: Throwable) {

            }
        }, false)
    }

    /**
     * Maps to the model's integralWithdrawApply, not a method named withdrawApply, and reports the
     * untyped result through withdrawApplicationResult.
     */
    override fun withdrawApply(map: Map<String, Any>) {
        execution(model.integralWithdrawApply(map), object : OnResult<Any> {
            override fun onResult(dataObject: DataObject<Any>) {
                mView.withdrawApplicationResult(dataObject)
            }
        }, true)
    }

}
