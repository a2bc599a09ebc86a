package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import android.content.ClipboardManager
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.zaldetec.kaifaban.guagua.activity.bt.entity.appdeta.RechargeGiftListEntity
import kotlin.jvm.internal.Ref

/**
 * 充值礼包：每个小号领到的礼包码列在礼包下面，点击复制
 */
class AppRechargeGiftAdapter(data: MutableList<RechargeGiftListEntity>?) :
    BaseQuickAdapter<RechargeGiftListEntity, BaseViewHolder>(R.layout.item_app_recharge_gift, data) {
    var cm: ClipboardManager? = null

    init {
        // Registers tv_receive as a child view, so taps on it reach the fragment's
        // setOnItemChildClickListener instead of a listener set here.
        addChildClickViewIds(R.id.tv_receive)
    }

    override fun convert(holder: BaseViewHolder, item: RechargeGiftListEntity) {
        // An empty GiftBagEntity stands in for a missing bag, so the rows and the copy listener
        // always get a non-null bag.
        val giftBag = item.giftBag ?: RechargeGiftListEntity.GiftBagEntity()
        holder.setText(R.id.tv_gift_name, giftBag.name)
        holder.setText(R.id.tv_gift_introduction, giftBag.introduction)
        holder.setText(R.id.tv_gift_validity, item.validityStr)
        holder.setText(R.id.tv_receive, if (item.isReceive) "已领取" else context.getString(R.string.receive))
        val packageNumber = holder.getView<LinearLayout>(R.id.ll_package_number)
        // Holders are recycled, so rows left from the previous item are cleared before this item's
        // rows are added.
        packageNumber.removeAllViews()
        // One shared counter for all rows: each listener holds the same IntRef, so at click time
        // it reads the final count (three child users means 3 for every row).
        val amount = Ref.IntRef()
        item.childUserCdkList?.forEach { childUser ->
            amount.element++
            val row = TextView(context)
            // A null nickname or code shows as empty, for example "nick：" when the code is
            // missing.
            row.text = "${childUser.nickname ?: ""}：${childUser.cdk ?: ""}"
            row.setOnClickListener(RechargeGiftCopyClickListener(childUser, giftBag, packageNumber, this, holder, amount, item))
            packageNumber.addView(row)
        }
    }
}
