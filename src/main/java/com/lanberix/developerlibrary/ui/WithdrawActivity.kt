/*
 * Withdrawal screen routed at /developer/WithdrawActivity. On setup it points its clickable views
 * at the single onClick and asks the presenter for the page data, which returns through
 * setWithdrawPage and is cached in overWithdrawBean. That cached bean drives the rest of the
 * screen: the rule text, the withdraw-all fill, the checks before a withdrawal request, and
 * whether tapping the account row opens account setup or fetches the account list. The list result
 * opens a reused SelectAccountDialog whose callbacks come back to this activity. Picking an
 * account updates the cached bean in place, so later requests use that account's id.
 */
package com.lanberix.developerlibrary.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.example.arouter.log.ALog
import com.lanberix.developerlibrary.R
import com.lanberix.developerlibrary.mvp.contract.WithdrawContract
import com.lanberix.developerlibrary.mvp.presenter.WithdrawPresenter
import com.drasalia.basecommonlib.BmConstant
import com.drasalia.basecommonlib.base.SyvimexMvpActivity
import com.drasalia.basecommonlib.bean.WithdrawAccountBean
import com.drasalia.basecommonlib.bean.WithdrawPageBean
import com.drasalia.basecommonlib.dialog.BMDialogUtils
import com.drasalia.basecommonlib.dialog.CommonHintDialog
import com.drasalia.basecommonlib.dialog.SelectAccountDialog
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.ui.CommonWebViewActivity
import com.drasalia.basecommonlib.utils.MD5Util
import com.drasalia.basecommonlib.widget.BaseActionBar
import java.util.ArrayList

/**
 * Implements both the presenter's view callbacks and the account dialog's listener, so presenter
 * results and dialog taps both arrive in this class.
 */
@Route(path = "/developer/WithdrawActivity")
class WithdrawActivity : SyvimexMvpActivity<WithdrawPresenter>(), WithdrawContract.View,
    SelectAccountDialog.OnSelectAccountListener {
    override fun layoutId(): Int {
        return R.layout.activity_withdraw
    }

    override fun initViews() {
        super.initViews()
        findViewById<BaseActionBar>(R.id.action_bar).setActionBarBackgroundColor("#ffffff")
        findViewById<BaseActionBar>(R.id.action_bar).setBackBtnResource(R.drawable.back_black)
        findViewById<BaseActionBar>(R.id.action_bar).setMiddleTitle(
            R.string.balance_withdrawal,
            "#000000"
        )
        findViewById<BaseActionBar>(R.id.action_bar).setRightTitle(R.string.withdraw_record, "#505050")
        findViewById<BaseActionBar>(R.id.action_bar).backBtn.setOnClickListener(View.OnClickListener { finish() })
        // The action bar's right title reaches onClick under the id_tv_view_actionBar_rightTitle
        // branch.
        val rightTitle = findViewById<BaseActionBar>(R.id.action_bar).rightTitle
        rightTitle.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_rule).setOnClickListener(this)
        findViewById<Button>(R.id.btn_complete).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_withdraw_all).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_account).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_service).setOnClickListener(this)
        // The fetch runs after the listeners are set. Until it succeeds, overWithdrawBean stays
        // null, so taps on submit and withdraw-all do nothing.
        val publicParams: Map<String, Any> = MD5Util.getPublicParams()
        mPresenter!!.getWithdrawPage(publicParams)
    }

    /**
     * Stays null until a page load succeeds. Its balance is in units a hundred times the entered
     * amount: a balance of 12345 is filled in as 123.45.
     */
    private var overWithdrawBean: WithdrawPageBean? = null
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.id_tv_view_actionBar_rightTitle -> {
                WithdrawRecordActivity.jumpDeveloperRecord(context)
            }
            // Shows the server's rules text once the page has loaded, and the bundled string
            // before that.
            R.id.tv_rule -> CommonHintDialog.newInstant(
                if (overWithdrawBean != null) overWithdrawBean!!.scriptWithdrawalRules else getString(R.string.withdraw_rule_info),
                getString(R.string.withdraw_rule),
                getString(R.string.know)
            ).show(supportFragmentManager, "hint")
            R.id.btn_complete -> {
                if (overWithdrawBean != null) {
                    try {
                        val text = findViewById<EditText>(R.id.et_money).text
                        val dText = text.toString()
                        val ua: WithdrawAccountBean? = overWithdrawBean!!.userWithdrawalAccount
                        if (ua == null || ua.id == 0 || TextUtils.isEmpty(ua.accountNo)) {
                            toast("请先设置到账账户")
                        } else if (overWithdrawBean!!.balance <= 100) {
                            toast("当前余额不足以提现")
                        } else if (dText.toDouble() < 1) {
                            toast("单笔提现金额不得低于1元")
                        } else if (dText.toDouble() * 100 > overWithdrawBean!!.balance) {
                            toast("输入金额已超过当前余额，请输入正确的金额")
                        } else {
                            val map: MutableMap<String, Any> = MD5Util.getPublicParams()
                            // Read from the cached bean, which setSelectAccount may have changed
                            // after the page loaded.
                            map["accountId"] = overWithdrawBean!!.userWithdrawalAccount!!.id
                            // Sends the entered value with its fraction dropped: 12.9 is sent as
                            // 12.
                            map["amount"] = dText.toDouble().toLong()
                            mPresenter!!.withdrawApply(map)
                            showLoadingDialog("提现申请中")
                        }
                    }catch (e:Exception){
                        toast("请输入正确的金额")
                    }

                }
            }

            R.id.tv_withdraw_all -> {
                if (overWithdrawBean != null) {
                    if (overWithdrawBean!!.balance <= 100) {
                        toast("当前余额不足以提现")
                    } else {
                        // Divides by 100.0 for display, so 12345 becomes "123.45" and 12340
                        // becomes "123.4".
                        findViewById<EditText>(R.id.et_money).setText("${overWithdrawBean!!.balance/100.0}")
                    }
                }
            }
            R.id.ll_account -> {
                // Uses the same no-account test as submit and setWithdrawPage: a missing account,
                // an id of 0 or an empty account number all count as having no usable account.
                if (overWithdrawBean?.userWithdrawalAccount == null || overWithdrawBean?.userWithdrawalAccount?.id == 0 || TextUtils.isEmpty(
                        overWithdrawBean?.userWithdrawalAccount?.accountNo
                    )
                ) {
                    WithdrawAccountActivity.startAccount(this)
                } else {
                    val params = MD5Util.getPublicParams()
                    mPresenter?.getAccountList(params)
                }
            }
            R.id.ll_service -> {
                CommonWebViewActivity.startWebView(context, BmConstant.HELP, "客服中心")
            }
        }
    }

    override fun setWithdrawPage(data: DataObject<WithdrawPageBean>?) {
        // A null result and a non-1 status both only toast. The non-1 case falls back to the
        // network error text when the message is empty.
        if (data == null) toast(getString(R.string.network_err))
        else if (data.status != 1) {
            toast(
                if (TextUtils.isEmpty(data.msg)) getString(R.string.network_err) else data.msg
            )
        } else {
            // Returns before caching, so whatever bean was cached before (possibly null) stays in
            // use.
            if (data.content == null) return
            val ua: WithdrawAccountBean? = data.content!!.userWithdrawalAccount
            if (ua == null || ua.id == 0 || TextUtils.isEmpty(ua.accountNo)) {
                findViewById<LinearLayout>(R.id.ll_account_info).visibility = View.GONE
                findViewById<TextView>(R.id.tv_not_account).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.ll_account_info).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_not_account).visibility = View.GONE
                findViewById<TextView>(R.id.tv_account_user).text = ua.accountNo
            }
            // Shows balanceStr exactly as the server sends it and appends a trailing comma.
            findViewById<TextView>(R.id.tv_withdraw_money).text =
                "当前资金余额：" + data.content!!.balanceStr + "，"
            overWithdrawBean = data.content
        }
    }

    private var selectAccountDialog: SelectAccountDialog? = null
    override fun setAccountList(data: DataObject<ArrayList<WithdrawAccountBean>>?) {
        if (data == null) toast(getString(R.string.network_err))
        else if (data.status != 1) {
            toast(
                if (TextUtils.isEmpty(data.msg)) getString(R.string.network_err) else data.msg
            )
        } else {
            // The dialog is created once and reused on later list refreshes. Its listener is
            // attached only when it is created.
            selectAccountDialog ?: let {
                selectAccountDialog = SelectAccountDialog()
                selectAccountDialog?.setListener(this)
            }

            // Marks the first account with state 1 as selected before the dialog opens. content!!
            // throws if a successful response carries no list.
            for (bean in data.content!!) {
                if (bean.state == 1) {
                    setSelectAccount(bean)
                    break
                }
            }
            selectAccountDialog?.setData(data.content!!)
            selectAccountDialog?.show(supportFragmentManager, "selectAccount")
        }
    }

    override fun withdrawApplicationResult(data: DataObject<Any>?) {
        if (data == null) toast(getString(R.string.network_err))
        else if (data.status == 1) {
            toast("提现申请成功")
            WithdrawRecordActivity.jumpDeveloperRecord(context)
            finish()
        } else if (data.status == 23907009) {
            BMDialogUtils.getDialogTwoBtn(
                this,
                "实名认证提醒",
                "提现需先完成实名认证，实名认证的身份信息需与到账账户的账户信息一致，否则提现无法审核通过",
                "取消",
                "实名认证\n",
                { _, i ->
                    if (i == 3) {
                       // Navigates to the authentication route only when the callback reports
                       // index 3.
                       ARouter.getInstance()
                            .build("/user/AuthenticateActivity")
                            .navigation()
                    }
                }
            ).show()
        } else {
            toast(
                if (TextUtils.isEmpty(data.msg)) getString(R.string.network_err) else data.msg
            )
        }
    }

    override fun showLoading() {
        showLoadingDialog("加载中")
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun onError(throwable: Throwable?) {
        // Logs only non-empty messages. It always toasts and hides the loading dialog, which also
        // closes the dialog that submit opened.
        if (throwable != null && !TextUtils.isEmpty(throwable.message)) ALog.e(throwable.message)
        toast(getString(R.string.network_err))
        hideLoading()
    }

    override fun initPresenter(): WithdrawPresenter {
        return WithdrawPresenter()
    }

    /**
     * Opens account management and closes the picker.
     */
    override fun clickAccountManager() {
        WithdrawAccountActivity.startAccount(this)
        selectAccountDialog?.dismissAllowingStateLoss()
    }

    override fun clickAccountAdd() {
        AccountAddActivity.startAccount(this)
    }

    /**
     * A null bean is ignored. Otherwise the screen and the cached bean are updated first, and then
     * the choice is sent to the presenter as the default account.
     */
    override fun clickAccountItem(bean: WithdrawAccountBean?) {
        if (bean != null) {
            setSelectAccount(bean)
            val params = MD5Util.getPublicParams()
            params["id"] = bean.id
            mPresenter!!.setAccountDefault(params)
            selectAccountDialog?.dismissAllowingStateLoss()
        }
    }

    /**
     * Shared by the list result and item taps. It always shows the account row, even when the
     * cached bean cannot be updated.
     */
    private fun setSelectAccount(bean: WithdrawAccountBean) {
        findViewById<LinearLayout>(R.id.ll_account_info).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_not_account).visibility = View.GONE
        findViewById<TextView>(R.id.tv_account_user).text = bean.accountNo
        // Uses safe calls, so with no page data or no account in it only the views change, and
        // submit still finds no account.
        overWithdrawBean?.userWithdrawalAccount?.accountNo = bean.accountNo
        overWithdrawBean?.userWithdrawalAccount?.id = bean.id
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only requestCode 1 is handled. Result 2 closes the picker and re-fetches the list, which
        // reopens it through setAccountList. Result 3 reloads the whole page. Any other pair is
        // ignored.
        if (resultCode == 2 && requestCode == 1) {
            selectAccountDialog?.dismissAllowingStateLoss()
            val params = MD5Util.getPublicParams()
            mPresenter!!.getAccountList(params)
        } else if (resultCode == 3 && requestCode == 1) {
            val params = MD5Util.getPublicParams()
            mPresenter!!.getWithdrawPage(params)
        }
    }
}
