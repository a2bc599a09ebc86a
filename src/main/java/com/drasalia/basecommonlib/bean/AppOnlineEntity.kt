/*
 * Holds an app's online record: ids, creator and modifier, and timestamps kept as strings;
 * serializable.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class AppOnlineEntity: Serializable {
    var appId = 0
    var createTime:String?=null
    var creator = 0
    var id = 0
    var lastModifiedTime:String? = null
    var lastModifier = 0
    var productId = 0
    var sysFlag = 0
}
