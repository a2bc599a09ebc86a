/*
 * Declares code checking, SMS sending and account removal, each a Model call returning a Flowable
 * of DataObject<Any>; the whole interface is marked deprecated.
 */
package com.lanberix.developerlibrary.mvp.contract

import com.drasalia.basecommonlib.base.SyvimexView
import com.drasalia.basecommonlib.entity.DataObject
import io.reactivex.Flowable

@Deprecated(message = "已废弃")
interface UnBindAccountContract {
    interface Model {
        fun checkCode(date: Map<String, Any>): Flowable<DataObject<Any>>

        fun sendSms(data: Map<String, Any>): Flowable<DataObject<Any>>

        fun removeAccount(date: Map<String, Any>): Flowable<DataObject<Any>>
    }

    interface View : SyvimexView {
        fun sendSmsRequest(data: DataObject<Any>?)

        fun removeAccountRequest(data: DataObject<Any>?)
    }

    interface Presenter {
        /**
         * Takes an id in addition to the map that Model.checkCode receives, and no View callback
         * covers the check's result.
         */
        fun checkCode(date: Map<String, Any>, id: Int)

        fun sendSms(date: Map<String, Any>)

        fun removeAccount(date: Map<String, Any>)
    }
}
