/*
 * Builds the list of apps that can apply for rebates, each row holding its own nested list of
 * activities. A click on an activity's apply button is reported through applyRebate with the outer
 * row index and the inner activity index.
 */
package com.lanberix.assistant.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.lanberix.assistant.bean.ApplicableActivitiesBean
import com.lanberix.assistant.databinding.RecycleItemRebateApplyBinding

class RebateApplyAdapter :
    BaseQuickAdapter<ApplicableActivitiesBean, BaseViewHolder>(R.layout.recycle_item_rebate_apply, null),
    LoadMoreModule {
    /**
     * Set by the caller; while null, apply clicks do nothing.
     */
    var applyRebate: ((Int, Int) -> Unit) ?= null
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: ApplicableActivitiesBean
    ) {
        val binding: RecycleItemRebateApplyBinding? = DataBindingUtil.getBinding(holder.itemView)
        // A fresh inner adapter and layout manager are built on every bind, so a recycled holder
        // always shows this item's activities.
        val adapter = RebateActivitiesAdapter(false)
        adapter.addChildClickViewIds(R.id.bt_apply)
        adapter.setNewInstance(item.activities)
        binding?.recyclerView?.setLayoutManager(LinearLayoutManager(context))
        binding?.recyclerView?.setAdapter(adapter)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.bt_apply) {
                // The outer index is looked up when the click happens, not captured at bind time.
                applyRebate?.invoke(getItemPosition(item), position)
            }
        }
        binding?.setRebateInformation(item)
        binding?.executePendingBindings()
    }
}
