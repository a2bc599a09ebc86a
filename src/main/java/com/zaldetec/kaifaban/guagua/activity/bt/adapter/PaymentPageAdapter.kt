/*
 * Binds pay-channel entries into joke_item_paychannel1 rows, each showing an icon chosen from
 * paymentMode, the channel's button name and an optional discount badge. The icon and name view
 * ids come from the com.torvenix.shahe resources, while the discount views use the app's own R.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import com.drasalia.basecommonlib.utils.BmImageLoader

class PaymentPageAdapter(
    data: MutableList<JokePayChannelBean.PayChannelBean>?
) : BaseQuickAdapter<JokePayChannelBean.PayChannelBean, BaseViewHolder>(
    R.layout.joke_item_paychannel1,
    data
),LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: JokePayChannelBean.PayChannelBean) {

        // Matching is exact and case-sensitive. "Unionpay" and "BankPay" share the unionpay
        // drawable, and an unknown or null mode falls back to joke_pay_logo.
        item.paymentMode?.let {
            when (it) {
                "Alipay" -> holder.setBackgroundResource(
                    com.torvenix.shahe.R.id.joke_item_pay_icon,
                    com.torvenix.shahe.R.drawable.joke_pay_zhifubao
                )
                "WeChatPay" -> holder.setBackgroundResource(
                    com.torvenix.shahe.R.id.joke_item_pay_icon,
                    com.torvenix.shahe.R.drawable.joke_pay_weixin
                )
                "Qpay" -> holder.setBackgroundResource(
                    com.torvenix.shahe.R.id.joke_item_pay_icon,
                    com.torvenix.shahe.R.drawable.joke_pay_qq_wallet
                )
                "Unionpay" -> holder.setBackgroundResource(
                    com.torvenix.shahe.R.id.joke_item_pay_icon,
                    com.torvenix.shahe.R.drawable.joke_pay_unionpay
                )
                "BankPay" -> holder.setBackgroundResource(
                    com.torvenix.shahe.R.id.joke_item_pay_icon,
                    com.torvenix.shahe.R.drawable.joke_pay_unionpay
                )
                else -> holder.setBackgroundResource(
                    com.torvenix.shahe.R.id.joke_item_pay_icon,
                    com.torvenix.shahe.R.drawable.joke_pay_logo
                )
            }
        } ?: holder.setBackgroundResource(
            com.torvenix.shahe.R.id.joke_item_pay_icon,
            com.torvenix.shahe.R.drawable.joke_pay_logo
        )

        holder.setText(com.torvenix.shahe.R.id.joke_item_pay_name, item.payButtonName)
        // A positive discount shows the value's toString followed by "折" on a generated
        // color_ff7f2c background. Zero or a negative value hides the whole discount container.
        if (item.discount > 0) {
            holder.setGone(R.id.linear_pay_discount, false)
            holder.setText(R.id.joke_item_pay_discount, item.discount.toString() + "折")
            // getViewOrNull means a layout without this TextView skips the background instead of
            // crashing.
            val tv = holder.getViewOrNull<TextView>(R.id.joke_item_pay_discount)
            tv?.background = BmImageLoader.setTextViewBg(
                context,
                ContextCompat.getColor(context, com.torvenix.shahe.R.color.color_ff7f2c),
                3
            )
        } else {
            holder.setGone(R.id.linear_pay_discount, true)
        }
    }
}
