/*
 * Declares two bill requests, bill info and single-purchase script details. Each is a Model call
 * returning a Flowable, a Presenter call taking the same map, and a View setter for the emitted
 * DataObject.
 */
package com.lanberix.developerlibrary.mvp.contract

import com.drasalia.basecommonlib.base.SyvimexView
import com.drasalia.basecommonlib.bean.BillInfoBean
import com.drasalia.basecommonlib.bean.BuyAloneScriptDetailsBean
import com.drasalia.basecommonlib.entity.DataObject
import io.reactivex.Flowable
import java.util.ArrayList

interface BillInfoContract {
    interface Model {
        fun getBillInfo(data: Map<String, Any>): Flowable<DataObject<ArrayList<BillInfoBean>>>

        fun getBuyAloneScriptDetail(data: Map<String, Any>): Flowable<DataObject<ArrayList<BuyAloneScriptDetailsBean>>>
    }

    interface View : SyvimexView {
        fun setBillInfo(userIncome: DataObject<ArrayList<BillInfoBean>>?)

        /**
         * Unlike setBillInfo, this callback takes a non-null DataObject.
         */
        fun setBuyAloneScriptDetail(data: DataObject<ArrayList<BuyAloneScriptDetailsBean>>)
    }

    interface Presenter {
        fun getBillInfo(data: Map<String, Any>)

        fun getBuyAloneScriptDetail(data: Map<String, Any>)
    }
}
