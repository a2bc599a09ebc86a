/*
 * Describes an app's package: download and speed URLs, each with an MD5 value, a numeric size and
 * its text form, and version fields, all serializable.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class AppPackageEntity : Serializable {
    var appId = 0
    var downloadCount = 0
    var downloadUrl: String? = null
    var downloadUrlMd5: String? = null
    var id = 0
    var packageName: String? = null
    var signature: String? = null
    var size: Long = 0
    var speedUrl: String? = null
    /**
     * The setter is private, so code outside this class can only read this value.
     */
    var speedUrlMd5: String? = null
        private set
    var type: String? = null
    var version: String? = null
    var versionCode: String? = null
    var sizeStr: String? = null

}
