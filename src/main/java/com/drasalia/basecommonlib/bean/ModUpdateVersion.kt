/*
 * Serializable update-package description in which size and version code arrive as strings, while
 * remindOpportunity and updateType are Ints defaulting to 0.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class ModUpdateVersion : Serializable {
    var md5: String? = null
    var packageSize: String? = null
    var packageUrl: String? = null
    var packageVersionCode: String? = null
    var packageVersionName: String? = null
    var remindOpportunity = 0
    var updateContent: String? = null
    var updateType = 0
}
