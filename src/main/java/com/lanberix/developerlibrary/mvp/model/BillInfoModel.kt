/*
 * Provides two list-valued requests for the bill Model, bill info and split-revenue details. Each
 * passes its map unchanged to the shared request client's user API.
 */
package com.lanberix.developerlibrary.mvp.model

import com.lanberix.developerlibrary.mvp.contract.BillInfoContract
import com.drasalia.basecommonlib.bean.BillInfoBean
import com.drasalia.basecommonlib.bean.BuyAloneScriptDetailsBean
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.http.BmRequestClient

import io.reactivex.Flowable

import java.util.ArrayList

class BillInfoModel : BillInfoContract.Model{
    /**
     * 账单信息
     */
    override fun getBillInfo(data: Map<String, Any>): Flowable<DataObject<ArrayList<BillInfoBean>>> {
        return BmRequestClient.getInstance().getUserApi().getBillInfo(data)
    }

    /**
     * 分账受益详情
     */
    override fun getBuyAloneScriptDetail(data: Map<String, Any>): Flowable<DataObject<ArrayList<BuyAloneScriptDetailsBean>>> {
        // Reaches the user API through Kotlin property syntax, which resolves to the same
        // getUserApi() getter that getBillInfo calls explicitly.
        return BmRequestClient.getInstance().userApi.getBuyAloneScriptDetail(data)
    }


}
