/*
 * Fetches the full bill data for the view: getBillAll passes the caller's parameter map to the
 * model, and the inherited execution helper delivers the wrapped BillAllBean back through a
 * callback.
 */
package com.lanberix.developerlibrary.mvp.presenter

import com.lanberix.developerlibrary.mvp.contract.BillAllContract
import com.lanberix.developerlibrary.mvp.model.BillAllModel
import com.drasalia.basecommonlib.base.SyvimexPresenter
import com.drasalia.basecommonlib.bean.BillAllBean
import com.drasalia.basecommonlib.entity.DataObject

class BillAllPresenter : SyvimexPresenter<BillAllContract.View>(), BillAllContract.Presenter {
    private val model: BillAllContract.Model by lazy { BillAllModel() }

    override fun getBillAll(data: Map<String, Any>) {
        execution(model.getBillAll(data), object : OnResult<BillAllBean> {
            override fun onResult(dataObject: DataObject<BillAllBean>?) {
                // A null DataObject reaches the view unchecked.
                mView.setBillAll(dataObject)
            }
        })
    }
}
