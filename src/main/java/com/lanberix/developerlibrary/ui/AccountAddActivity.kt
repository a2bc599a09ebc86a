/*
 * Collects a withdrawal account from one text field, checks it locally, and submits it through
 * AccountAddPresenter together with the shared public parameters. The presenter answers through
 * showLoading, hideLoading, addAccountResult or onError. On a success status the screen sets
 * result code 2 and closes, so a caller that launched it with startAccount can tell the outcome
 * from the result code. An input filter limits which characters can be typed into the field.
 */
package com.lanberix.developerlibrary.ui

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import com.example.arouter.log.ALog
import com.lanberix.developerlibrary.R
import com.lanberix.developerlibrary.mvp.contract.AccountAddContract
import com.lanberix.developerlibrary.mvp.presenter.AccountAddPresenter
import com.drasalia.basecommonlib.base.SyvimexMvpActivity
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.utils.MD5Util
import kotlinx.android.synthetic.main.activity_account_add.*
import java.util.regex.Pattern

/**
 * description ：添加提现账户
 */
class AccountAddActivity : SyvimexMvpActivity<AccountAddPresenter>(), AccountAddContract.View {

    companion object {
        fun startAccount(activity: Activity) {
            // The screen is launched for a result with request code 1, so the caller gets the
            // result code set in addAccountResult through its onActivityResult.
            activity.startActivityForResult(Intent(activity, AccountAddActivity::class.java),1)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            tv_determine -> {
                val account = et_user.text.toString()
                if (TextUtils.isEmpty(account)) {
                    toast("提现账号不能为空")
                    return
                }
                // The account is put into the shared public parameter map, and the whole map is
                // handed to the presenter.
                val params = MD5Util.getPublicParams()
                params["account"] = account
                mPresenter.addAccount(params)
            }
        }
    }

    override fun setEvents() {
        action_bar.setActionBarBackgroundColor("#ffffff")
        action_bar.setBackBtnResource(R.drawable.back_black)
        action_bar.setMiddleTitle(R.string.withdraw_account_setting, "#000000")
        action_bar.backBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        // Rejects any input containing characters outside letters, digits, '@', '.' and '_'
        val filter = object : InputFilter {
            var pattern: Pattern = Pattern.compile("[^a-zA-Z0-9@._]");
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
            ): String? {
                val matcher = pattern.matcher(source)
                // find() looks for any disallowed character anywhere in the inserted text, and
                // returning null keeps the input unchanged.
                if (!matcher.find()) {
                    return null
                } else {
                    toast("只能输入汉字,英文，数字")
                    // Returning an empty string discards the whole inserted chunk, not only the
                    // bad characters: pasting "ab#c" inserts nothing because '#' matches.
                    return ""
                }
            }
        }
        et_user.filters = arrayOf<InputFilter>(filter)
        registerOnClick(tv_determine)
    }

    override fun initPresenter(): AccountAddPresenter = AccountAddPresenter()

    override fun layoutId(): Int = R.layout.activity_account_add

    override fun addAccountResult(data: DataObject<Any>?) {
        if (data != null) {
            if (data.status == 1) {
                toast("添加成功")
                // Status 1 counts as success, and result code 2 is what the launching screen
                // receives.
                setResult(2)
                finish()
            } else {
                // The generic network error text is used when the server message is empty.
                toast(if (TextUtils.isEmpty(data.msg)) getString(R.string.network_err) else data.msg)
            }
        } else {
            toast(getString(R.string.network_err))
        }
    }

    override fun showLoading() {
        showLoadingDialog("添加中")
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    /**
     * The throwable, when present, is only logged, and the user always sees the generic network
     * error.
     */
    override fun onError(throwable: Throwable?) {
        if (throwable != null) {
            ALog.i(throwable.message)
        }
        toast(getString(R.string.network_err))
    }
}
