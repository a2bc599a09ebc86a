/*
 * Holds one app's basic record as mutable fields with defaults of 0 or null, and is Serializable
 * so Java object serialization can write and read it.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class AppEntity : Serializable {
    var antiAddictionGameFlag = 0
    var categoryId = 0
    var companyId = 0
    var dataType: String? = null
    var forumSwitch: String? = null
    var gmGameId = 0
    var icon: String? = null
    var id = 0
    var jumpType = 0
    var jumpUrl: String? = null
    var name: String? = null
    var performance = 0
    var realNameAuthentication = 0
    var refId = 0
    var shortVideoSwitch: String? = null
    var showHide = 0
    var source: String? = null
    var speedMode = 0
    var startForeignAccelerator = 0
    var startMode = 0
    var state = 0
    var summary: String? = null
    /**
     * This is the only Long field here; every other id and flag in this class is an Int.
     */
    var taurusGameId: Long = 0
    var virus = 0

}
