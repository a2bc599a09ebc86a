/*
 * Loads and removes withdrawal accounts through a model that is built on first use. Each method
 * passes a model stream to the inherited execution helper along with a callback, and the callback
 * forwards the DataObject result straight to the matching view method. The parameter maps are
 * passed through unchanged, and no method here adds its own checks or error handling.
 */
package com.lanberix.developerlibrary.mvp.presenter

import com.lanberix.developerlibrary.mvp.contract.WithdrawAccountContract
import com.lanberix.developerlibrary.mvp.model.WithdrawAccountModel
import com.drasalia.basecommonlib.base.SyvimexPresenter
import com.drasalia.basecommonlib.bean.WithdrawAccountBean
import com.drasalia.basecommonlib.entity.DataObject

import java.util.ArrayList

class WithdrawAccountPresenter : SyvimexPresenter<WithdrawAccountContract.View>(), WithdrawAccountContract.Presenter {
    private val model: WithdrawAccountContract.Model by lazy {
        WithdrawAccountModel()
    }

    override fun getAccountList(map: Map<String, Any>) {
        execution(
            model.getAccountList(map),
            object : SyvimexPresenter.OnResult<ArrayList<WithdrawAccountBean>> {
                override fun onResult(result: DataObject<ArrayList<WithdrawAccountBean>>) {
                    mView.setAccountList(result)
                }
            }
        )
    }

    /**
     * The removal answer is typed DataObject<Any>, so no payload is read; it is up to the view to
     * interpret the result.
     */
    override fun removeAccount(date: Map<String, Any>) {
        execution(
            model.removeAccount(date),
            object : SyvimexPresenter.OnResult<Any> {
                override fun onResult(result: DataObject<Any>) {
                    mView.removeAccountRequest(result)
                }
            }
        )
    }
}
