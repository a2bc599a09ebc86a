/*
 * Shows VIP introduction text items through data binding. A binding is attached when each holder
 * is created, and each convert then fetches it, sets the item and flushes it at once.
 */
package com.lanberix.assistant.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.lanberix.assistant.bean.VipIntroductionTextVo
import com.lanberix.assistant.databinding.ItemVipIntroductionBinding

class VipIntroductionAdapter(
    data: List<VipIntroductionTextVo>?
)
    : BaseQuickAdapter<VipIntroductionTextVo, BaseViewHolder>(R.layout.item_vip_introduction, data?.toMutableList()) {
    /**
     * Without this attachment, getBinding in convert finds nothing and the row stays unfilled.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: VipIntroductionTextVo) {
        val binding = DataBindingUtil.getBinding<ItemVipIntroductionBinding>(holder.itemView)
        binding?.apply {
            this.item = item
            executePendingBindings()
        }
    }
}
