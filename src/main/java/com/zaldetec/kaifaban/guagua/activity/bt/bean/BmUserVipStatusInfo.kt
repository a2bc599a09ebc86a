/*
 * Mutable holder pairing an integer condition, default 0, with nullable text.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.bean

class BmUserVipStatusInfo {
    var condition: Int = 0
    var text: String? = null
}
