/*
 * Backs a withdrawal screen with four requests: load page data, load the account list, mark an
 * account as default and submit a withdrawal application. Each request goes through the inherited
 * execution helper. Three of them pass true as the last argument and forward their result to the
 * view. setAccountDefault passes false along with empty result and error callbacks, so the view
 * gets nothing back from it.
 */
package com.lanberix.developerlibrary.mvp.presenter

import com.lanberix.developerlibrary.mvp.contract.WithdrawContract
import com.lanberix.developerlibrary.mvp.model.WithdrawModel
import com.drasalia.basecommonlib.base.SyvimexPresenter
import com.drasalia.basecommonlib.bean.WithdrawAccountBean
import com.drasalia.basecommonlib.bean.WithdrawPageBean
import com.drasalia.basecommonlib.entity.DataObject

import java.util.ArrayList

class WithdrawPresenter : SyvimexPresenter<WithdrawContract.View>(), WithdrawContract.Presenter {
    private val model: WithdrawContract.Model by lazy {
        WithdrawModel()
    }

    /**
     * The page result is forwarded unmodified as DataObject<WithdrawPageBean>.
     */
    override fun getWithdrawPage(date: Map<String, Any>) {
        execution(
            model.getWithdrawPage(date),
            object : SyvimexPresenter.OnResult<WithdrawPageBean> {
                override fun onResult(result: DataObject<WithdrawPageBean>) {
                    mView.setWithdrawPage(result)
                }
            },
            true
        )
    }

    override fun getAccountList(map: Map<String, Any>) {
        execution(
            model.getAccountList(map),
            object : SyvimexPresenter.OnResult<ArrayList<WithdrawAccountBean>> {
                override fun onResult(result: DataObject<ArrayList<WithdrawAccountBean>>) {
                    mView.setAccountList(result)
                }
            },
            true
        )
    }

    /**
     * Unlike the other three calls, this one passes false and explicit empty handlers, so a caller
     * that needs the new default must request the account list again.
     */
    override fun setAccountDefault(map: Map<String, Any>) {
        // Result and error are both ignored
        execution(
            model.setAccountDefault(map),
            SyvimexPresenter.OnResult<Any>{
            },
            SyvimexPresenter.OnError{
            },
            false
        )
    }

    /**
     * The application answer is typed DataObject<Any> and goes to the view without inspection.
     */
    override fun withdrawApply(map: Map<String, Any>) {
        execution(
            model.withdrawApply(map),
            object : SyvimexPresenter.OnResult<Any> {
                override fun onResult(result: DataObject<Any>) {
                    mView.withdrawApplicationResult(result)
                }
            },
            true
        )
    }
}
