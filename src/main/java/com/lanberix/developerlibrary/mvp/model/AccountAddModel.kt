/*
 * Implements the add-account Model by passing the caller's parameter map unchanged to the shared
 * request client's user API and returning its Flowable.
 */
package com.lanberix.developerlibrary.mvp.model

import com.lanberix.developerlibrary.mvp.contract.AccountAddContract
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.http.BmRequestClient

import io.reactivex.Flowable

class AccountAddModel : AccountAddContract.Model{
    /**
     * 添加账户
     */
    override fun addAccount(data: Map<String, Any>): Flowable<DataObject<Any>> {
        return BmRequestClient.getInstance().getUserApi().addAccount(data)
    }

}
