/*
 * Serializable holder of a game's discount and face-amount sums; every field defaults to zero.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class DiscountAndAmountInfo: Serializable {
    var discount: Double = 0.0//	折扣值:
    var faceAmountSum: Int = 0//	首充充送面额:
    var vipFaceAmountSum: Int = 0//	会员卡购买面额:
    var appId : Int = 0// 游戏id
}
