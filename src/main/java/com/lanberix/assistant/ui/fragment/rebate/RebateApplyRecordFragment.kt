/*
 * Shows a paged list of rebate application records and turns taps on two row buttons into actions
 * chosen by each record's applicationState. The apply button opens a web apply page for result
 * when the state is REPULSE, or requests gift codes when it is HAVE_BEEN_ISSUED. The
 * reward-details button requests reward details. Each request shows a progress dialog, and the
 * matching LiveData observer dismisses it before opening a dialog for a non-empty result. The flag
 * field links onResume and onActivityResult: the list refreshes on every resume until the apply
 * page is launched, and after that only when that page returns.
 */
package com.lanberix.assistant.ui.fragment.rebate

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.lanberix.assistant.adapter.RebateApplyRecordAdapter
import com.lanberix.assistant.bean.QQContactBean
import com.lanberix.assistant.bean.RebateApplyRecordNewBean
import com.lanberix.assistant.cloudphone.util.TecentUtil
import com.lanberix.assistant.databinding.FragmentRebateApplyRecordBinding
import com.lanberix.assistant.ui.dialog.GiftCdkDialog
import com.lanberix.assistant.ui.dialog.RewardDetailsDialog
import com.lanberix.assistant.vm.rebate.RebateApplyRecordViewModel
import com.torvenix.resource.Provider
import com.drasalia.basecommonlib.base.DataBindingConfig
import com.drasalia.basecommonlib.base.BasePageLoadViewModel
import com.drasalia.basecommonlib.base.fragment.BasePageLoadFragment
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.tools.GsonUtils
import com.drasalia.basecommonlib.utils.ARouterUtils
import com.drasalia.basecommonlib.utils.BmGlideUtils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class RebateApplyRecordFragment : BasePageLoadFragment<RebateApplyRecordNewBean, FragmentRebateApplyRecordBinding>(),
    OnItemChildClickListener {

    private val viewModel: RebateApplyRecordViewModel by viewModels()

    override fun getViewModel(): BasePageLoadViewModel<RebateApplyRecordNewBean>? = viewModel

    override fun getRefreshLayoutId(): Int = R.id.refresh_layout

    override fun getRecyclerViewId(): Int = R.id.recycler_view

    private val mAdapter: RebateApplyRecordAdapter = RebateApplyRecordAdapter()

    override fun getSelfAdapter(): BaseQuickAdapter<RebateApplyRecordNewBean, BaseViewHolder> {
        // Only these two child views forward clicks to onItemChildClick; taps elsewhere in a row
        // do nothing here.
        mAdapter.addChildClickViewIds(R.id.bt_apply)
        mAdapter.addChildClickViewIds(R.id.tv_reward_details)
        mAdapter.setOnItemChildClickListener(this)
        return mAdapter
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = mAdapter.data[position]
        if (view.id == R.id.bt_apply) {
            // For any state other than REPULSE or HAVE_BEEN_ISSUED the apply button does nothing.
            if (bean.applicationState == RebateApplyRecordAdapter.REPULSE) {
                // Set before launching, so the resume after returning skips its refresh and
                // onActivityResult does it instead; nothing here sets it back to false.
                flag = true
                val mapParams = Bundle()
                mapParams.putString(
                    "url",
                    Provider.getProperty("H5_YY3_DOMAIN") + "yy-h5/sdk-node/activity-bulletin/apply?activityId=" + bean.activityId + "&applicationId=" + bean.applicationId)
                // onActivityResult matches this same request code, so both places must use one
                // constant.
                ARouterUtils.byPathParamsResult(this, mapParams, ApplicationRecordTabFragment.REBATE_APPLY_RECORD_REQUEST_CODE, "/webModule/BmWebViewActivity")
            } else if (bean.applicationState == RebateApplyRecordAdapter.HAVE_BEEN_ISSUED) {
                // The cdkList observer dismisses this dialog before it checks the list, so an
                // empty result still clears it.
                showProgressDialog(getString(R.string.loading))
                viewModel.giftCdkList(bean.applicationId)
            }
        } else if (view.id == R.id.tv_reward_details) {
            showProgressDialog(getString(R.string.loading))
            viewModel.rewardDetails(bean.applicationId)
        }
    }

    // Once the apply page has been opened, the list is refreshed from its result instead of on resume
    private var flag = false
    /**
     * resultCode and data are ignored, so any return from the apply page reloads the list, but
     * only after flag has been set by a launch from this fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ApplicationRecordTabFragment.REBATE_APPLY_RECORD_REQUEST_CODE) {
            if (flag) {
                viewModel.refresh()
            }
        }
    }

    override fun observe() {
        super.observe()
        viewModel.customerServiceLiveData.observe(this) {
            val commonSingleConfig = it
            try {
                // The config value is URL-encoded JSON, so it is decoded before parsing; a missing
                // value or a malformed percent sequence is caught below.
                val bean = GsonUtils.toBean<QQContactBean>(URLDecoder.decode(commonSingleConfig?.value, "UTF-8"))
                // The QQ number is used only when parsing yields a bean and checkContext reports
                // false for the hosting activity.
                if (bean != null && !BmGlideUtils.checkContext(activity)) {
                    // This is a global BmConstants field, so the number outlives this fragment.
                    BmConstants.CustomerServiceQQ = bean.customerServiceQQ
                    TecentUtil.QQEnterpriseNumber(activity, bean.customerServiceQQ)
                }
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
        viewModel.rewardEntity.observe(this) {
            dismissProgressDialog()
            // The progress dialog is cleared first, so a null or empty list still ends loading.
            // The dialog opens only for a list larger than BmConstants.COMMON_ZERO, and only while
            // the fragment has a context.
            if (!it.isNullOrEmpty() && it.size > BmConstants.COMMON_ZERO) {
                context?.let { ctx -> RewardDetailsDialog.createNewDialog(ctx, true, it).show() }
            }
        }
        viewModel.cdkList.observe(this) {
            dismissProgressDialog()
            if (!it.isNullOrEmpty() && it.size > BmConstants.COMMON_ZERO) {
                context?.let { ctx -> GiftCdkDialog.createNewDialog(ctx, true, it).show() }
            }
        }
    }

    /**
     * Android delivers onActivityResult before onResume, so once flag is set the refresh happens
     * there and the list is not reloaded twice.
     */
    override fun onResume() {
        super.onResume()
        if (!flag) {
            viewModel.refresh()
        }
    }

    override fun getLayoutId() = R.layout.fragment_rebate_apply_record

    override fun getDataBindingConfig(): DataBindingConfig {
        // The same view model is passed both to the config itself and as binding parameter 19.
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(19, viewModel)
        return config
    }

}
