/*
 * Lists exclusive voucher items through data binding, passing two fixed VIP label strings to each
 * row. It also shows a bottom view only under the last row.
 */
package com.lanberix.assistant.adapter

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.lanberix.assistant.bean.AppExclusivesBean
import com.lanberix.assistant.databinding.ItemVoucherAcquisitionBinding

class VoucherAcquisitionAdapter(data: MutableList<AppExclusivesBean>) : BaseQuickAdapter<AppExclusivesBean, BaseViewHolder>(R.layout.item_voucher_acquisition, data) {
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Creating the generated binding here gives convert a binding to fetch from the item view.
        ItemVoucherAcquisitionBinding.bind(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: AppExclusivesBean) {
        val binding = DataBindingUtil.getBinding<ItemVoucherAcquisitionBinding>(holder.itemView)
        binding?.apply {
            this.item = item
            // Both label strings are fixed values handed to the layout, identical for every row.
            this.oldVipStr = "VIP"
            this.newVipStr = "VIP会员"
            executePendingBindings()
        }
        // The bottom view is hidden on every row except the last. With 4 items, only the item at
        // index 3 shows it. indexOf scans the list on each bind and returns the first equal item.
        holder.setGone(R.id.view_bottom, data.indexOf(item)!= data.size - 1)
    }
}
