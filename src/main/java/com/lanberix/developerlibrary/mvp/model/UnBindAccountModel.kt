/*
 * Backs the unbinding flow with three separate calls to the shared user API, each forwarding its
 * map unchanged. The code itself imposes no order, so any sequencing between sending the SMS,
 * checking the code and removing the account is left to the caller.
 */
package com.lanberix.developerlibrary.mvp.model

import com.lanberix.developerlibrary.mvp.contract.UnBindAccountContract
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.http.BmRequestClient
import io.reactivex.Flowable

/**
 * 解绑实现类
 */
class UnBindAccountModel:UnBindAccountContract.Model {
    /**
     * Calls userApi.send2Mobile, whose name differs from this method's.
     */
    override fun sendSms(data: Map<String, Any>): Flowable<DataObject<Any>> {
        return BmRequestClient.getInstance().userApi.send2Mobile(data)
    }

    override fun removeAccount(date: Map<String, Any>): Flowable<DataObject<Any>> {
        return BmRequestClient.getInstance().userApi.removeAccount(date)
    }

    /**
     * Calls userApi.checkVerifyCode.
     */
    override fun checkCode(date: Map<String, Any>): Flowable<DataObject<Any>> {
        return BmRequestClient.getInstance().userApi.checkVerifyCode(date)
    }
}
