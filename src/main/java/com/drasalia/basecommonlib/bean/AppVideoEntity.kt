package com.drasalia.basecommonlib.bean

import java.io.Serializable

/**
 * @usage :游戏应用视频表实体类
 */
class AppVideoEntity : Serializable {
    var id // id
            = 0
    var appId // app id
            = 0
    var thumbnail // 缩略图
            : String? = null
    var url // 视频url
            : String? = null
    /**
     * The display mode is held as a String, so mode values are compared as text.
     */
    var displayWay // 展示模式
            : String? = null
}
