package com.torvenix.plugin.pay.http.bean

/**
 * The payment channels of the pay service: status/msg envelope and the channel list.
 */
class JokePayChannelBean {
    var status = 0
    var msg: String? = null
    /**
     * content stays null until set, so a reply without a list leaves it null, not empty.
     */
    var content: MutableList<PayChannelBean>? = null

    /**
     * One way to pay: paymentMode (Alipay, WeChatPay, Qpay, Unionpay, BankPay), the button text and
     * a discount in tenths ("9.5" is 95 %), 0 for none.
     */
    class PayChannelBean {
        var paymentMode: String? = null
        var payButtonName: String? = null
        var discount: Double = 0.0
    }
}
