/*
 * Declares the MVP roles for a withdrawal screen. The Presenter accepts parameter maps and returns
 * nothing, and the Model turns each map into a Flowable of a DataObject. The View gets the page
 * data, the account list and the apply result as nullable callbacks.
 */
package com.lanberix.developerlibrary.mvp.contract

import com.drasalia.basecommonlib.base.SyvimexView
import com.drasalia.basecommonlib.bean.WithdrawAccountBean
import com.drasalia.basecommonlib.bean.WithdrawPageBean
import com.drasalia.basecommonlib.entity.DataObject

import io.reactivex.Flowable

import java.util.ArrayList

/**
 * 提现的契约类
 */
interface WithdrawContract {
    interface View : SyvimexView {
        fun setWithdrawPage(data: DataObject<WithdrawPageBean>?)//设置账户提现页面的数据
        fun setAccountList(data: DataObject<ArrayList<WithdrawAccountBean>>?)//设置账户列表
        fun withdrawApplicationResult(data: DataObject<Any>?)//提现申请的结果
    }

    interface Model {
        fun getWithdrawPage(data: Map<String, Any>): Flowable<DataObject<WithdrawPageBean>>
        fun getAccountList(map: Map<String, Any>): Flowable<DataObject<ArrayList<WithdrawAccountBean>>>
        fun setAccountDefault(map: Map<String, Any>):Flowable<DataObject<Any>>
        fun withdrawApply(map: Map<String, Any>):Flowable<DataObject<Any>>
    }

    interface Presenter {
        fun getWithdrawPage(date: Map<String, Any>)
        fun getAccountList(map: Map<String, Any>)
        /**
         * No View callback carries the result of setting a default account, although the Model
         * returns it as DataObject<Any>.
         */
        fun setAccountDefault(map: Map<String, Any>)
        fun withdrawApply(map: Map<String, Any>)
    }
}
