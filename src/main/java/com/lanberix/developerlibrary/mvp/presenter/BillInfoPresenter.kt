/*
 * Serves two independent queries for one view, bill details and buy-alone script details. Each
 * method passes its parameter map to a lazily created model and routes the wrapped list through
 * the inherited execution helper to its own view setter; the two methods share no state in this
 * class.
 */
package com.lanberix.developerlibrary.mvp.presenter

import com.lanberix.developerlibrary.mvp.contract.BillInfoContract
import com.lanberix.developerlibrary.mvp.model.BillInfoModel
import com.drasalia.basecommonlib.base.SyvimexPresenter
import com.drasalia.basecommonlib.bean.BillInfoBean
import com.drasalia.basecommonlib.bean.BuyAloneScriptDetailsBean
import com.drasalia.basecommonlib.entity.DataObject
import java.util.ArrayList

class BillInfoPresenter : SyvimexPresenter<BillInfoContract.View>(), BillInfoContract.Presenter {
    private val model: BillInfoContract.Model by lazy { BillInfoModel() }
    override fun getBillInfo(data: Map<String, Any>) {
        execution(model.getBillInfo(data), object : OnResult<ArrayList<BillInfoBean>> {
            override fun onResult(dataObject: DataObject<ArrayList<BillInfoBean>>?) {
                // Forwarded even when null, so setBillInfo must accept a missing result.
                mView.setBillInfo(dataObject)
            }
        })
    }

    override fun getBuyAloneScriptDetail(data: Map<String, Any>) {
        execution(model.getBuyAloneScriptDetail(data),object :OnResult<ArrayList<BuyAloneScriptDetailsBean>>{
            override fun onResult(dataObject: DataObject<ArrayList<BuyAloneScriptDetailsBean>>) {
                mView.setBuyAloneScriptDetail(dataObject)
            }
        })

    }
}
