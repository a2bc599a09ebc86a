/*
 * Supplies the all-bills data by passing the parameter map straight through to the shared request
 * client's user API and returning the resulting Flowable without transforming it.
 */
package com.lanberix.developerlibrary.mvp.model

import com.lanberix.developerlibrary.mvp.contract.BillAllContract
import com.drasalia.basecommonlib.bean.BillAllBean
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.http.BmRequestClient

import io.reactivex.Flowable

class BillAllModel : BillAllContract.Model{
    override fun getBillAll(data: Map<String, Any>): Flowable<DataObject<BillAllBean>> {
        return BmRequestClient.getInstance().getUserApi().getBillAll(data)
    }
}
