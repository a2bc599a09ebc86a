/*
 * Serializable short video item: id, app id, width and height kept as strings, cover image and
 * video URLs, and a title.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class ShortVideosEntity : Serializable {
    var id: Int = 0
    var appId: String? = null
    var width: String? = null
    var height: String? = null
    var videoCoverImg: String? = null
    var videoUrl: String? = null
    var title: String? = null
}
