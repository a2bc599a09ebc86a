/*
 * Binds strings as selectable type rows. convert highlights the row whose position equals
 * selectIndex, and setSelectIndex moves that highlight.
 */
package com.zaldetec.kaifaban.guagua.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.arouter.ArouterApplcation
import com.lanberix.assistant.R

class ItemSelectAdapter(list: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_type_select, list) {

    /**
     * Starts at 0, so the first row is highlighted before any call. The index is not
     * range-checked.
     */
    private  var selectIndex = 0

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_type_name, item)
        if(helper.adapterPosition==selectIndex){
            helper.setVisible(R.id.view_type_selected,true)
            helper.setTextColor(R.id.tv_type_name,ContextCompat.getColor(ArouterApplcation.getInstance(), com.torvenix.shahe.R.color.main_color))
        }else{
            helper.setVisible(R.id.view_type_selected,false)
            helper.setTextColor(R.id.tv_type_name, ContextCompat.getColor(ArouterApplcation.getInstance(), com.torvenix.shahe.R.color.color_505050))
        }


    }

    fun setSelectIndex(selectIndex: Int) {
        this.selectIndex = selectIndex
        // A full refresh clears the old row's highlight as well as drawing the new one.
        notifyDataSetChanged()
    }

}
