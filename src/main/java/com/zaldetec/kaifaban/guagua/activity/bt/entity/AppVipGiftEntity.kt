/*
 * Plain holder, not Serializable, with an Int receive that defaults to 0 and nullable mutable
 * lists of child users and gift bags.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.entity

import com.zaldetec.kaifaban.guagua.activity.bt.bean.ChildUsersBean

class AppVipGiftEntity {
    var receive = 0
    var appExclusiveChildUsers: MutableList<ChildUsersBean>? = null
    var vipGiftBagVoList: MutableList<GiftBagEntity>? = null

}
