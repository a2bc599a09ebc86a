/*
 * Serializable detail record for one app. It holds description texts, plus flags for rebates,
 * network, Google framework, signing and cloud archive support.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class AppDetailEntity : Serializable {
    var appId: Int = 0
    var content: String? = null
    var features: String? = null
    var id: Int = 0
    var introduction: String? = null
    //充值返利（1：是 2：否）
    var rechargeRebate: String? = null
    /**
     * This is an Int flag, while rechargeRebate above keeps its 1/2 value as a String, so compare
     * each flag in its own type.
     */
    var existRechargeRebated: Int = 0
    var needGoogleFramework: Int = 0
    var supportCloudArchive: Int = 0
    var recommend: String? = null
    var welfare: String? = null
    //要求网络（1：是 2：否）
    var needNetwork: Int = 0
    //自动返利（1：是 2：否）
    var existAutoRebated: Int = 0
    var needSixtyFourSign: Int = 0
    //最高返利
    var highestRebate: String? = null
    //签名
    var frameworkSign: Int = 0
    //游戏内容小板块
    var betaContent: String? = null
    //游戏内容弹窗（0-关；1-固定板块）
    var betaType: Int = 0
}
