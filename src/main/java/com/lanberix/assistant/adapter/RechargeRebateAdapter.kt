/*
 * Shows recharge rebate grade entries through data binding. A binding is attached once, when each
 * view holder is created. Each convert then fetches that binding back from the item view, sets the
 * entry and flushes it.
 */
package com.lanberix.assistant.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.lanberix.assistant.databinding.ItemRechargeRebateBinding
import com.drasalia.basecommonlib.bean.RechargeRebateGradeEntity

class RechargeRebateAdapter(
        data: List<RechargeRebateGradeEntity>?
) : BaseQuickAdapter<RechargeRebateGradeEntity, BaseViewHolder>(R.layout.item_recharge_rebate, data?.toMutableList()) {
    /**
     * Attaching the binding here is what lets getBinding in convert find it. Without it,
     * getBinding yields null and the row is left unfilled.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: RechargeRebateGradeEntity) {
        val binding = DataBindingUtil.getBinding<ItemRechargeRebateBinding>(holder.itemView)
        binding?.apply {
            // Flushing now applies the new entry at once, instead of on a later frame that could
            // still show a recycled row's old data.
            this.item = item
            executePendingBindings()
        }
    }
}
