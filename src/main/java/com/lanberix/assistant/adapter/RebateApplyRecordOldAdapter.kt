/*
 * Shows older rebate application records, taking the label and content text straight from the
 * nested rebateApplication. Its status only decides whether the action button appears and what it
 * says. Unlike the newer record adapter, it uses setVisible, which keeps a hidden button's space
 * in the row.
 */
package com.lanberix.assistant.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.lanberix.assistant.bean.RebateApplyRecordBean
import com.drasalia.basecommonlib.view.BmRoundCardImageView

class RebateApplyRecordOldAdapter :
    BaseQuickAdapter<RebateApplyRecordBean, BaseViewHolder>(R.layout.recycle_item_rebate_apply_record_old, null),
    LoadMoreModule {
    override fun convert(
        holder: BaseViewHolder,
        item: RebateApplyRecordBean
    ) {
        val imgLayout: BmRoundCardImageView? =
            holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)
        imgLayout?.setIconImage(item.app?.icon)
        holder.setText(R.id.tv_rebate_app_name, item.app?.name)
        imgLayout?.setTagImage(item.appCornerMarks)
        val rebateApplication: RebateApplyRecordBean.RebateApplicationBean? = item.rebateApplication
        // Every branch of the when ends with a setVisible call that returns the holder, so helper
        // is null only when rebateApplication itself is null.
        val helper: BaseViewHolder? = rebateApplication?.let {
            holder.setText(R.id.tv_rebate_state, it.statusStr)
            holder.setText(R.id.tv_rebate_content, it.rebateApplicationStr)
            when (it.status) {
                IN_PROCESSING -> {
                    return@let holder.setVisible(R.id.bt_apply, false)
                }
                HAVE_BEEN_ISSUED -> {
                    val cdks = it.cdks
                    // A null or empty cdks list counts as no reward, so status 2 with no codes
                    // hides the button.
                    if (cdks?.isNotEmpty() == true) {
                        holder.setText(R.id.bt_apply, R.string.view_gift_package_code)
                        val btnView: View? = holder.getViewOrNull(R.id.bt_apply)
                        btnView?.setBackgroundResource(R.drawable.bm_shape_btn_bg_readcode)
                        return@let holder.setVisible(R.id.bt_apply, true)
                    }
                    //无奖励
                    holder.setVisible(R.id.bt_apply, false)
                }
                REPULSE -> {
                    //不通过/ 再次申请
                    holder.setText(R.id.bt_apply, R.string.re_apply)
                    val btnView: View? = holder.getViewOrNull(R.id.bt_apply)
                    btnView?.setBackgroundResource(R.drawable.bm_shape_btn_bg_14r)
                    return@let holder.setVisible(R.id.bt_apply, true)
                }
                else -> {
                    // Pending (0), failed (3) and any unknown status all hide the button.
                    holder.setVisible(R.id.bt_apply, false)
                }
            }
        }
        // Takes effect only when rebateApplication is null; it hides the button and sets no state
        // or content text.
        helper ?: holder.setVisible(R.id.bt_apply, false)
    }

    /**
     * These codes are compared against rebateApplication.status. PENDING_DISPOSAL and
     * FAILURE_TO_RELEASE have no branch of their own and fall into the else case.
     */
    companion object {
        private const val PENDING_DISPOSAL = 0
        private const val IN_PROCESSING = 1
        private const val HAVE_BEEN_ISSUED = 2
        private const val FAILURE_TO_RELEASE = 3
        private const val REPULSE = 4
    }
}
