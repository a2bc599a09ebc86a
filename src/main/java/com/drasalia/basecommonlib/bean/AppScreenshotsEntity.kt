package com.drasalia.basecommonlib.bean

import java.io.Serializable

/**
 * @usage :游戏应用截图表实体类
 */
class AppScreenshotsEntity : Serializable {
    /**
     * The ids stay 0 until assigned, so 0 means "not set" rather than a real record.
     */
    var id // id
            = 0
    var appId // app id
            = 0
    var url // 截图url
            : String? = null
    var attribute // 图片属性
            : String? = null
}
