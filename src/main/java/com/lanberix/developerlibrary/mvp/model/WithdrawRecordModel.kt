/*
 * Fetches withdrawal records of two kinds, developer and integral, each through its own user-API
 * endpoint; both return a WithdrawRecordBean in a DataObject, so callers can treat the results
 * alike.
 */
package com.lanberix.developerlibrary.mvp.model

import com.lanberix.developerlibrary.mvp.contract.WithdrawRecordContract
import com.drasalia.basecommonlib.bean.WithdrawRecordBean
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.http.BmRequestClient
import io.reactivex.Flowable

/**
 * 收入记录实现类
 */
class WithdrawRecordModel:WithdrawRecordContract.Model {
    /**
     * Calls userApi.getWithdrawRecord, whose name has no developer prefix.
     */
    override fun getDeveloperWithdrawRecord(data: Map<String, Any>): Flowable<DataObject<WithdrawRecordBean>> {
        return BmRequestClient.getInstance().userApi.getWithdrawRecord(data)
    }

    override fun getIntegralWithdrawRecord(data: Map<String, Any>): Flowable<DataObject<WithdrawRecordBean>> {
        return BmRequestClient.getInstance().userApi.getIntegralWithdrawRecord(data)
    }
}
