/*
 * Declares the MVP roles for a paged withdrawal-record screen. The Model has separate developer
 * and integral record requests that return the same WithdrawRecordBean wrapper, and the single
 * View callback can take either result.
 */
package com.lanberix.developerlibrary.mvp.contract

import com.drasalia.basecommonlib.base.SyvimexView
import com.drasalia.basecommonlib.bean.WithdrawRecordBean
import com.drasalia.basecommonlib.entity.DataObject

import io.reactivex.Flowable

/**
 * 提现记录契约类
 */
interface WithdrawRecordContract {

    interface View : SyvimexView {
        fun setWithdrawRecord(userIncome: DataObject<WithdrawRecordBean>?)
    }

    interface Model {
        fun getDeveloperWithdrawRecord(data: Map<String, Any>): Flowable<DataObject<WithdrawRecordBean>>
        fun getIntegralWithdrawRecord(data: Map<String, Any>): Flowable<DataObject<WithdrawRecordBean>>
    }

    interface Presenter {
        fun getWithdrawRecord(pageNum:Int, pageSize:Int, type:String)
    }
}
