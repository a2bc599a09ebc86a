package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.zaldetec.kaifaban.guagua.activity.bt.entity.appdeta.GiftBagVoListEntity

/**
 * 普通礼包：已领过的显示礼包码，没领过的可以领取
 */
class AppGiftAdapter(data: MutableList<GiftBagVoListEntity>?) :
    BaseQuickAdapter<GiftBagVoListEntity, BaseViewHolder>(R.layout.item_app_gift, data) {

    init {
        // Registers tv_receive so its clicks reach the child click listener set by the owner.
        addChildClickViewIds(R.id.tv_receive)
    }

    override fun convert(holder: BaseViewHolder, item: GiftBagVoListEntity) {
        val giftBag = item.giftBag
        holder.setText(R.id.tv_gift_name, giftBag?.name)
        holder.setText(R.id.tv_gift_introduction, giftBag?.introduction)
        // A missing remaining count shows as 0.
        holder.setText(R.id.tv_gift_remain, "剩余 ${giftBag?.remainNum ?: 0}")
        // A claimed gift shows its code in place of the receive label.
        holder.setText(R.id.tv_receive, if (item.cdk.isNullOrEmpty()) context.getString(R.string.receive) else item.cdk)
    }
}
