/*
 * Open base holding the id, name and rule fields that NewOfficialStandAloneItemBean parcels.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.homepage

open class TagListEntity {
    var id = 0
    var name: String? = null
    var dataId = 0
    var specialCode: String? = null
    var rule: String? = null
}
