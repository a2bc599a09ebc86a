/*
 * Renders a sectioned list of gift codes grouped under header rows, with load-more support. Header
 * rows and code rows use different layouts, and each holder gets a data binding attached when it
 * is created. convert or convertHeader later fetches that binding and pushes the section item into
 * it. For code rows, the item's flag switches the copy button between two looks.
 */
package com.lanberix.assistant.adapter

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.lanberix.assistant.bean.GiftCdkSection
import com.lanberix.assistant.databinding.ItemGiftCdkContentBinding
import com.lanberix.assistant.databinding.ItemGiftCdkHeadBinding
import com.drasalia.basecommonlib.utils.BmImageLoader

/**
 * sectionHeadResId goes to the base class for header rows, while layoutResId is registered for
 * normal rows in init.
 */
class GiftCdkAdapter(layoutResId: Int, sectionHeadResId: Int, data: MutableList<GiftCdkSection>?) :
    BaseSectionQuickAdapter<GiftCdkSection, BaseViewHolder>(
        sectionHeadResId,
        data
    ), LoadMoreModule {
    init {
        setNormalLayout(layoutResId)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Attaching the binding here is what lets DataBindingUtil.getBinding in convert and
        // convertHeader return a binding; without it every binding?. call would be skipped.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: GiftCdkSection) {
        val binding: ItemGiftCdkContentBinding? = DataBindingUtil.getBinding(holder.itemView)
        binding?.setItem(item)
        binding?.executePendingBindings()
        // Both branches set text, text color and background, so a recycled holder never keeps the
        // look of the row it showed before.
        if (item.flag) {
            binding?.tvCopy?.setTextColor(ContextCompat.getColor(context, R.color.main_color))
            binding?.tvCopy?.text = context.getString(R.string.copied)
            binding?.tvCopy?.background = BmImageLoader.setStateBg(
                context,
                ContextCompat.getColor(context, R.color.color_E5F3FF),
                14
            )
        } else {
            binding?.tvCopy?.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff))
            binding?.tvCopy?.text = context.getString(R.string.copy)
            binding?.tvCopy?.background = BmImageLoader.setStateBg(
                context,
                ContextCompat.getColor(context, R.color.main_color),
                14
            )
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: GiftCdkSection) {
        val binding: ItemGiftCdkHeadBinding? = DataBindingUtil.getBinding(helper.itemView)
        binding?.setTime(item.header)
        binding?.executePendingBindings()
    }
}
