/*
 * Serializable holder whose switch, version and URL fields are all nullable strings starting null,
 * so any on/off or version check has to compare text; only id is an Int, defaulting to 0.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class MJBDataInfo : Serializable {
    var allDisplaySwitch: String? = null
    var channelStr: String? = null
    var currentVersion: String? = null
    var downloadButtonSwitch: String? = null
    var downloadFull: String? = null
    var downloadUrl: String? = null
    var forceUpdate: String? = null
    var fullOpen: String? = null
    var id = 0
    var officialWebsite: String? = null
    var promptingLanguage: String? = null
    var promptingLanguageSwitch: String? = null
    var websiteUrl: String? = null
}
