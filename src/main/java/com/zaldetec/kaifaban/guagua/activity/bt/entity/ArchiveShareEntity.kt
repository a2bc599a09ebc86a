/*
 * Serializable record of one shared archive: ids, user nickname and avatar, title, description,
 * share days and date, a heat count, and two path or URL strings.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.entity

import java.io.Serializable

class ArchiveShareEntity: Serializable {
    var id: Long = 0
    var shareId = 0
    var userId = 0
    var nickname: String? = null
    var title: String? = null
    var description: String? = null
    var shareDays = 0
    var shareDate: String? = null
    var avatar: String? = null
    var archiveHeat = 0
    var newCloudArchivePath: String? = null
    var archiveShareScreenshotsUrl: String? = null
}
