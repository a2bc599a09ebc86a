/*
 * Serializable holder for a version-check result, with a status, a message and a package name,
 * plus a nested VersionInfo describing the offered package.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

/**
 * Only the success flag is taken at construction; every other field starts at 0 or null until
 * assigned.
 */
class UpdateVersion(var isRequestSuccess: Boolean) : Serializable {

    var status = 0
    var msg: String? = null
    var packageName: String? = null
    var content: VersionInfo? = null


    class VersionInfo : Serializable {

        var packageName: String? = null
        var md5: String? = null
        var size: String? = null
        var downloadUrl: String? = null
        var statisticsNo = 0
        var versionNo: String? = null
        var versionName: String? = null
        var updateLog: String? = null
        var forceUpdateState = 0
        var dialogFrequency = 0
        var releaseState = 0
        var disable = 0
    }
}
