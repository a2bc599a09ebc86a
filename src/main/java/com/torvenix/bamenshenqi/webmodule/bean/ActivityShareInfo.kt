/*
 * Mutable holder for share text, link and icon, plus numeric ids defaulting to 0.
 */
package com.torvenix.bamenshenqi.webmodule.bean

class ActivityShareInfo {
    var title: String? = null
    var linkUrl: String? = null
    var id: Int = 0
    var content: String? = null
    var icon: String? = null
    var forumId: Int = 0
}
