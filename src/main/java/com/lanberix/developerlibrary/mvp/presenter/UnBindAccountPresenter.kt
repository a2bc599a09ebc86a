/*
 * Runs an account-unbinding flow against a lazily built model. Each request is composed with
 * RxScheduler.FlowableIoOnMain() and bound with mView.bindAutoDispose(). checkCode sends a
 * verification request, and when the response status is 1 it calls removeAccount itself, so
 * removal always follows a passed check. Results reach the view only while it is attached, but
 * errors go to mView.onError without that check.
 */
package com.lanberix.developerlibrary.mvp.presenter

import android.text.TextUtils

import com.example.arouter.ArouterApplcation
import com.lanberix.developerlibrary.R
import com.lanberix.developerlibrary.mvp.contract.UnBindAccountContract
import com.lanberix.developerlibrary.mvp.model.UnBindAccountModel
import com.drasalia.basecommonlib.base.SyvimexPresenter
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.http.RxScheduler
import com.drasalia.basecommonlib.utils.MD5Util
import com.drasalia.basecommonlib.utils.ToastTools

@Deprecated("已废弃")
class UnBindAccountPresenter : SyvimexPresenter<UnBindAccountContract.View>(), UnBindAccountContract.Presenter{
    /**
     * The model is created on first use, so none exists until the first request is made.
     */
    private val model: UnBindAccountContract.Model by lazy {
        UnBindAccountModel()
    }

    /**
     * The response is forwarded as is, possibly null, and the view decides whether it succeeded.
     */
    override fun sendSms(date: Map<String, Any>) {
        model.sendSms(date).compose(RxScheduler.FlowableIoOnMain()).`as`(mView.bindAutoDispose())
                .subscribe({ t: DataObject<Any>? ->
                    if (isViewAttach) {
                        mView.sendSmsRequest(t)
                    }
                }, { t: Throwable? ->
                    mView.onError(t)
                })

    }

    override fun removeAccount(date: Map<String, Any>) {
        model.removeAccount(date).compose(RxScheduler.FlowableIoOnMain()).`as`(mView.bindAutoDispose())
                .subscribe({ t ->
                    if (isViewAttach) {
                        mView.removeAccountRequest(t)
                    }
                }, { t: Throwable? ->
                    mView.onError(t)
                })

    }

    /**
     * The id is not part of date; it is only placed into the removal request. For example, a
     * status of 1 calls removeAccount with the public params plus "id" set to id, while a status
     * of 0 hides loading and shows a toast.
     */
    override fun checkCode(date: Map<String, Any>, id: Int) {
        model.checkCode(date).compose(RxScheduler.FlowableIoOnMain()).`as`(mView.bindAutoDispose())
                .subscribe({ t ->
                    if (isViewAttach) {
                        if (t != null) {
                            // Code verified: go on and remove the account
                            if (t.status == 1) {
                                // A fresh public-params map shadows the date parameter, so the
                                // removal request carries only the public params and the id, not
                                // the verification fields.
                                val date = MD5Util.getPublicParams()
                                date["id"] = id
                                removeAccount(date)
                            } else {
                                // Loading is hidden here because the flow stops; this code does
                                // not hide it on the status 1 path.
                                mView.hideLoading()
                                ToastTools.showToast(if (TextUtils.isEmpty(t.msg)) ArouterApplcation.getInstance().resources.getString(R.string.network_err) else t.msg)
                            }
                        } else{
                            // A null response is shown as the network error message.
                            mView.hideLoading()
                            ToastTools.showToast(ArouterApplcation.getInstance().resources.getString(R.string.network_err))
                        }
                    }
                }, { t: Throwable? ->
                    mView.onError(t)
                })

    }
}
