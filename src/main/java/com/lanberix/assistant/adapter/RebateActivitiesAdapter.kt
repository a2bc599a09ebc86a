/*
 * Lists a game's rebate activities through a data-bound row layout. The constructor flag is fixed
 * for the whole adapter and handed to every row's binding alongside the activity.
 */
package com.lanberix.assistant.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.lanberix.assistant.bean.GameActivityBean
import com.lanberix.assistant.databinding.ItemActivityRebateBinding

/**
 * Starts with no data; rows arrive later through setNewInstance, as RebateApplyAdapter does when
 * it passes false for flag.
 */
class RebateActivitiesAdapter(val flag: Boolean) :
    BaseQuickAdapter<GameActivityBean, BaseViewHolder>(R.layout.item_activity_rebate, null) {
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: GameActivityBean) {
        val binding: ItemActivityRebateBinding? = DataBindingUtil.getBinding(holder.itemView)
        binding?.setFlag(flag)
        binding?.setActivity(item)
        binding?.executePendingBindings()
    }
}
