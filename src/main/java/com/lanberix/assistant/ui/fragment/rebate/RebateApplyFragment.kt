/*
 * Lists the rebate groups that can still be applied for, and lets the user either apply for one
 * activity through a web page or apply for several at once. requestData asks RebateApplyViewModel
 * for the groups, and observe turns each LiveData result into list, empty or error states. The
 * batch flow runs in a fixed order: the batch button opens the panel, Submit fetches the game
 * role, the gameInfo observer opens the dialog, and a true submitStatus closes the panel and
 * reloads. The rebate field carries the chosen group from the panel to the dialog callback.
 */
package com.lanberix.assistant.ui.fragment.rebate

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanberix.assistant.R
import com.lanberix.assistant.adapter.RebateActivitiesAdapter
import com.lanberix.assistant.adapter.RebateApplyAdapter
import com.lanberix.assistant.bean.ApplicableActivitiesBean
import com.lanberix.assistant.bean.GameActivityBean
import com.lanberix.assistant.databinding.FragmentRebateApplyBinding
import com.lanberix.assistant.ui.activity.rebate.RebateActivity
import com.lanberix.assistant.ui.activity.rebate.RebateApplySubmitActivity
import com.lanberix.assistant.ui.dialog.ActivityApplicationDialog
import com.lanberix.assistant.vm.rebate.RebateApplyViewModel
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.resource.Provider
import com.drasalia.basecommonlib.base.fragment.BaseVmFragment
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.utils.ARouterUtils
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.utils.BmGlideUtils
import com.drasalia.basecommonlib.utils.PublicParamsUtils
import com.drasalia.basecommonlib.utils.clickNoRepeat

/**
 * @description 待申请
 */
class RebateApplyFragment : BaseVmFragment<FragmentRebateApplyBinding>() {

    /**
     * Its LiveData fields (rebateApplyList, gameInfo, submitStatus) are the only way results reach
     * this fragment; they are subscribed in observe.
     */
    val viewModel by viewModels<RebateApplyViewModel>()

    /**
     * Recreated each time the batch panel opens, holding only the batch-eligible activities of
     * that group.
     */
    private var activityAdapter: RebateActivitiesAdapter? = null
    /**
     * The group whose batch button was last tapped; the dialog callback in observe reads its
     * batchApplyChildUserId and batchApplyCompleteIds.
     */
    var rebate: ApplicableActivitiesBean?=null
    /**
     * Kept so that a true submitStatus can dismiss the dialog after a batch submission.
     */
    var dialog: ActivityApplicationDialog?=null

    private var mAdapter = RebateApplyAdapter()

    companion object {
        // Marks the web-view launch in applyRebate so onActivityResult knows to reload the list.
        private const val REBATE_APPLY_REQUEST_CODE = 3001
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseBinding?.apply {
             // Replaces the adapter built at field initialisation before any listeners are added,
             // so listeners and the RecyclerView all use this instance.
             mAdapter = RebateApplyAdapter()
            recyclerView.layoutManager = LinearLayoutManager(activity)
            initAdapter()
            recyclerView.adapter = mAdapter

            refreshLayout.setOnRefreshListener {
                requestData()
            }
        }
        //菊花会走默认
        showLoadingView()
        // The result arrives through the rebateApplyList observer, which replaces the loading view
        // set just above.
        requestData()

    }

    private fun requestData() {
        viewModel.groupApplication()
    }


    /**
     * 初始化adapter
     */
    private fun initAdapter() {
        mAdapter.addChildClickViewIds(R.id.tv_batch_submission)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_batch_submission -> {
                    // The group at the tapped row; the cast allows a null element in the adapter
                    // data.
                    rebate = mAdapter.data[position] as ApplicableActivitiesBean?
                    val list = arrayListOf<GameActivityBean>()
                    rebate?.activities?.forEach {
                        if (it.batchApply) {
                            list.add(it)
                        }
                    }
                    // The batch panel is given only the activities flagged batchApply. The bean
                    // held in the adapter's data gets its full list back afterwards.
                    val allActivities = rebate?.activities
                    rebate?.activities = list
                    setBatchApplication(rebate)
                    rebate?.activities = allActivities
                }
            }
        }
        // The adapter reports both the group row and the activity within it, and applyRebate needs
        // both to find the gameActivityId.
        mAdapter.applyRebate = { parentPosition, childrenPosition ->
            applyRebate(parentPosition, childrenPosition)
        }
    }

    /**
     * 设置一键申请页面
     */
    private fun setBatchApplication(bean: ApplicableActivitiesBean?) {
        if (bean==null){
            return
        }
        baseBinding?.apply {
            // Pull-to-refresh stays off while the panel covers the list; closing the panel or a
            // successful submit turns it back on.
            refreshLayout.setEnableRefresh(false)
            //设置app图标、名称、标签
            gameRebate.tvRebateAppName.text = bean.app?.name
            gameRebate.imgParentLayout.setIconImage(bean.app?.icon)
            gameRebate.imgParentLayout.setTagImage(bean.appCornerMarks)
            // This placeholder is replaced straight away by getSelectCount below, which formats
            // the count of activities in the panel.
            gameRebate.tvSelectCount.text = "0个"
            activityAdapter = RebateActivitiesAdapter(true)
            activityAdapter?.setNewInstance(bean.activities)
            gameRebate.rvRebate.layoutManager = LinearLayoutManager(context)
            gameRebate.rvRebate.adapter = activityAdapter
            recyclerView.visibility = View.GONE
            gameRebate.flRebate.visibility = View.VISIBLE
            getSelectCount(bean.activities?.size)
            // Closes the panel without submitting and restores the list and pull-to-refresh.
            gameRebate.tvBatchSubmission.clickNoRepeat {
                gameRebate.flRebate.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                refreshLayout.setEnableRefresh(true)
            }
            gameRebate.btnSubmit.clickNoRepeat {
                // The response arrives through the gameInfo observer, which opens the application
                // dialog. appId falls back to COMMON_ZERO when the group has no app.
                viewModel.getApplyGameRole(PublicParamsUtils.getPublicParams(context).apply {
                    put("appId",bean.app?.id ?: BmConstants.COMMON_ZERO)
                    put("childUserId",bean.batchApplyChildUserId)
                })
            }
        }
    }

    /**
     * 申请返利
     */
    private fun applyRebate(parentPosition: Int, childrenPosition: Int) {
        val bundle = Bundle()
        // The page URL is the H5_YY3_DOMAIN property, then the apply path, then the gameActivityId
        // of the chosen child. For example, parent 0 and child 2 give the third activity of the
        // first group.
        bundle.putString("url",Provider.getProperty("H5_YY3_DOMAIN")+"yy-h5/sdk-node/activity-bulletin/apply?activityId="+(mAdapter.data[parentPosition] as ApplicableActivitiesBean).activities?.get(childrenPosition)?.gameActivityId)
        // Started for a result so that returning from the page reloads the list in
        // onActivityResult.
        ARouterUtils.byPathParamsResult(this,bundle, REBATE_APPLY_REQUEST_CODE,"/webModule/BmWebViewActivity")
    }

    private fun showLoadingView() {
        baseBinding?.apply {
            recyclerView?.apply {
                val loadingView = LayoutInflater.from(activity)
                    .inflate(R.layout.view_default_page_loading, parent as ViewGroup, false)
                // Goes through setEmptyView, which clears the rows so the loading view is actually
                // shown.
                setEmptyView(loadingView)
            }
        }

    }

    private fun showErrorView() {
        baseBinding?.apply {
            // Runs before the context check, so the refresh animation stops even when no error
            // view is inflated.
            refreshLayout.finishRefresh(false)
            if (BmGlideUtils.checkContext(activity)) {
                return
            }
            // With no network connection it shows the network-error layout, and otherwise the
            // generic load-failure layout. Both must contain the retry TextView looked up below.
            val errorView = if (!BmNetWorkUtils.isConnected()) {
                LayoutInflater.from(activity)
                    .inflate(R.layout.view_default_page_net_work_error, recyclerView.parent as ViewGroup, false)
            } else {
                LayoutInflater.from(activity)
                    .inflate(R.layout.view_default_page_load_failure, recyclerView.parent as ViewGroup, false)
            }
            setEmptyView(errorView)
            errorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                .setOnClickListener {
                    showLoadingView()
                    requestData()
                }
        }
    }

    private fun showNoDataView() {
        baseBinding?.apply {
            refreshLayout.finishRefresh(true)
            if (BmGlideUtils.checkContext(activity)) {
                return
            }
            val errorView = LayoutInflater.from(activity)
                .inflate(R.layout.view_empty_rebate_apply, recyclerView.parent as ViewGroup, false)
            val tvSeeUseCase = errorView.findViewById<TextView>(R.id.tv_see_use_case)
            // The 2000 argument to clickNoRepeat applies to the example link.
            tvSeeUseCase.clickNoRepeat(2000){
                val intent = Intent(activity, RebateApplySubmitActivity::class.java)
                intent.putExtra("isGuild",true)
                startActivity(intent)
            }
            setEmptyView(errorView)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setEmptyView(view: View) {
        // The adapter shows its empty view only when its data is empty, so the old rows are
        // removed first.
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
        mAdapter.setEmptyView(view)
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_rebate_apply
    }

    override fun observe() {
        // A null list means the request failed and shows the error view. An empty list reports
        // zero to RebateActivity and shows the no-data page. Otherwise the rows are replaced.
        viewModel.rebateApplyList.observe(this){
            it?.let {list->
                val activity = activity as? RebateActivity
                if (list.size > BmConstants.COMMON_ZERO){
                    baseBinding?.refreshLayout?.finishRefresh(true)
                    mAdapter.setNewInstance(list.toMutableList())
                    // Sums the activities across all groups. For example, groups with 3, 2 and no
                    // activities report 5 to RebateActivity.getReceiveCount.
                    var activityCount = 0
                    list.forEach { bean ->
                        activityCount += bean.activities?.size ?: BmConstants.COMMON_ZERO
                    }
                    activity?.getReceiveCount(BmConstants.COMMON_ONE,activityCount)
                }else{
                    activity?.getReceiveCount(BmConstants.COMMON_ONE,BmConstants.COMMON_ZERO)
                    showNoDataView()
                }
            }?:showErrorView()
        }
        viewModel.gameInfo.observe(this){
            // Dismissed before checking the result, so it closes even when gameInfo is null.
            dismissProgressDialog()
            context?.let { context->
                it?.let {bean->
                    dialog = ActivityApplicationDialog.createNewDialog(context,bean){map->
                        map["childUserId"] = rebate?.batchApplyChildUserId ?: BmConstants.COMMON_ZERO
                        // Each complete id becomes an indexed key. For example, ids [7, 9] add
                        // completeIds[0]=7 and completeIds[1]=9 to the map before batchApplyReward
                        // is called.
                        rebate?.batchApplyCompleteIds?.let { listId ->
                            if (listId.size > BmConstants.COMMON_ZERO) {
                                for (index in listId.indices) {
                                    map["completeIds[$index]"] = listId[index]
                                }
                            }
                        }
                        viewModel.batchApplyReward(map)
                    }
                    dialog?.show()
                }

            }
        }
        viewModel.submitStatus.observe(this){
            // Only a true status reacts. The dialog closes, the list view comes back in place of
            // the panel, and the groups are fetched again.
            if (it){
                BMToast.show(context,"申请已提交~")
                dialog?.dismiss()
                baseBinding?.refreshLayout?.setEnableRefresh(true)
                baseBinding?.gameRebate?.flRebate?.visibility = View.GONE
                baseBinding?.recyclerView?.visibility = View.VISIBLE
                //刷新数据
                requestData()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads on any result code, so the list updates whether or not the page reported
        // success.
        if (requestCode == REBATE_APPLY_REQUEST_CODE){
            requestData()
        }
    }

    /**
     * The count is passed as the format argument of R.string.select_count.
     */
    private fun getSelectCount(count: Int? = 0) {
        baseBinding?.gameRebate?.tvSelectCount?.let {
            it.text = String.format(
                getString(R.string.select_count, count)
            )
        }
    }
}
