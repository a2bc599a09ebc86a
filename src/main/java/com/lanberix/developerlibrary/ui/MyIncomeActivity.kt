/*
 * Shows the developer's income screen. setEvents styles the status bar and action bar, routes five
 * tappable rows to this activity's own onClick, then opens a loading dialog and asks the presenter
 * for income data. setUserIncome and onError each dismiss that dialog first. Success fills three
 * amount labels, and failure shows a toast. The right-hand title opens a rules dialog that is
 * rebuilt on every tap.
 */
package com.lanberix.developerlibrary.ui

import android.content.Intent
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.lanberix.developerlibrary.R
import com.lanberix.developerlibrary.mvp.contract.MyUserIncomeContract
import com.lanberix.developerlibrary.mvp.presenter.MyUserIncomePresenter
import com.drasalia.basecommonlib.base.SyvimexMvpActivity
import com.drasalia.basecommonlib.bean.UserIncomeBean
import com.drasalia.basecommonlib.dialog.NoButtonHintDialog
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.utils.AppUtils
import com.drasalia.basecommonlib.utils.StatusCompatUtils

import kotlinx.android.synthetic.main.activity_my_income.*

class MyIncomeActivity : SyvimexMvpActivity<MyUserIncomePresenter>(), MyUserIncomeContract.View {
    // Matches the clicked view by comparing it with findViewById for each id in turn. The
    // current-income and total-income blocks open the same BillAllActivity as the bill row. Clicks
    // from any other view do nothing.
    override fun onClick(v: View?) {
        if (v == findViewById<RelativeLayout>(R.id.rl_bill_info)) {
            startActivity(Intent(context, BillAllActivity::class.java))

        } else if (v == findViewById<RelativeLayout>(R.id.rl_withdraw_record)) {
            // The record screen is opened through its own static helper instead of a plain Intent.
            WithdrawRecordActivity.jumpDeveloperRecord(context)
        } else if (v == findViewById<RelativeLayout>(R.id.rl_withdraw_over)) {

            startActivity(Intent(context, WithdrawActivity::class.java))
        } else if (v == findViewById<LinearLayout>(R.id.ll_current_income)
            || v == findViewById<LinearLayout>(R.id.ll_total_income)
        ) {
            startActivity(Intent(context, BillAllActivity::class.java))
        }
    }

    // Builds a new dialog on every call, so each tap shows a fresh instance. The body lines start
    // at column 0, so the smallest indent is 0 and trimIndent only drops the blank first and last
    // lines.
    private fun getNoButtonHintDialog(): NoButtonHintDialog {
        var noButtonHintDialog = NoButtonHintDialog()
        noButtonHintDialog.setInfo(
            "结算细则",
            """
会员的收益结算以余额的形式次日发放到开发者账号。
会员运行：需要用户为有效用户，定义：1、使用时长需大于3分钟（试用不计时），2、同一个用户（账号）只会对一个开发者结算，以使用时长最长的脚本为结算标准
CIP（1个有效用户=0.26元/天）
VIP（1个有效用户=0.8元/天）
SVIP（一个有效用户=1.6元/天）
积分兑换的会员结算公式：（可提现积分/消耗的总积分）*会员等级（CIP=0.26元/天，VIP=0.8元/天，SVIP=1.6元/天）
            """.trimIndent()
        )
        return noButtonHintDialog

    }

    override fun setEvents() {
        // A value above LOLLIPOP_MR1 means API 23 or later. API 19 to 22 take the translucent
        // branch, and anything below API 19 keeps the default status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            //6.0及以上
            StatusCompatUtils.setColor(this, 0, 0)
            StatusCompatUtils.setImmersiveStatusBar(this, false)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4-5.1 之间
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        // "#00000000" is fully transparent ARGB, so the screen behind shows through the action
        // bar.
        action_bar.setActionBarBackgroundColor("#00000000")
        action_bar.setBackBtnResource(R.drawable.back_black)
        action_bar.setMiddleTitle("资金收益", "#000000")
        val rightTitle = action_bar.rightTitle
        rightTitle.text = "收益规则"
        rightTitle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                getNoButtonHintDialog().show(
                    supportFragmentManager,
                    "noButtonHintDialog"
                )
            }

        })
        action_bar.backBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }

        })
        // These locals shadow the synthetic view properties. Passing this to each one sends every
        // row's click to onClick above.
        val rl_bill_info = findViewById<RelativeLayout>(R.id.rl_bill_info)
        rl_bill_info.setOnClickListener(this)
        val rl_withdraw_record = findViewById<RelativeLayout>(R.id.rl_withdraw_record)
        rl_withdraw_record.setOnClickListener(this)
        val rl_withdraw_over = findViewById<RelativeLayout>(R.id.rl_withdraw_over)
        rl_withdraw_over.setOnClickListener(this)
        val ll_current_income = findViewById<LinearLayout>(R.id.ll_current_income)
        ll_current_income.setOnClickListener(this)
        val ll_total_income = findViewById<LinearLayout>(R.id.ll_total_income)
        ll_total_income.setOnClickListener(this)
        // The loading dialog stays up until setUserIncome or onError hides it.
        showLoading()
        mPresenter.getUserIncome()
    }

    override fun layoutId(): Int = R.layout.activity_my_income

    override fun initPresenter(): MyUserIncomePresenter {
        return MyUserIncomePresenter()
    }

    override fun showLoading() {
        showLoadingDialog("加载中...")
    }

    // Success needs a non-null response with status exactly 1. Each amount string goes through
    // AppUtils.doubleFormat before it is shown.
    override fun setUserIncome(userIncome: DataObject<UserIncomeBean>?) {
        hideLoading()
        if (userIncome != null && 1 == userIncome.status) {
            var incomeBean = userIncome.content

            var tv_money = findViewById<TextView>(R.id.tv_money)
            tv_money.text = AppUtils.doubleFormat(incomeBean.balanceStr)

            var tv_total_money = findViewById<TextView>(R.id.tv_total_money)
            tv_total_money.text = AppUtils.doubleFormat(incomeBean.totalamountstr)

            var tv_current_money = findViewById<TextView>(R.id.tv_current_money)
            tv_current_money.text = AppUtils.doubleFormat(incomeBean.todayAmountStr)
        } else {
            toast(
                when {
                    // A non-null response with an empty msg, for example status 0 and msg "",
                    // falls back to the network_err string, and so does a null response.
                    userIncome != null -> if (userIncome.msg.isEmpty()) getString(R.string.network_err) else userIncome.msg
                    else -> getString(R.string.network_err)
                }
            )
        }
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    // The throwable is not inspected, so every failure shows the same generic network error.
    override fun onError(throwable: Throwable?) {
        hideLoading()
        toast(getString(R.string.network_err))
    }

}
