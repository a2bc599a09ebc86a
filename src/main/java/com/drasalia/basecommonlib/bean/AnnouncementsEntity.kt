/*
 * Serializable holder for one announcement: its title, content, icon, tag, classification and
 * links. It is tied to an app, platform and product by Int ids that default to zero. url and
 * jumpUrl are separate nullable fields.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class AnnouncementsEntity : Serializable{
    var appId: Int = 0
    var classification: String? = null
    var content: String? = null
    var displayWay: String? = null
    var icon: String? = null
    var id: Int = 0
    var platformId: Int = 0
    var productId: Int = 0
    var publication: String? = null
    var statisticsNo: Int = 0
    var tag: String? = null
    var title: String? = null
    var typeId: Int = 0
    var url: String? = null
    var tagTypeStr: String? = null
    //跳转地址
    var jumpUrl: String? = null
}
