package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.zaldetec.kaifaban.guagua.activity.bt.entity.GiftDetailsEntity

/**
 * 一个账号在某个礼包下的每日领取记录；type 与 appId 为所属礼包的类型和游戏
 */
class GiftDetailsAccountDailyAdapter(
    data: MutableList<GiftDetailsEntity.ApplicationRecordListEntity.PromptingListEntity>?,
    val type: Int,
    val appId: Int
) : BaseQuickAdapter<GiftDetailsEntity.ApplicationRecordListEntity.PromptingListEntity, BaseViewHolder>(
    R.layout.item_gift_details_daily, data
) {
    /**
     * One row per daily record: the code, when it was created and the prompting text.
     */
    override fun convert(holder: BaseViewHolder, item: GiftDetailsEntity.ApplicationRecordListEntity.PromptingListEntity) {
        holder.setText(R.id.tv_cdk, item.cdk)
        holder.setText(R.id.tv_create_time, item.createTime)
        holder.setText(R.id.tv_re_edit, item.promptingStr)
    }
}
