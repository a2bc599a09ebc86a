/*
 * Renders each child user as a row with its nickname above a nested vertical list of its CDK
 * codes. convert builds a new GiftDetailsTrumpetCodeAdapter on every bind and passes it the
 * mRemarks string shared by all rows. It attaches a full-width vertical layout manager, then
 * supplies a copy of the item's cdkList through setNewData.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.zaldetec.kaifaban.guagua.activity.bt.entity.GiftDetailsEntity

class GiftDetailsTrumpetAdapter(data: MutableList<GiftDetailsEntity.ChildUserCdkListEntity>?,private val mRemarks:String) :
    BaseQuickAdapter<GiftDetailsEntity.ChildUserCdkListEntity, BaseViewHolder>(
        R.layout.item_gift_details_trumpet, data
    ) {
    override fun convert(holder: BaseViewHolder, item: GiftDetailsEntity.ChildUserCdkListEntity) {
        holder?.setText(R.id.tv_trumpet_name,item?.nickname)
        // Despite its name, this variable holds the RecyclerView for the code list.
        val textView = holder.getView<RecyclerView>(R.id.rv_gift_list)
        val mGiftDetailsTrumpetCodeAdapter = GiftDetailsTrumpetCodeAdapter(null,mRemarks)
        textView.adapter = mGiftDetailsTrumpetCodeAdapter
        val layoutManager = object : LinearLayoutManager(context) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        textView.layoutManager = layoutManager
        // A null cdkList passes null data, so the inner list shows no codes.
        mGiftDetailsTrumpetCodeAdapter.setNewData(item.cdkList?.toMutableList())
    }
}
