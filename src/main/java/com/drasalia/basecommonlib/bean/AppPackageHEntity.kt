package com.drasalia.basecommonlib.bean

import java.io.Serializable

/**
 * @usage :游戏应用包体表实体类
 */
class AppPackageHEntity : Serializable {
    /**
     * Both URLs are nullable and unset by default, so callers must handle a null download address.
     */
    var appId // app id
            = 0
    var downloadUrl // 官方下载地址
            : String? = null
    var playSwitchDownloadUrl // 官方下载地址
            : String? = null
    var createTime // 创建时间
            : String? = null
}
