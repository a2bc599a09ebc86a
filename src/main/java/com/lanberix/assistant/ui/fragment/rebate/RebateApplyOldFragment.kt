/*
 * Shows the older rebate-apply entries in a pull-to-refresh list, loaded through
 * RebateApplyViewModel and observed from its LiveData. lazyInit wires the list and refresh
 * listener, shows a loading placeholder and makes the first request. The observer then either
 * fills the adapter or swaps in a no-data or error placeholder, and reports the count to a hosting
 * RebateActivity. Tapping a row or its apply button opens a web page for a result, and coming back
 * with that request code reloads the list. Every placeholder goes through setEmptyView, which also
 * empties the adapter's data.
 */
package com.lanberix.assistant.ui.fragment.rebate

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanberix.assistant.R
import com.lanberix.assistant.adapter.RebateApplyOldAdapter
import com.lanberix.assistant.bean.RebateApplyBean
import com.lanberix.assistant.databinding.FragmentRebateApplyBinding
import com.lanberix.assistant.ui.activity.rebate.RebateActivity
import com.lanberix.assistant.ui.activity.rebate.RebateApplySubmitActivity
import com.lanberix.assistant.vm.rebate.RebateApplyViewModel
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.resource.Provider
import com.drasalia.basecommonlib.base.fragment.LazyVmFragment
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.utils.ARouterUtils
import com.drasalia.basecommonlib.utils.BmGlideUtils
import com.drasalia.basecommonlib.utils.clickNoRepeat

class RebateApplyOldFragment : LazyVmFragment<FragmentRebateApplyBinding>() {

    private val viewModel: RebateApplyViewModel by viewModels()

    /**
     * Created once per fragment; its rows are replaced by setNewInstance and wiped by
     * setEmptyView.
     */
    private var mAdapter = RebateApplyOldAdapter()

    override fun getLayoutId(): Int {
        return R.layout.fragment_rebate_apply
    }

    override fun lazyInit() {
        baseBinding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(activity)
            initAdapter()
            recyclerView.adapter = mAdapter
            refreshLayout.setOnRefreshListener {
                requestData()
            }
        }
        // The loading placeholder fills the list until the first result arrives.
        showLoadingView()
        requestData()
    }

    private fun requestData() {
        viewModel.getRebateApplyOldData()
    }

    override fun observe() {
        // A null value means the request failed, while a list means it succeeded, even if that
        // list is empty.
        viewModel.rebateApplyDataOldLiveData.observe(this) {
            if (it != null) {
                val activity = activity
                // The count is reported only when the host is a RebateActivity; in any other host
                // that step is skipped.
                val rebateActivity: RebateActivity? = if (activity is RebateActivity) activity else null
                // With 3 entries, the adapter gets a copy of the list and the host receives
                // getReceiveCount(COMMON_ZERO, 3); otherwise it receives 0 and the no-data
                // placeholder is shown.
                if (it.size > BmConstants.COMMON_ZERO) {
                    baseBinding?.refreshLayout?.finishRefresh(true)
                    mAdapter.setNewInstance(it.toMutableList())
                    rebateActivity?.getReceiveCount(BmConstants.COMMON_ZERO, it.size)
                } else {
                    rebateActivity?.getReceiveCount(BmConstants.COMMON_ZERO, 0)
                    showNoDataView()
                }
            } else {
                // 加载失败
                showErrorView()
            }
        }
    }

    private fun initAdapter() {
        mAdapter.addChildClickViewIds(R.id.bt_apply)
        // Both the apply button and a tap anywhere on the row lead to applyRebate with the same
        // position.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.bt_apply -> {
                    applyRebate(position)
                }
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            applyRebate(position)
        }

    }

    private fun applyRebate(position: Int) {
        // The position indexes the adapter's current data, and the cast assumes every entry is a
        // RebateApplyBean.
        val rebateBean = mAdapter.data[position]
        val rebateApplyBean = rebateBean as RebateApplyBean
        val app = rebateApplyBean.app
        val bundle = Bundle()
        // The page address joins the H5_YY3_DOMAIN property with the app id and name; a null app
        // puts the text "null" into both query values.
        bundle.putString(
            "url",
            "${Provider.getProperty("H5_YY3_DOMAIN")}yy-h5/sdk-node/selfrebate/rebate?id=${app?.id}&appName=${
                app?.name
            }"
        )
        // It is started with a request code so that onActivityResult can reload the list when the
        // page closes.
        ARouterUtils.byPathParamsResult(
            this,
            bundle, REBATE_APPLY_REQUEST_CODE,
            "/webModule/BmWebViewActivity"
        )
    }

    /**
     * 展示加载中界面
     */
    private fun showLoadingView() {
        // The layout is inflated against the list's parent for its layout params but is not
        // attached; setEmptyView attaches it through the adapter.
        baseBinding?.let {
            it.recyclerView?.let { recyclerView ->
                val inflate =
                    LayoutInflater.from(activity)
                        .inflate(
                            R.layout.view_default_page_loading,
                            recyclerView.parent as ViewGroup,
                            false
                        )
                setEmptyView(inflate)
            }
        }
    }

    /**
     * 展示错误界面
     */
    private fun showErrorView() {
        // Marks the refresh as failed and stops here if the binding is gone.
        val baseBinding = baseBinding?.apply {
            refreshLayout.finishRefresh(false)
        }?: return
        // No placeholder is built when checkContext returns true for the activity.
        if (BmGlideUtils.checkContext(activity)) return
        // With no connection the network-error layout is used, otherwise the load-failure layout;
        // both must contain the retry view looked up below.
        val defaultView = if (!BmNetWorkUtils.isConnected()) {
            //无网络
            LayoutInflater.from(activity)
                .inflate(
                    R.layout.view_default_page_net_work_error,
                    baseBinding.recyclerView.parent as ViewGroup,
                    false
                )
        } else {
            //加载失败
            LayoutInflater.from(activity)
                .inflate(
                    R.layout.view_default_page_load_failure,
                    baseBinding.recyclerView.parent as ViewGroup,
                    false
                )
        }
        setEmptyView(defaultView)
        val textView: TextView =
            defaultView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry)
        // Retry shows the loading placeholder again and repeats the request.
        textView.setOnClickListener {
            showLoadingView()
            requestData()
        }
    }

    /**
     * 展示无数据界面
     */
    private fun showNoDataView() {
        val baseBinding = baseBinding?.apply {
            refreshLayout.finishRefresh(true)
        } ?: return
        if (BmGlideUtils.checkContext(activity)) return
        val defaultView = LayoutInflater.from(activity)
            .inflate(
                R.layout.view_empty_rebate_apply_old,
                baseBinding.recyclerView.parent as ViewGroup,
                false
            )
        val tvSeeUseCase: TextView = defaultView.findViewById(R.id.tv_see_use_case)
        // Opens RebateApplySubmitActivity with the isGuild extra set to true.
        tvSeeUseCase.clickNoRepeat(2000L) {
            startActivity(
                Intent(
                    activity,
                    RebateApplySubmitActivity::class.java
                ).apply {
                    this.putExtra("isGuild", true)
                })
        }
        setEmptyView(defaultView)
    }

    companion object {
        private const val REBATE_APPLY_REQUEST_CODE = 3002
    }

    private fun setEmptyView(emptyView: View) {
        // The data is cleared and the adapter notified first, so the placeholder replaces any
        // stale rows rather than sitting behind them.
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
        mAdapter.setEmptyView(emptyView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code triggers a reload, and the result code is ignored, so any return
        // from the page refreshes the list.
        when (requestCode) {
            REBATE_APPLY_REQUEST_CODE -> {
                requestData()
            }
        }
    }
}
