/*
 * Shows older-style rebate entries. The app icon, corner-mark tag and name come from the bean, the
 * type label is fixed text, and the time line shows rebateHint.
 */
package com.lanberix.assistant.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.lanberix.assistant.bean.RebateApplyBean
import com.drasalia.basecommonlib.view.BmRoundCardImageView

class RebateApplyOldAdapter :
    BaseQuickAdapter<RebateApplyBean, BaseViewHolder>(R.layout.item_old_rebate_apply, null),
    LoadMoreModule {
    override fun convert(
        holder: BaseViewHolder,
        item: RebateApplyBean
    ) {
        // getViewOrNull lets a row whose layout lacks the image view skip icon and tag setup
        // instead of failing.
        val imgLayout: BmRoundCardImageView? =
            holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)
        imgLayout?.setIconImage(
            item.app?.icon
        )
        imgLayout?.setTagImage(item.appCornerMarks)
        holder.setText(R.id.tv_rebate_app_name, item.app?.name)
        holder.setText(R.id.tv_rebate_type, "常规返利")
        holder.setText(R.id.tv_rebate_time, item.rebateHint)
    }
}
