/*
 * Sectioned, load-more list of reward details in which both row kinds are filled through data
 * binding. The constructor passes sectionHeadResId to the base class as the header layout, while
 * init sets layoutResId as the layout for normal rows. Every holder gets a binding when it is
 * created. Header rows then put the section's header text into the time variable, and content rows
 * hand over the whole section item.
 */
package com.lanberix.assistant.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.bean.RewardDetailsSection
import com.lanberix.assistant.databinding.ItemRewardDetailsContentBinding
import com.lanberix.assistant.databinding.ItemRewardDetailsHeadBinding

class RewardDetailsAdapter(
        layoutResId: Int,
        sectionHeadResId: Int,
        data: List<RewardDetailsSection>?
) : BaseSectionQuickAdapter<RewardDetailsSection, BaseViewHolder>(sectionHeadResId, data?.toMutableList()), LoadMoreModule {

    init {
        setNormalLayout(layoutResId)
    }

    /**
     * Runs for both header and content holders, so either convert method can fetch its binding
     * from the item view.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: RewardDetailsSection) {
        val binding = DataBindingUtil.getBinding<ItemRewardDetailsContentBinding>(holder.itemView)
        binding?.let {
            with(it) {
                this.item = item
                it.executePendingBindings()
            }
        }
    }

    /**
     * Only item.header is read for header rows; the rest of the section object is used by content
     * rows alone.
     */
    override fun convertHeader(helper: BaseViewHolder, item: RewardDetailsSection) {
        val binding = DataBindingUtil.getBinding<ItemRewardDetailsHeadBinding>(helper.itemView)
        binding?.let {
            with(it) {
                time = item.header
                it.executePendingBindings()
            }
        }
    }
}
