package com.lanberix.developerlibrary.ui

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.example.arouter.log.ALog
import com.lanberix.developerlibrary.R
import com.lanberix.developerlibrary.mvp.contract.UnBindAccountContract
import com.lanberix.developerlibrary.mvp.presenter.UnBindAccountPresenter
import com.jakewharton.rxbinding2.view.RxView
import com.drasalia.basecommonlib.base.SyvimexMvpActivity
import com.drasalia.basecommonlib.download.StringUtils
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.utils.MD5Util
import com.drasalia.basecommonlib.utils.SPUtils
import com.drasalia.basecommonlib.widget.BaseActionBar

import java.util.concurrent.TimeUnit

/**
 * Verifies the saved phone number with an SMS code and then asks the presenter to check the code
 * together with the account id from the intent; a status of 1 from that request closes the screen
 * with result code 2.
 */
@Deprecated("已废弃")
class UnBindAccountActivity : SyvimexMvpActivity<UnBindAccountPresenter>(), UnBindAccountContract.View {
    /**
     * Countdown seconds for the resend button, reset to 60 once it reaches zero so every countdown
     * starts from a full minute.
     */
    private var time = 60
    /**
     * Account id from the INTENT_ID extra, 0 when the caller passed none.
     */
    private var id = 0
    private var phone: String = ""
    /**
     * Each message lowers time by one, shows it on tv_send and reposts itself one second later
     * until time reaches 0; for example the first message after a send shows 59s and the sixtieth
     * restores the button.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            time--
            findViewById<TextView>(R.id.tv_send).text = Html.fromHtml(
                    "<font color='#ff0000'>$time"
                            + "s后</font><font color='#000000'>重新获取</font>")
            // The button stays disabled while counting, so its click stream gets no taps and
            // cannot start a second countdown chain.
            findViewById<TextView>(R.id.tv_send).isEnabled = false
            if (time > 0) {
                sendMessageDelayed(obtainMessage(), 1000)
            } else {
                // Reset before re-enabling so the next successful send counts down from 60 again.
                time = 60
                findViewById<TextView>(R.id.tv_send).setText(R.string.get_identifying_code)
                findViewById<TextView>(R.id.tv_send).isEnabled = true
            }
        }
    }

    override fun initEventBus(): Boolean {
        return false
    }

    override fun onClick(v: View?) {}

    override fun layoutId(): Int {
        return R.layout.activity_account_unbind
    }

    override fun initViews() {
        super.initViews()
        findViewById<BaseActionBar>(R.id.action_bar).setActionBarBackgroundColor("#ffffff")
        findViewById<BaseActionBar>(R.id.action_bar).setBackBtnResource(R.drawable.back_black)
        findViewById<BaseActionBar>(R.id.action_bar).setMiddleTitle(R.string.unbind_verification, "#000000")
        findViewById<BaseActionBar>(R.id.action_bar).backBtn.setOnClickListener {
            finish()
        }
    }

    override fun initDatas() {}

    override fun setEvents() {
        // The phone is read once here, so the masked number shown and the number sent in both
        // requests are the same.
        phone = SPUtils.getPhone()
        findViewById<TextView>(R.id.tv_phone).text = StringUtils.hideTel(phone)
        val intent = intent
        id = intent.getIntExtra(INTENT_ID, 0)
        //发送验证码
        RxView.clicks(findViewById<TextView>(R.id.tv_send)).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            val params = MD5Util.getPublicNewParams(this@UnBindAccountActivity)
            params["mobile"] = phone
            params["identityType"] = "lewan"
            params["productCode"] = "lewan"
            mPresenter.sendSms(params)
        }
        RxView.clicks(findViewById<TextView>(R.id.tv_next)).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            val code = findViewById<EditText>(R.id.et_code).text.toString()
            // An empty code is rejected here, before any request is made or the loading dialog is
            // shown.
            if (TextUtils.isEmpty(code)) {
                toast("验证码不能为空")
                return@subscribe
            }
            val params = MD5Util.getPublicParams()
            params["mobile"] = phone
            params["verifyCode"] = code
            params["productCode"] = "lewan"
            params["identityType"] = "lewan"
            mPresenter.checkCode(params, id)
            // This dialog stays up until removeAccountRequest or onError dismisses it.
            showLoadingDialog("解绑中")
        }
    }

    override fun initPresenter(): UnBindAccountPresenter {
        return UnBindAccountPresenter()
    }

    /**
     * Result of sendSms: status 1 posts the first countdown message, while any other status shows
     * the server message, or the network error text when that message is empty or data is null.
     */
    override fun sendSmsRequest(data: DataObject<Any>?) {
        if (data != null) {
            if (data.status == 1) { //发送成功
                handler.sendMessage(handler.obtainMessage())
                toast(getString(R.string.send_identifying_code_to_tel_success))
            } else {
                toast(if (TextUtils.isEmpty(data.msg)) getString(R.string.network_err) else data.msg)
            }
        } else {
            toast(getString(R.string.network_err))
        }
    }

    /**
     * Every branch ends in hideLoading, so the dialog opened by the next button is dismissed even
     * when removal fails.
     */
    override fun removeAccountRequest(data: DataObject<Any>?) {
        if (data != null) {
            if (data.status == 1) {
                dismissLoadingDialog()
                toast("移除成功")
                setResult(2)
                finish()
            } else {
                toast(if (TextUtils.isEmpty(data.msg)) getString(R.string.network_err) else data.msg)
            }
        } else {
            toast(getString(R.string.network_err))
        }
        hideLoading()
    }

    override fun showLoading() {
        showLoadingDialog("加载中")
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    /**
     * The throwable is logged only when its message is non-empty, but the network error toast is
     * shown in every case.
     */
    override fun onError(throwable: Throwable?) {
        hideLoading()
        if (throwable != null) {
            if (!TextUtils.isEmpty(throwable.message)) {
                ALog.e(throwable.message)
            }
        }
        toast(getString(R.string.network_err))
    }

    companion object {
        private const val INTENT_ID = "id"
        /**
         * Starts this screen with request code 1, so the caller's onActivityResult sees result
         * code 2 after a successful removal.
         */
        fun startUnBind(id: Int, activity: Activity) {
            val intent = Intent(activity, UnBindAccountActivity::class.java)
            intent.putExtra(INTENT_ID, id)
            activity.startActivityForResult(intent, 1)
        }
    }
}
