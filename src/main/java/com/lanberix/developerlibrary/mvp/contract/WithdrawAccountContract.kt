/*
 * Defines the three MVP roles for a withdrawal-account list screen. The Model returns RxJava
 * Flowables for fetching and deleting accounts, and the Presenter takes the same parameter maps
 * with no return value. The View receives each result, possibly null, through a callback.
 */
package com.lanberix.developerlibrary.mvp.contract

import com.drasalia.basecommonlib.base.SyvimexView
import com.drasalia.basecommonlib.bean.WithdrawAccountBean
import com.drasalia.basecommonlib.entity.DataObject

import io.reactivex.Flowable

import java.util.ArrayList

/**
 * 更换账户的契约类
 */
interface WithdrawAccountContract {
    interface View : SyvimexView {
        fun setAccountList(data: DataObject<ArrayList<WithdrawAccountBean>>?)//设置账户列表
        fun removeAccountRequest(data: DataObject<Any>?)//删除账户请求的结果
    }
    interface Model {
        fun getAccountList(map: Map<String, Any>): Flowable<DataObject<ArrayList<WithdrawAccountBean>>>
        fun removeAccount(date:Map<String, Any>):Flowable<DataObject<Any>>
    }

    interface Presenter {
        fun getAccountList(map: Map<String, Any>)
        fun removeAccount(date:Map<String, Any>)
    }
}
