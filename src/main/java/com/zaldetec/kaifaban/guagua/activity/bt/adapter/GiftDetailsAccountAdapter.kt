/*
 * Binds each application record to a row that shows the child user's nickname above a nested
 * vertical list of that record's prompting entries. For each bound row, convert builds a new
 * GiftDetailsAccountDailyAdapter that receives the outer adapter's type and appId. It registers
 * tv_re_edit as a child-click view on that inner adapter, attaches a vertical layout manager, and
 * only then hands over the record's promptingList. Load-more support comes from implementing
 * LoadMoreModule.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.zaldetec.kaifaban.guagua.activity.bt.entity.GiftDetailsEntity

class GiftDetailsAccountAdapter(data: MutableList<GiftDetailsEntity.ApplicationRecordListEntity>?,
                                private val type: Int,private val appId:Int) :
    BaseQuickAdapter<GiftDetailsEntity.ApplicationRecordListEntity, BaseViewHolder>(
        R.layout.item_gift_details_account, data
    ), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, applicationRecordEntity: GiftDetailsEntity.ApplicationRecordListEntity) {
        helper?.setText(R.id.tv_account_nick_name,applicationRecordEntity?.childUserNick)
        val rvGiftDailyList = helper.getView<RecyclerView>(R.id.rv_gift_daily_list)
        // A new inner adapter is created on every bind, so nothing set on the adapter previously
        // attached to this recycled RecyclerView carries over.
        val mGiftDetailsAccountDailyAdapter = GiftDetailsAccountDailyAdapter(null,type,appId)
        mGiftDetailsAccountDailyAdapter.addChildClickViewIds(R.id.tv_re_edit)
        rvGiftDailyList.adapter = mGiftDetailsAccountDailyAdapter
        // Default item params are overridden to full width and wrap-content height, so inner rows
        // stretch across the outer row.
        val layoutManager = object : LinearLayoutManager(context) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rvGiftDailyList.layoutManager = layoutManager
        // A null promptingList passes null and leaves the inner list empty; toMutableList hands
        // the adapter a new list rather than the entity's own.
        mGiftDetailsAccountDailyAdapter.setNewInstance(applicationRecordEntity.promptingList?.toMutableList())
    }
}
