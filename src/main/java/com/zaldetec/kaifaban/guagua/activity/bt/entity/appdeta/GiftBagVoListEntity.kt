/*
 * Serializable pairing of one gift bag with a show flag, false by default, and an optional cdk
 * string.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.entity.appdeta

import com.zaldetec.kaifaban.guagua.activity.bt.entity.GiftBagEntity
import java.io.Serializable

/**
 * 游戏礼包活动  有活动红包
 */
class GiftBagVoListEntity : Serializable {
    var giftBag: GiftBagEntity? = null
    var isShow = false
    var cdk: String? = null //有 提示cdk
}
