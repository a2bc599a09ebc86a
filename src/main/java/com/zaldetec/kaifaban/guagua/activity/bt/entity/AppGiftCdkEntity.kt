package com.zaldetec.kaifaban.guagua.activity.bt.entity

import java.io.Serializable

/**
 * Serializable result with an Int status that defaults to 0, plus nullable msg and cdk strings.
 */
class AppGiftCdkEntity : Serializable {
    var status: Int=0
    var msg: String? = null
    var cdk: String? = null
}
