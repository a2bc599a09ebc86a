/*
 * Declares the integral withdrawal requests: page data, withdrawal apply, account list and setting
 * the default account. Each Model call returns a Flowable of DataObject and has a Presenter call
 * taking the same map.
 */
package com.lanberix.developerlibrary.mvp.contract

import com.drasalia.basecommonlib.base.SyvimexView
import com.drasalia.basecommonlib.bean.IntegralWithdrawPageBean
import com.drasalia.basecommonlib.bean.WithdrawAccountBean
import com.drasalia.basecommonlib.entity.DataObject
import io.reactivex.Flowable
import java.util.ArrayList

interface IntegralWithdrawContract {
    interface Model {
        fun getIntegralWithdrawPage(data: Map<String, Any>): Flowable<DataObject<IntegralWithdrawPageBean>>

        fun integralWithdrawApply(map: Map<String, Any>): Flowable<DataObject<Any>>

        fun getAccountList(map: Map<String, Any>): Flowable<DataObject<ArrayList<WithdrawAccountBean>>>

        /**
         * Has no View callback, unlike the other three Model calls.
         */
        fun setAccountDefault(map: Map<String, Any>): Flowable<DataObject<Any>>
    }

    interface View : SyvimexView {
        fun setIntegralWithdrawPage(data: DataObject<IntegralWithdrawPageBean>)

        /**
         * Takes the type integralWithdrawApply emits, nullable; the matching Presenter call is
         * named withdrawApply.
         */
        fun withdrawApplicationResult(data: DataObject<Any>?)

        fun setAccountList(data: DataObject<ArrayList<WithdrawAccountBean>>?)
    }

    interface Presenter {
        fun getIntegralWithdrawPage(data: Map<String, Any>)

        fun withdrawApply(map: Map<String, Any>)

        fun getAccountList(map: Map<String, Any>)

        fun setAccountDefault(map: Map<String, Any>)
    }
}
