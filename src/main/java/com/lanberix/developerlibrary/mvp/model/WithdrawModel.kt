/*
 * Supplies the withdrawal screen with four user-API calls: page data, the account list, setting a
 * default account and submitting a withdrawal application. Each method only forwards its map and
 * returns the Flowable, so request fields and call order are set by the caller.
 */
package com.lanberix.developerlibrary.mvp.model

import com.lanberix.developerlibrary.mvp.contract.WithdrawContract
import com.drasalia.basecommonlib.bean.WithdrawAccountBean
import com.drasalia.basecommonlib.bean.WithdrawPageBean
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.http.BmRequestClient
import io.reactivex.Flowable
import java.util.ArrayList

/**
 * 提现实现类
 */
class WithdrawModel : WithdrawContract.Model {
    /**
     * Calls userApi.getAccountPage, whose name differs from this method's.
     */
    override fun getWithdrawPage(data: Map<String, Any>): Flowable<DataObject<WithdrawPageBean>> {
        return BmRequestClient.getInstance().userApi.getAccountPage(data)
    }

    /**
     * Same userApi.getAccountList call that WithdrawAccountModel makes.
     */
    override fun getAccountList(map: Map<String, Any>): Flowable<DataObject<ArrayList<WithdrawAccountBean>>> {
        return BmRequestClient.getInstance().userApi.getAccountList(map)
    }

    override fun setAccountDefault(map: Map<String, Any>): Flowable<DataObject<Any>> {
        return BmRequestClient.getInstance().userApi.setAccountDefault(map)
    }

    override fun withdrawApply(map: Map<String, Any>): Flowable<DataObject<Any>> {
        return BmRequestClient.getInstance().userApi.withdrawApply(map)
    }
}
