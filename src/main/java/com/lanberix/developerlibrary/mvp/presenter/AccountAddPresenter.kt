/*
 * Sends an add-account request through a lazily built model and relays the wrapped reply to the
 * view via the inherited execution helper.
 */
package com.lanberix.developerlibrary.mvp.presenter

import com.lanberix.developerlibrary.mvp.contract.AccountAddContract
import com.lanberix.developerlibrary.mvp.model.AccountAddModel
import com.drasalia.basecommonlib.base.SyvimexPresenter
import com.drasalia.basecommonlib.entity.DataObject

class AccountAddPresenter : SyvimexPresenter<AccountAddContract.View>(), AccountAddContract.Presenter {
    private val model: AccountAddContract.Model by lazy { AccountAddModel() }

    override fun addAccount(date: Map<String, Any>) {
        execution(model.addAccount(date), object : OnResult<Any> {
            override fun onResult(dataObject: DataObject<Any>?) {
                // The DataObject is handed on as received, so the view must cope with a null
                // result.
                mView.addAccountResult(dataObject)
            }
        })
    }


}
