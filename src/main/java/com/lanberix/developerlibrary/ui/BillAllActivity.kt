/*
 * Shows one month's bill entries in a paged list with pull-to-refresh and load-more, along with
 * income and withdrawal totals. The selected month (time) and the page number (pagerNum) are
 * shared state: picking a date or refreshing resets the page to 1, load-more increments it, and
 * getBillAll always sends the current pair to BillAllPresenter. Results arrive in setBillAll,
 * which replaces the list on page 1 and appends on later pages. Failures step pagerNum back, so a
 * failed load-more can be retried. Tapping an entry opens BillInfoActivity.
 */
package com.lanberix.developerlibrary.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanberix.developerlibrary.R
import com.lanberix.developerlibrary.adapter.BillAdapter
import com.lanberix.developerlibrary.mvp.contract.BillAllContract
import com.lanberix.developerlibrary.mvp.presenter.BillAllPresenter
import com.drasalia.basecommonlib.base.SyvimexMvpActivity
import com.drasalia.basecommonlib.bean.BillAllBean
import com.drasalia.basecommonlib.bean.UserIncomeExpend
import com.drasalia.basecommonlib.dialog.DateSelectDialog
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.utils.DateUtil
import com.drasalia.basecommonlib.utils.MD5Util
import kotlinx.android.synthetic.main.activity_bill_all.*
import java.util.Date

/**
 * description ：账单页
 */
class BillAllActivity : SyvimexMvpActivity<BillAllPresenter>(), BillAllContract.View,
    BillAdapter.OnBillItemClick {
    /**
     * 列表分页多少条
     */
    private val pagerSize = 10

    /**
     * 页码
     */
    private var pagerNum = 1
    private var adapter: BillAdapter? = null
    /**
     * Starts at the current month formatted as yyyy-MM, and the value is both shown in tv_time and
     * sent as the date parameter.
     */
    private var time = DateUtil.getDateFormat(Date(),"yyyy-MM")

    override fun onClick(v: View?) {
        when (v) {
            tv_time -> {
                val select = DateSelectDialog()
                select.setSelectDateListener(object : DateSelectDialog.OnSelectDateListener {
                    override fun onSelectData(date: String) {
                        showLoading()
                        tv_time.text = date
                        time = date
                        // A new month restarts from the first page, so setBillAll replaces the
                        // list instead of appending to the old month's entries.
                        pagerNum = 1
                        getBillAll()
                    }
                })
                select.show(supportFragmentManager, "dialogSelect")
            }
        }
    }

    override fun setEvents() {
        adapter = BillAdapter()
        adapter?.setItemClick(this)
        registerOnClick(tv_time)
        rv_bill.adapter = adapter

        action_bar.setActionBarBackgroundColor("#ffffff")
        action_bar.setBackBtnResource(R.drawable.back_black)
        action_bar.setMiddleTitle(R.string.bill_details, "#000000")
        action_bar.backBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        srl.setOnLoadMoreListener {
            // pagerNum is raised before the request is made, and setBillAll or onError lower it
            // again if the request fails.
            pagerNum++
            getBillAll()
        }
        srl.setOnRefreshListener {
            pagerNum=1
            getBillAll()
        }
        rv_bill.layoutManager = LinearLayoutManager(context)
        showLoading()
        tv_time.text = time
        getBillAll()
    }

    /**
     * 获取账单信息
     */
    private fun getBillAll() {
        val params = MD5Util.getPublicParams()
        params["date"] = time
        params["pageNum"] = pagerNum
        params["pageSize"] = pagerSize
        mPresenter.getBillAll(params)
    }

    override fun initPresenter(): BillAllPresenter =BillAllPresenter()

    override fun layoutId(): Int = R.layout.activity_bill_all

    override fun setBillAll(billAll: DataObject<BillAllBean>?) {
        hideLoading()
        if (billAll != null&&1==billAll.status) {
            if (null == billAll.content) {
                // Null content stops further load-more but leaves the list and the totals as they
                // were.
                srl.setNoMoreData(true)
            } else {
                if (billAll.content.userIncomeExpends.size == 0) {
                    // An empty first page shows the hint instead of the list, while an empty later
                    // page only ends load-more and keeps earlier pages visible.
                    if (pagerNum == 1) {
                        tv_hint.visibility = View.VISIBLE
                        rv_bill.visibility = View.GONE
                    }
                    srl.setNoMoreData(true)
                } else {
                    tv_hint.visibility = View.GONE
                    rv_bill.visibility = View.VISIBLE
                    adapter?.let {
                        // Page 1 replaces the adapter data, and later pages append to it.
                        if (pagerNum == 1) it.setData(billAll.content.userIncomeExpends) else it.addData(
                            billAll.content.userIncomeExpends
                        )
                    }
                }
                tv_total_income.text = "总收益 ¥" + billAll.content.totalAmountStr
                tv_total_withdraw.text =
                    "总提现 ¥" + billAll.content.totalWithdrawalAmount + " "

            }
        } else {
            // Rolls back the load-more increment: after a failed request for page 3, pagerNum
            // returns to 2, so the next load-more asks for page 3 again. Page 1 is never lowered.
            if (pagerNum > 1) pagerNum--
            toast(if (billAll == null || billAll.msg.isEmpty()) getString(R.string.network_err) else billAll.msg)
        }
    }

    override fun showLoading() {
        showLoadingDialog("加载中")
    }

    override fun hideLoading() {
        dismissLoadingDialog()
        // Also stops the refresh and load-more indicators of srl, so each response that calls
        // hideLoading ends both.
        closeRefresh()
    }

    private fun closeRefresh() {
        srl.finishLoadMore()
        srl.finishRefresh()
    }

    override fun onError(throwable: Throwable?) {
        if (pagerNum > 1) pagerNum--
        toast(getString(R.string.network_err))
    }

    /**
     * A null bean is ignored. Otherwise the entry's id, creation time and amount text are passed
     * to the detail screen.
     */
    override fun onItemClick(bean: UserIncomeExpend?) {
        bean?.let {
            BillInfoActivity.startBillInfo(context, it.id, it.createTime, it.amountStr)
        }
    }
}
