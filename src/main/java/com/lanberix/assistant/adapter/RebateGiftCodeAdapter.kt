/*
 * Binds a rebate gift-code record into a list row that supports load-more paging. It sets the app
 * icon, the activity title, the gift code with a label and the issue time.
 */
package com.lanberix.assistant.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.lanberix.assistant.bean.RebateGiftCodeBean
import com.drasalia.basecommonlib.view.BmRoundCardImageView

class RebateGiftCodeAdapter : BaseQuickAdapter<RebateGiftCodeBean, BaseViewHolder>(R.layout.recycle_item_rebate_apply_gift_code, null), LoadMoreModule{
    override fun convert(holder: BaseViewHolder, item: RebateGiftCodeBean) {
        // With no item, the three text fields are hidden and binding stops before the icon is
        // touched.
        if(item == null){
            holder.setGone(R.id.tv_rebate_gift_name, true)
            holder.setGone(R.id.tv_rebate_gift_code, true)
            holder.setGone(R.id.tv_rebate_gift_time, true)
            return
        }
        // Rows are recycled, so the fields are shown again here to undo a hide left from an
        // earlier binding.
        holder.setGone(R.id.tv_rebate_gift_name, false)
        holder.setGone(R.id.tv_rebate_gift_code, false)
        holder.setGone(R.id.tv_rebate_gift_time, false)
        holder.getViewOrNull<BmRoundCardImageView>(R.id.iv_app_icon)?.let {
            it.setIconImage(item.icon)
        }
        if (!TextUtils.isEmpty(item.actTitle)) {
            holder.setText(R.id.tv_rebate_gift_name, item.actTitle)
        }
        // An empty code clears the field explicitly, so a recycled row never keeps the previous
        // row's code.
        if (!TextUtils.isEmpty(item.cardNo)) {
            holder.setText(R.id.tv_rebate_gift_code, "礼包码：" + item.cardNo)
        } else {
            holder.setText(R.id.tv_rebate_gift_code, "")
        }
        holder.setText(R.id.tv_rebate_gift_time, "发放时间：" + item.orderTime)
    }
}
