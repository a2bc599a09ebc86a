/*
 * Shows a paged list of older rebate application records, where each row's apply button acts on
 * the numeric status of its rebateApplication. Status 4 opens a web rebate page for result. Status
 * 2 with codes shows those codes in a SeeGiftCodesDialog. Any other status, or status 2 without
 * codes, asks the view model for the "customer_service_qq" config, which the
 * customerServiceLiveData observer decodes and opens as a QQ contact. The flag field makes the
 * list refresh on each resume until the web page is launched, and after that only when the page
 * returns.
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
import com.lanberix.assistant.adapter.RebateApplyRecordOldAdapter
import com.lanberix.assistant.bean.QQContactBean
import com.lanberix.assistant.bean.RebateApplyRecordBean
import com.lanberix.assistant.cloudphone.util.TecentUtil
import com.lanberix.assistant.databinding.FragmentRebateApplyRecordOldBinding
import com.lanberix.assistant.vm.rebate.RebateApplyRecordOldViewModel
import com.torvenix.resource.Provider
import com.drasalia.basecommonlib.base.DataBindingConfig
import com.drasalia.basecommonlib.base.BasePageLoadViewModel
import com.drasalia.basecommonlib.base.fragment.BasePageLoadFragment
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.tools.GsonUtils
import com.drasalia.basecommonlib.utils.ARouterUtils
import com.drasalia.basecommonlib.utils.BmGlideUtils
import com.drasalia.basecommonlib.view.dialog.SeeGiftCodesDialog
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class RebateApplyRecordOldFragment: BasePageLoadFragment<RebateApplyRecordBean, FragmentRebateApplyRecordOldBinding>(), OnItemChildClickListener {
    companion object {
        /**
         * The same code is used to launch the web page and to recognise its result in
         * onActivityResult.
         */
        const val REBATE_APPLY_RECORD_REQUEST_CODE = 3002
    }

    private val viewModel: RebateApplyRecordOldViewModel by viewModels()

    override fun getViewModel(): BasePageLoadViewModel<RebateApplyRecordBean>? = viewModel

    override fun getRefreshLayoutId(): Int = R.id.refresh_layout

    override fun getRecyclerViewId(): Int = R.id.recycler_view

    private val mAdapter: RebateApplyRecordOldAdapter = RebateApplyRecordOldAdapter()

    override fun getSelfAdapter(): BaseQuickAdapter<RebateApplyRecordBean, BaseViewHolder> {
        mAdapter.addChildClickViewIds(R.id.bt_apply)
        mAdapter.setOnItemChildClickListener(this)
        return mAdapter
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.bt_apply) {
            val bean = mAdapter.getItem(position).rebateApplication
            // A row whose rebateApplication is null ignores the tap.
            bean?.let {
                if (it.status == 4) {
                    // Set before launching, so the resume after returning skips its refresh and
                    // onActivityResult reloads instead.
                    flag = true
                    val mapParams = Bundle()
                    mapParams.putString("url", Provider.getProperty("H5_YY3_DOMAIN") + "yy-h5/sdk-node/selfrebate/rebate?applicationId="+it.id)
                    ARouterUtils.byPathParamsResult(this,mapParams, REBATE_APPLY_RECORD_REQUEST_CODE, "/webModule/BmWebViewActivity")
                } else {
                    if (2 == it.status) {
                        // Elvis binds tighter than the comparison, so this reads (size ?: 0) > 0.
                        // Null cdks counts as 0 and falls through to the customer-service request.
                        if (it.cdks?.size ?: 0 > 0) {
                            val cdks = ArrayList<String>()
                            it.cdks?.let { array ->
                                for (bean in array) {
                                    // Entries with a null cdk are skipped. Three entries with one
                                    // null cdk show two codes, and entries that are all null still
                                    // open an empty dialog.
                                    bean.cdk?.let { cdk -> cdks.add(cdk) }
                                }
                            }
                            // Without a context no dialog appears, but the return below still
                            // runs, so no customer-service request is made either.
                            var dialog = context?.let { ctx -> SeeGiftCodesDialog(ctx, cdks) }
                            dialog?.show()
                            return
                        }
                    }
                    // The result arrives asynchronously through customerServiceLiveData rather
                    // than from this call.
                    viewModel.getCustomerService("customer_service_qq")
                }
            }
        }
    }

    // Once the rebate page has been opened, the list is refreshed from its result instead of on resume
    private var flag = false
    /**
     * resultCode and data are ignored; only the request code and flag decide whether the list
     * reloads.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REBATE_APPLY_RECORD_REQUEST_CODE) {
            if (flag) {
                viewModel.refresh()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!flag) {
            viewModel.refresh()
        }
    }

    override fun observe() {
        super.observe()
        viewModel.customerServiceLiveData.observe(this) {
            val commonSingleConfig = it
            try {
                // A null config value or a malformed percent sequence ends in one of the caught
                // exceptions, and the tap then has no visible effect.
                val bean = GsonUtils.toBean<QQContactBean>(URLDecoder.decode(commonSingleConfig?.value, "UTF-8"))
                if (bean != null && !BmGlideUtils.checkContext(activity)) {
                    // Written to a global BmConstants field, so other code that reads it sees the
                    // latest number.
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
    }

    override fun getLayoutId()= R.layout.fragment_rebate_apply_record_old

    override fun getDataBindingConfig(): DataBindingConfig {
        val config = DataBindingConfig(getLayoutId(), viewModel)
        // Binding parameter 19 receives the same view model the config was built with.
        config.addBindingParam(19, viewModel)
        return config
    }

}
