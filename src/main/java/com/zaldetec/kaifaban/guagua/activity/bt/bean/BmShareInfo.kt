/*
 * Mutable holder for share data; text fields default to null, type to 0.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.bean

class BmShareInfo {
    var type: Int = 0
    var title: String? = null
    var icon: String? = null
    var target: String? = null
    var linkUrl: String? = null
    var content: String? = null
}
