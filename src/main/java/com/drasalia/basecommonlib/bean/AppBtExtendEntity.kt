/*
 * Serializable holder for extra welfare, coupon and VIP texts, plus cloud game settings.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class AppBtExtendEntity : Serializable {
    var couponWelfareKeyword: String? = null
    var welfareIntroduction: String? = null
    var vipIntroduction: String? = null
    var welfareKeyword: String? = null
    var welfareDetails: String? = null
    //1开启 0 关闭
    var cloudGameSwitch: Int = 0
    /**
     * Defaults to null on its own, while cloudGameSwitch defaults to 0, which means closed.
     */
    var cloudGameUrl: String? = null
}
