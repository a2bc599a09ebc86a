package com.zaldetec.kaifaban.guagua.activity.bt.entity

/**
 * Per-tab counts. Each slot stays null when the response omits it.
 */
class GiftTabEntity {
    /**
     * common : {"total":2,"vip":1,"newUser":1}
     * vip : {"total":0,"receive":0}
     * recharge : {"total":0,"receive":0}
     * rebate : {"total":0,"receive":0}
     */
    var common //普通礼包
            : GiftBagCountEntity? = null
    var vip //VIP礼包
            : GiftBagCountEntity? = null
    var recharge //充值礼包
            : GiftBagCountEntity? = null
    var rebate //返利礼包
            : GiftBagCountEntity? = null

}
