/*
 * Lists and removes withdrawal accounts through the shared user API, forwarding each map unchanged
 * and returning the Flowable.
 */
package com.lanberix.developerlibrary.mvp.model

import com.lanberix.developerlibrary.mvp.contract.WithdrawAccountContract
import com.drasalia.basecommonlib.bean.WithdrawAccountBean
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.http.BmRequestClient
import io.reactivex.Flowable
import java.util.ArrayList

/**
 * 提现账户实现类
 */
class WithdrawAccountModel:WithdrawAccountContract.Model {
    override fun getAccountList(map: Map<String, Any>): Flowable<DataObject<ArrayList<WithdrawAccountBean>>> {
        return BmRequestClient.getInstance().userApi.getAccountList(map)
    }

    /**
     * Uses the same userApi.removeAccount endpoint as UnBindAccountModel, so changing that
     * endpoint's parameters affects both models.
     */
    override fun removeAccount(date: Map<String, Any>): Flowable<DataObject<Any>> {
        return BmRequestClient.getInstance().userApi.removeAccount(date)
    }
}
