/*
 * Shows one statement's detail rows in a paged, pull-to-refresh list, in one of two modes chosen
 * by the "jumpType" extra. Mode 0 requests bill entries by bill id and shows the total in yuan.
 * Any other mode requests per-date script detail rows and shows the total as points. Refresh and
 * load-more change the shared pagerNum and call getData, which builds a parameter map for the
 * presenter. The presenter answers through setBillInfo, setBuyAloneScriptDetail or onError, and
 * every one of these ends the loading state through hideLoading.
 */
package com.lanberix.developerlibrary.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberix.developerlibrary.R
import com.lanberix.developerlibrary.adapter.ScriptMoneyAdapter
import com.lanberix.developerlibrary.mvp.contract.BillInfoContract
import com.lanberix.developerlibrary.mvp.presenter.BillInfoPresenter
import com.drasalia.basecommonlib.base.SyvimexMvpActivity
import com.drasalia.basecommonlib.bean.BillInfoBean
import com.drasalia.basecommonlib.bean.BuyAloneScriptDetailsBean
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.utils.MD5Util
import kotlinx.android.synthetic.main.activity_bill_info.*

/**
 * 查看对账单详情
 */
@Route(path = "/developer/BillInfoActivity")
class BillInfoActivity : SyvimexMvpActivity<BillInfoPresenter>(), BillInfoContract.View {

    // Extra key for the bill id; startBillInfo writes the same "id" literal.
    private val INTENT_ID = "id"

    // 0 selects bill mode and any other value selects script-detail mode; startBillInfo always
    // passes 0.
    private var type = 0

    private var adapter: ScriptMoneyAdapter? = null
    // 1-based page index, shared with the result callbacks, which replace the list on page 1 and
    // append on later pages.
    private var pagerNum = 1
    private val pagerSize = 20

    // The extra is read as an Int and widened, so a missing extra gives 0.
    private var billId: Long = 0

    // Shown in the header; in script-detail mode it is also sent as queryDate.
    private var time = ""
    private var money = ""

    override fun layoutId() = R.layout.activity_bill_info

    override fun initPresenter(): BillInfoPresenter {
        return BillInfoPresenter()
    }

    // Fills the fields that setEvents and the request builders read afterwards.
    override fun initDatas() {
        type = intent.getIntExtra("jumpType", 0)
        billId = intent.getIntExtra(INTENT_ID, 0).toLong()
        money = intent.getStringExtra("money")
        time = intent.getStringExtra("time")
    }

    override fun setEvents() {
        action_bar.setActionBarBackgroundColor("#ffffff")
        action_bar.setBackBtnResource(R.drawable.back_black)
        action_bar.setMiddleTitle(R.string.look_details, "#000000")
        action_bar.backBtn.setOnClickListener { finish() }
        // Advances the page before fetching, so after the first 20 rows the next request asks for
        // pageNum 2.
        srl.setOnLoadMoreListener {
            ++pagerNum
            getData()
        }
        // Restarts at page 1 so the callback replaces the rows instead of appending.
        srl.setOnRefreshListener {
            pagerNum = 1
            getData()
        }
        rv_bill_info.layoutManager = LinearLayoutManager(context)
        adapter = ScriptMoneyAdapter()
        adapter?.setType(type)
        rv_bill_info.adapter = adapter
        showLoading()
        tv_time.text = time
        // For example, money "50" shows as "¥50" in mode 0 and as "+50积分" otherwise; the
        // settlement label appears only in the second case.
        if (type == 0) {
            tv_settlement.visibility = View.GONE
            tv_total_income.text = "¥$money"
        } else {
            tv_settlement.visibility = View.VISIBLE
            tv_total_income.text = "+${money}积分"
        }
        // First load; the dialog is shown only here, and later loads rely on the pull indicators.
        getData()
    }

    private fun getData() {
        if (type == 0) {
            getBillInfo()
        } else {
            getBuyAloneScriptDetails()
        }
    }

    private fun getBuyAloneScriptDetails() {
        // Each call starts from a fresh set of common parameters and adds the query date and
        // paging.
        val hashMap = MD5Util.getPublicParams()
        hashMap["queryDate"] = time
        hashMap["pageNum"] = pagerNum
        hashMap["pageSize"] = pagerSize
        mPresenter.getBuyAloneScriptDetail(hashMap)
    }

    private fun getBillInfo() {
        // Bill mode queries by id instead of date.
        val hashMap = MD5Util.getPublicParams()
        hashMap["id"] = billId
        hashMap["pageNum"] = pagerNum
        hashMap["pageSize"] = pagerSize
        mPresenter.getBillInfo(hashMap)
    }

    // A null or empty page turns off load-more and leaves the rows already shown.
    override fun setBillInfo(data: DataObject<ArrayList<BillInfoBean>>?) {
        hideLoading()
        if (data?.content == null) {
            srl.setNoMoreData(true)
            return
        }

        if (data.content.size == 0) {
            srl.setNoMoreData(true)
            return
        }

        adapter?.apply {
            if (pagerNum == 1) {
                setData(data.content)
            } else {
                addData(data.content)
            }
        }
    }

    // Mirrors setBillInfo but fills the adapter's detail rows.
    override fun setBuyAloneScriptDetail(data: DataObject<ArrayList<BuyAloneScriptDetailsBean>>) {
        hideLoading()
        if (data.content == null || data.content.size == 0) {
            srl.setNoMoreData(true)
            return
        }

        if (data.content.size == 0) {
            srl.setNoMoreData(true)
            return
        }

        adapter?.apply {
            if (pagerNum == 1) {
                setDetailsData(data.content)
            } else {
                addDetailsData(data.content)
            }
        }
    }

    override fun showLoading() {
        showLoadingDialog("加载中")
    }

    // Closes both pull indicators as well as the dialog, so each result path ends every loading
    // state.
    override fun hideLoading() {
        closeRefresh()
        dismissLoadingDialog()
    }

    private fun closeRefresh() {
        srl.finishLoadMore()
        srl.finishRefresh()
    }

    override fun onError(throwable: Throwable?) {
        hideLoading()
        toast(getString(R.string.network_err))
    }

    companion object {
        /**
         * Always opens bill mode; the nullable id is stored as an Int extra.
         */
        fun startBillInfo(
            context: Context?, id: Int?, time: String?, money: String?) {

            val intent = Intent(context, BillInfoActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("jumpType", 0)
            intent.putExtra("time", time)
            intent.putExtra("money", money)
            context?.startActivity(intent)
        }
    }
}
