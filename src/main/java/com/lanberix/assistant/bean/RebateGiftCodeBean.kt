package com.lanberix.assistant.bean

import java.io.Serializable

/**
 * 返利码
 */
class RebateGiftCodeBean: Serializable {
    /**
     * Fields must stay Serializable, and changing them alters the default serial version.
     */
    var icon: String? = null// app Logo
    var actTitle: String? = null// 活动名称
    var cardNo: String? = null// 礼包代码
    var orderTime: String? = null
}
