/*
 * Shows a user's rebate application records with app, activity and application time. It then
 * styles a status label, an action button and a failure-reason line from the numeric
 * applicationState. The button and reason line are hidden first, and only the states that need
 * them turn them back on.
 */
package com.lanberix.assistant.adapter

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.lanberix.assistant.bean.RebateApplyRecordNewBean
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.view.BmRoundCardImageView

class RebateApplyRecordAdapter :
    BaseQuickAdapter<RebateApplyRecordNewBean, BaseViewHolder>(R.layout.recycle_item_rebate_apply_record, null),
    LoadMoreModule {
    override fun convert(
        holder: BaseViewHolder,
        item: RebateApplyRecordNewBean
    ) {
        val imgLayout: BmRoundCardImageView? =
            holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)
        imgLayout?.setIconImage(item.icon)
        holder.setText(R.id.tv_rebate_app_name, item.appName)
        imgLayout?.setTagImage(item.appCornerMarks)
        holder.setText(R.id.tv_rebate_type, "申请活动：" + item.activityName)
        holder.setText(R.id.tv_rebate_time, "申请时间：" + item.applicationTime)
        // Resetting both views on every bind matters because holders are recycled; a row that
        // showed a re-apply button must not pass it on to a row that is in processing.
        holder.setGone(R.id.bt_apply, true)
        holder.setGone(R.id.tv_fail_reason, true)
        val applicationState: Int = item.applicationState
        // States 1 and 2 only set the label text and color and keep the button hidden. A value
        // outside 1 to 5 hides the button and does not set the label at all.
        when (applicationState) {
            IN_PROCESSING -> {
                holder.setText(R.id.tv_rebate_state, context.getString(R.string.in_processing))
                holder.setTextColor(
                    R.id.tv_rebate_state,
                    ContextCompat.getColor(context, R.color.main_color)
                )
            }
            PENDING_DISPOSAL -> {
                holder.setText(R.id.tv_rebate_state, context.getString(R.string.pending_disposal))
                holder.setTextColor(
                    R.id.tv_rebate_state,
                    ContextCompat.getColor(context, R.color.color_22A658)
                )
            }
            HAVE_BEEN_ISSUED -> {
                holder.setText(R.id.tv_rebate_state, context.getString(R.string.have_been_issued))
                holder.setTextColor(
                    R.id.tv_rebate_state,
                    ContextCompat.getColor(context, R.color.color_505050)
                )
                // The button is shown only when existCdkStatus equals BmConstants.COMMON_ONE. Its
                // text and background are set in both cases but stay hidden otherwise.
                if (item.existCdkStatus == BmConstants.COMMON_ONE) {
                    holder.setGone(R.id.bt_apply, false)
                }
                holder.setText(R.id.bt_apply, R.string.view_gift_package_code)
                val btnView: View? = holder.getViewOrNull(R.id.bt_apply)
                btnView?.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
            }
            FAILURE_TO_RELEASE -> {
                holder.setText(R.id.tv_rebate_state, context.getString(R.string.failure_to_release))
                holder.setText(R.id.tv_fail_reason, item.failReason)
                // The reason line appears only for a non-empty failReason; for example, state 4
                // with an empty reason shows the red label alone.
                holder.setGone(R.id.tv_fail_reason, TextUtils.isEmpty(item.failReason))
                holder.setTextColor(
                    R.id.tv_rebate_state,
                    ContextCompat.getColor(context, R.color.color_FF3B30)
                )
            }
            REPULSE -> {
                holder.setText(R.id.tv_rebate_state, context.getString(R.string.repulse))
                // Rejected records always show a re-apply button on a red background.
                holder.setGone(R.id.bt_apply, false)
                holder.setText(R.id.bt_apply, R.string.re_apply)
                holder.setText(R.id.tv_fail_reason, item.failReason)
                holder.setGone(R.id.tv_fail_reason, TextUtils.isEmpty(item.failReason))
                val btnView: View? = holder.getViewOrNull(R.id.bt_apply)
                btnView?.setBackgroundResource(R.drawable.bm_shape_bg_color_ff3b30_r14)
                holder.setTextColor(
                    R.id.tv_rebate_state,
                    ContextCompat.getColor(context, R.color.color_FF3B30)
                )
            }
            else -> {
                holder.setGone(R.id.bt_apply, true)
            }
        }
    }

    /**
     * Status codes run 1 to 5 here. RebateApplyRecordOldAdapter keeps its own private codes with
     * the same names but values 0 to 4, so the two sets cannot be swapped.
     */
    companion object {
        const val IN_PROCESSING = 1
        const val PENDING_DISPOSAL = 2
        const val HAVE_BEEN_ISSUED = 3
        const val FAILURE_TO_RELEASE = 4
        const val REPULSE = 5
    }
}
