/*
 * Lets the user turn points into a cash withdrawal to a saved account. The screen loads page data
 * through the presenter on start, and setIntegralWithdrawPage stores it in integralWithdrawBean.
 * The input watcher, the submit checks, the account row and the rules dialog all read that field.
 * Account changes can come from the selection dialog, from returning from other account screens,
 * or from a server reload, and each path writes back into the same stored bean. Results of
 * submitting come back through withdrawApplicationResult, which decides between success, a
 * real-name prompt or an error toast.
 */
package com.lanberix.developerlibrary.ui

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.example.arouter.log.ALog
import com.lanberix.developerlibrary.R
import com.lanberix.developerlibrary.mvp.contract.IntegralWithdrawContract
import com.lanberix.developerlibrary.mvp.presenter.IntegralWithdrawPresenter
import com.drasalia.basecommonlib.BmConstant
import com.drasalia.basecommonlib.base.SyvimexMvpActivity
import com.drasalia.basecommonlib.bean.IntegralWithdrawPageBean
import com.drasalia.basecommonlib.bean.WithdrawAccountBean
import com.drasalia.basecommonlib.dialog.BMDialogUtils
import com.drasalia.basecommonlib.dialog.BmCommonDialog
import com.drasalia.basecommonlib.dialog.CommonHintDialog
import com.drasalia.basecommonlib.dialog.SelectAccountDialog
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.event.ExchangeEvent
import com.drasalia.basecommonlib.ui.CommonWebViewActivity
import com.drasalia.basecommonlib.utils.MD5Util

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_withdraw_integral.*
import org.greenrobot.eventbus.EventBus

/**
 * 积分提现界面
 */
@Route(path = "/developer/IntegralWithdrawActivity")
class IntegralWithdrawActivity : SyvimexMvpActivity<IntegralWithdrawPresenter>(), IntegralWithdrawContract.View,
    SelectAccountDialog.OnSelectAccountListener {
    /**
     * Stays null until page data arrives; the watcher and the submit and withdraw-all handlers do
     * nothing while it is null.
     */
    private var integralWithdrawBean: IntegralWithdrawPageBean? = null
    /**
     * Created on the first successful account-list load and reused afterwards, so the listener is
     * registered only once.
     */
    private var selectAccountDialog: SelectAccountDialog? = null

    override fun layoutId(): Int {
        return R.layout.activity_withdraw_integral
    }

    override fun initViews() {
        super.initViews()
        action_bar.setActionBarBackgroundColor("#ffffff")
        action_bar.setBackBtnResource(R.drawable.back_black)
        action_bar.setMiddleTitle(R.string.integral_withdrawal, "#000000")
        et_money.addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                try {
                    // Typing before the page data has loaded leaves the money label unchanged.
                    val bean = integralWithdrawBean ?: return
                    var withdraw = 0.0
                    s?.apply {
                        // Input that does not parse as a number, such as a lone ".", throws here
                        // and is swallowed by the catch, so the label keeps its previous text.
                        if (length != 0 &&(toString().toDouble()!=0.0)) {
                            val money = toString().toDouble()
                            // The entered points times the server ratio give the cash shown. For
                            // example, 200 points with a ratio of 0.01 shows "2.00".
                            withdraw = money * bean.proportionIntegral.toDouble()
                        }
                        tv_withdraw_money.text = String.format("提现金额：%.2f元", withdraw)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        action_bar.setRightTitle(R.string.withdraw_record, "#505050")
        action_bar.backBtn.setOnClickListener { finish() }
        action_bar.rightTitle.setOnClickListener(this)
        tv_rule.setOnClickListener(this)
        btn_complete.setOnClickListener(this)
        tv_withdraw_all.setOnClickListener(this)
        ll_account.setOnClickListener(this)
        ll_service.setOnClickListener(this)
        // Starts the first page load; the result arrives in setIntegralWithdrawPage.
        val pm = MD5Util.getPublicParams()
        mPresenter.getIntegralWithdrawPage(pm)
    }

    override fun setIntegralWithdrawPage(data: DataObject<IntegralWithdrawPageBean>) {
        if (data.status == 1) {
            data.content?.apply {
                // An account counts as set only with a non-zero id and a non-empty number; the
                // same test blocks submission and decides what the account row click does.
                if(userWithdrawalAccount==null || userWithdrawalAccount.id==0 || TextUtils.isEmpty(userWithdrawalAccount.accountNo)){
                    rl_account.visibility = View.GONE
                    rl_setting.visibility = View.VISIBLE
                }else{
                    rl_account.visibility = View.VISIBLE
                    rl_setting.visibility = View.GONE
                    tv_account.text = "支付宝 ${userWithdrawalAccount.accountNo}"
                }
                // The points figure is withdrawal divided by 100, the same scale the submit checks
                // compare the input against.
                tv_integral.text = (withdrawal / 100).toString()
                tv_withdraw_money.text = "提现金额：0元"
                // Stored last, after the views are filled from this content.
                integralWithdrawBean = data.content
            }
        } else {
            toast(if (TextUtils.isEmpty(data.msg)) getString(R.string.network_err) else data.msg)
        }
    }

    override fun setAccountList(data: DataObject<ArrayList<WithdrawAccountBean>>?) {
        data?.apply {
            if (status == 1) {
                if (selectAccountDialog == null) {
                    selectAccountDialog = SelectAccountDialog()
                    selectAccountDialog?.setListener(this@IntegralWithdrawActivity)
                }
                // Preselects the first account whose state is 1 before the dialog opens, so the
                // page shows that account; if none has state 1 the current one is kept.
                for (bean in content) {
                    if (bean.state == 1) {
                        setSelectAccount(bean)
                        break
                    }
                }
                selectAccountDialog?.setData(content)
                selectAccountDialog?.show(supportFragmentManager, "selectAccount")
            } else {
                toast(if (TextUtils.isEmpty(msg)) getString(R.string.network_err) else msg)
            }
        } ?: let {
            toast(getString(R.string.network_err))
        }
    }

    override fun withdrawApplicationResult(data: DataObject<Any>?) {
        data?.run {
            when (status) {
                1 -> {
                    toast("提现申请成功")
                    // Notifies other subscribers that a withdrawal happened before this screen
                    // opens the record list and closes.
                    EventBus.getDefault().post(ExchangeEvent())
                    WithdrawRecordActivity.jumpIntegralRecord(context, true)
                    finish()
                }
                // This status code means identity verification is required; instead of a toast, a
                // two-button dialog is shown.
                23907009 -> {
                    BMDialogUtils.getDialogTwoBtn(
                        this@IntegralWithdrawActivity,
                        "实名认证提醒",
                        "提现需先完成实名认证，实名认证的身份信息需与到账账户的账户信息一致，否则提现无法审核通过",
                        "取消",
                        "实名认证\n",
                        BmCommonDialog.OnDialogClickListener { _, which ->
                            if (which == 3) {
                                // Only the button reported as 3 opens the verification screen; the
                                // other choice just closes the dialog.
                                ARouter.getInstance().build("/user/AuthenticateActivity").navigation()
                            }
                        }
                    ).show()
                }
                else -> {
                    toast(if (TextUtils.isEmpty(msg)) getString(R.string.network_err) else msg)
                }
            }
        } ?: let {
            toast(getString(R.string.network_err))
        }
    }

    override fun showLoading() {
        showLoadingDialog("加载中")
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    /**
     * Any request failure ends with a generic toast and hides the loading dialog, whatever the
     * cause.
     */
    override fun onError(throwable: Throwable?) {
        throwable?.apply {
            if (!TextUtils.isEmpty(message)) {
                ALog.e(message)
            }
        }
        toast(getString(R.string.network_err))
        hideLoading()
    }


    override fun initPresenter(): IntegralWithdrawPresenter {
        return IntegralWithdrawPresenter()
    }

    override fun clickAccountManager() {
        //账户管理  支付宝管理
        WithdrawAccountActivity.startAccount(this)
        // The dialog is closed so a fresh list is loaded when this screen gets the account result
        // back.
        selectAccountDialog?.dismissAllowingStateLoss()
    }

    override fun clickAccountAdd() {
        //添加账号  跳转
        AccountAddActivity.startAccount(this)
    }

    override fun clickAccountItem(bean: WithdrawAccountBean?) {
        //账号切换   刷新数据
        bean?.apply {
            //修改账号   重新指定默认账号   调用接口是否成功无需等待结果  用于下次默认初始化
            setSelectAccount(bean)
            val pm = MD5Util.getPublicParams()
            // The chosen account id is sent so the server marks it as the default.
            pm.put("id", bean.id)
            mPresenter.setAccountDefault(pm)
            selectAccountDialog?.dismissAllowingStateLoss()
        }
    }

    private fun setSelectAccount(bean: WithdrawAccountBean) {
        rl_account.visibility = View.VISIBLE
        tv_not_account.visibility = View.GONE
        tv_account.text = "支付宝" + bean.accountNo
        // Updates the stored account in place so the next submit uses the new id; if the page data
        // has no account object, nothing is stored and submission stays blocked.
        integralWithdrawBean?.run {
            this.userWithdrawalAccount?.apply {
                accountNo = bean.accountNo
            }
            this.userWithdrawalAccount?.apply {
                id = bean.id
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 with result 2 reloads the account list, which reopens the selection
        // dialog through setAccountList; result 3 reloads the whole page instead.
        if (resultCode == 2 && requestCode == 1) {
            //刷新账户列表
            selectAccountDialog?.dismissAllowingStateLoss()
            val pm = MD5Util.getPublicParams()
            mPresenter.getAccountList(pm)
        } else if (resultCode == 3 && requestCode == 1) {
            // 刷新提现页面数据
            val pm = MD5Util.getPublicParams()
            mPresenter.getIntegralWithdrawPage(pm)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.id_tv_view_actionBar_rightTitle -> {
                //提现记录
                WithdrawRecordActivity.jumpIntegralRecord(context, false)
            }
            R.id.btn_complete -> {
                //完成
                val bean = integralWithdrawBean ?: return
                // Checks run in a fixed order, and the first failing one shows its toast: account
                // set, enough balance, a minimum of 100 points, then no more than the available
                // points. Non-integer or empty input makes toInt throw, which falls into the
                // catch.
                try {
                    // 输入的积分
                    val inputText = et_money.text.toString()
                    // 当前的总积分
                    val totleJF = bean.withdrawal
                    // 用户可提现的金额
                    val withdrawJF = totleJF / 100.0 * bean.proportionIntegral.toDouble()
                    if (bean.userWithdrawalAccount == null || bean.userWithdrawalAccount.id == 0 || TextUtils.isEmpty(bean.userWithdrawalAccount.accountNo)) {
                        toast("请先设置到账账户")
                    } else if (withdrawJF<1.0) {
                        toast("当前余额不足以提现")
                    } else if( (inputText.toInt())<100) {
                        toast("单笔提现积分不能低于100积分")
                    }else if ((inputText.toInt()) > (totleJF / 100.0)) {
                        toast("输入积分已超过当前积分，请输入正确的积分")
                    } else {
                        val pm = MD5Util.getPublicParams()
                        pm.put("accountId", bean.userWithdrawalAccount.id)
                        // The input already passed toInt, so this sends the same whole number of
                        // points.
                        pm.put("amount", inputText.toDouble().toLong())
                        mPresenter.withdrawApply(pm)
                        showLoadingDialog("提现申请中")
                    }
                } catch (e: Exception) {
                    toast("请输入正确的金额")
                }
            }
            R.id.tv_withdraw_all -> {
                val bean = integralWithdrawBean
                if (bean != null) {
                    //点击全部提现  自动填充
                    // 当前的总积分
                    val totleJF = bean.withdrawal
                    // 用户可提现的金额
                    val withdrawJF = totleJF / 100.0 * bean.proportionIntegral.toDouble()
                    if (withdrawJF<1) {
                        toast("当前积分不足以提现")
                    }else{
                        // Fills in the whole-number part of the available points. For example,
                        // withdrawal 12345 fills in 123.
                        et_money.setText((totleJF / 100.0).toInt().toString())
                    }
                }
            }
            // Uses the server's rules once the page has loaded, otherwise a bundled text.
            R.id.tv_rule -> {
                //提现规则
                CommonHintDialog.newInstant(if (integralWithdrawBean != null) integralWithdrawBean!!.withdrawalRules else getString(R.string.withdraw_rule_info), getString(R.string.withdraw_rule), getString(R.string.know)).show(supportFragmentManager, "hint")
            }
            R.id.ll_account -> {
                //账号切换
                val bean = integralWithdrawBean
                val account = bean?.userWithdrawalAccount
                // With a valid account the list is fetched, and setAccountList then shows the
                // chooser; without one the user is sent to set up an account.
                if (bean != null && account != null && account.id != 0 && !TextUtils.isEmpty(bean.userWithdrawalAccount?.accountNo)) {
                    //获取账户列表
                    val pm = MD5Util.getPublicParams()
                    mPresenter?.getAccountList(pm)
                }else{
                    WithdrawAccountActivity.startAccount(this)
                }
            }
            R.id.ll_service -> {
                // Opens the help page in the shared web view screen.
                CommonWebViewActivity.startWebView(context,BmConstant.HELP,
                    "客服中心")
            }
        }
    }
}
