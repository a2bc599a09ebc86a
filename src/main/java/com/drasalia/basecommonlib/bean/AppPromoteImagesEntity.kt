package com.drasalia.basecommonlib.bean

import java.io.Serializable

/**
 * @usage :应用宣传图
 */
class AppPromoteImagesEntity : Serializable {
    /**
     * createTime is an Int here but a String in AppPackageHEntity, so the two values cannot be
     * compared directly.
     */
    var id // id
            = 0
    var appId // app id
            = 0
    var promoteImage // 宣传图url
            : String? = null
    var createTime // 创建时间
            = 0
}
