/*
 * Shows a paged list of withdrawal records for the type chosen by the caller, with pull-to-refresh
 * and load-more. initDatas sets up the bar, list and listeners and requests page 1; the presenter
 * answers through setWithdrawRecord or onError. pagerNum is shared state: load-more raises it
 * before the request, refresh resets it to 1, and a failure lowers it again so the next load-more
 * asks for the same page. The companion helpers start the screen with a type and, for the integral
 * list, a flag that opens a submission dialog.
 */
package com.lanberix.developerlibrary.ui

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberix.developerlibrary.R
import com.lanberix.developerlibrary.adapter.RecordAdapter
import com.lanberix.developerlibrary.mvp.contract.WithdrawRecordContract
import com.lanberix.developerlibrary.mvp.presenter.WithdrawRecordPresenter
import com.drasalia.basecommonlib.BmConstant
import com.drasalia.basecommonlib.base.SyvimexMvpActivity
import com.drasalia.basecommonlib.bean.WithdrawRecordBean
import com.drasalia.basecommonlib.dialog.CommonHintDialog
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.ui.CommonWebViewActivity
import kotlinx.android.synthetic.main.activity_withdraw_record.*

@Route(path = "/developer/WithdrawRecordActivity")
class WithdrawRecordActivity : SyvimexMvpActivity<WithdrawRecordPresenter>(), View.OnClickListener,
        WithdrawRecordContract.View {
    private var adapter: RecordAdapter? = null
    // One-based page index sent with every request; page 1 replaces the list, later pages append
    // to it.
    private var pagerNum = 1
    private val pagerSize = 10

    // ARouter fills this from the "type" extra, and initDatas may then replace it with "jumpType".
    @Autowired
    @JvmField
    var type = TYPE_DEVELOPER

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_service -> {
                CommonWebViewActivity.startWebView(context, BmConstant.HELP, "客服中心")
            }
        }
    }

    override fun initDatas() {
        // Set only by jumpIntegralRecord; the dialog button just dismisses the loading dialog.
        if (intent.getBooleanExtra("success", false)) {
            CommonHintDialog.newInstant("您的提现申请已进入审核，请耐心等待，将在1-2个工作日审批完成后返回结果。", "提交成功", "我知道了", View.OnClickListener {
                dismissLoadingDialog()
            }).show(supportFragmentManager, "RechargeHint")
        }
        // This must run before the adapter's setType and the first request, so both see the final
        // type.
        type = intent.getStringExtra("jumpType") ?: type
        action_bar.apply {
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitle(R.string.withdraw_record, "#000000")
            backBtn.setOnClickListener { finish() }
        }
        srl.setOnLoadMoreListener {
            // The page is raised before the request; setWithdrawRecord and onError lower it if the
            // request fails.
            pagerNum++
            mPresenter.getWithdrawRecord(pagerNum, pagerSize, type)
        }
        srl.setOnRefreshListener {
            pagerNum = 1
            mPresenter.getWithdrawRecord(pagerNum, pagerSize, type)
            // Load-more stays off until a non-empty response resets it in setWithdrawRecord.
            srl.setNoMoreData(true)
        }
        adapter = RecordAdapter()
        adapter?.setType(type)
        rv_record.layoutManager = LinearLayoutManager(context)
        rv_record.adapter = adapter
        // The dialog stays up until hideLoading runs at the start of setWithdrawRecord.
        showLoading()
        ll_service.setOnClickListener(this)
        mPresenter.getWithdrawRecord(pagerNum, pagerSize, type)
    }

    override fun layoutId(): Int {
        return R.layout.activity_withdraw_record
    }

    // A status of 1 counts as success; any other status, or a null response, takes the error
    // branch.
    override fun setWithdrawRecord(recordBean: DataObject<WithdrawRecordBean>?) {
        hideLoading()
        if (recordBean?.status == 1) {
            // With no content, the list and the total stay unchanged.
            if (recordBean?.content == null) {
                srl.setNoMoreData(true)
                return
            }
            if (recordBean.content.userWithdrawals.isEmpty()) {
                // An empty first page shows the hint, while an empty later page only stops
                // load-more.
                if (pagerNum == 1) {
                    tv_hint.visibility = View.VISIBLE
                    rv_record.visibility = View.GONE
                }
                srl.setNoMoreData(true)
            } else {
                tv_hint.visibility = View.GONE
                rv_record.visibility = View.VISIBLE
                adapter?.apply {
                    if (pagerNum == 1) {
                        setData(recordBean.content.userWithdrawals)
                    } else {
                        addData(recordBean.content.userWithdrawals)
                    }
                }
                // A full page suggests more records may exist; for example, 7 rows against a page
                // size of 10 turns load-more off.
                srl.setNoMoreData(recordBean.content.userWithdrawals.size < pagerSize)
            }
            tv_total_money.text = "总提现金额 ¥" + recordBean.content.totalAmountStr
        } else {
            val msg = if (recordBean?.msg?.isNotEmpty() == true) recordBean.msg else getString(R.string.network_err)
            // Page 1 is never lowered; page 3 drops to 2, so the next load-more asks for page 3
            // again.
            if (pagerNum > 1) pagerNum--
            toast(msg)
        }
    }

    override fun onError(throwable: Throwable?) {
        super.onError(throwable)
        if (pagerNum > 1) pagerNum--
    }

    // Both calls run because the same response may answer either a refresh or a load-more.
    private fun closeRefresh() {
        srl.finishLoadMore()
        srl.finishRefresh()
    }

    override fun showLoading() {
        showLoadingDialog("加载中")
    }

    override fun hideLoading() {
        closeRefresh()
        dismissLoadingDialog()
    }

    override fun initPresenter(): WithdrawRecordPresenter {
        return WithdrawRecordPresenter()
    }

    companion object {

        const val TYPE_INTEGRAL = "integral"

        const val TYPE_WITHDRAW_SUCCESS = "success"

        const val TYPE_DEVELOPER = "developer"

        fun jumpDeveloperRecord(context: Context) {
            val intent = Intent(context, WithdrawRecordActivity::class.java)
            intent.putExtra("jumpType", TYPE_DEVELOPER)
            context.startActivity(intent)
        }

        /**
         * showHint becomes the "success" extra that initDatas reads to show the dialog.
         */
        fun jumpIntegralRecord(context: Context, showHint: Boolean) {
            val intent = Intent(context, WithdrawRecordActivity::class.java)
            intent.putExtra("jumpType", TYPE_INTEGRAL)
            intent.putExtra("success", showHint)
            context.startActivity(intent)
        }
    }
}
