package com.drasalia.basecommonlib.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drasalia.basecommonlib.utils.AppUtils
import com.drasalia.basecommonlib.utils.BMToast

/**
 * The gift codes of an order, one a row; tapping a row copies its code.
 */
class GiftCodeListAdapter(data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, data) {

    /**
     * Set once for the adapter; the row is found from the clicked position.
     */
    init {
        setOnItemClickListener { _, _, position ->
            val code = getItem(position)
            // The toast appears only when the copy reports success.
            if (AppUtils.copy(code)) BMToast.show(context, "礼包码已复制")
        }
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        // simple_list_item_1 holds a single TextView, text1, which shows the code.
        holder.getView<TextView>(android.R.id.text1).text = item
    }
}
