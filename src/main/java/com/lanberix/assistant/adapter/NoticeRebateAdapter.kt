/*
 * Shows rebate gift-code notices as a load-more list, one row per RebateGiftCodeBean with activity
 * title, code and order time.
 */
package com.lanberix.assistant.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.lanberix.assistant.bean.RebateGiftCodeBean

class NoticeRebateAdapter(data: MutableList<RebateGiftCodeBean>?) :
    BaseQuickAdapter<RebateGiftCodeBean, BaseViewHolder>(
        R.layout.item_notice_rebate,
        data
    ), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: RebateGiftCodeBean) {
        // All three text views are made visible on every bind, since setGone(false) clears any
        // hidden state a recycled row may carry.
        helper.setGone(R.id.tv_rebate_gift_name, false)
        helper.setGone(R.id.tv_rebate_gift_code, false)
        helper.setGone(R.id.tv_rebate_gift_time, false)
        if (!TextUtils.isEmpty(item.actTitle)) {
            helper.setText(R.id.tv_rebate_gift_name, item.actTitle)
        }
        if (!TextUtils.isEmpty(item.cardNo)) {
            helper.setText(R.id.tv_rebate_gift_code, "礼包码：" + item.cardNo)
        } else {
            // With no cardNo the code line is cleared rather than left showing a prefix with no
            // code.
            helper.setText(R.id.tv_rebate_gift_code, "")
        }
        helper.setText(R.id.tv_rebate_gift_time, "充值时间：" + item.orderTime)
    }
}
