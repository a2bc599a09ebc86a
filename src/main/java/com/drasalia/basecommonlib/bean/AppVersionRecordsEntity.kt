package com.drasalia.basecommonlib.bean

import java.io.Serializable

/**
 * @usage :应用版本记录实体类
 */
class AppVersionRecordsEntity : Serializable {
    var id // id
            = 0
    var appId // app id
            = 0

    //版本号
    var versionCode: String? = null

    //版本名
    var version: String? = null

    //版本大小
    var size: Long = 0
        /**
         * The setter is private, so code outside this class can read size but not assign it.
         */
        private set

    //发布时间
    var publishTime: String? = null

    //包名
    var packageName: String? = null
        /**
         * The same private-setter rule covers signature, downloadUrl, downloadUrlMd5, icon and
         * name. The rest stay publicly writable.
         */
        private set

    //签名 哈希值
    var signature: String? = null
        private set

    //下载地址
    var downloadUrl: String? = null
        private set

    //MD5
    var downloadUrlMd5: String? = null
        private set

    //版本标签
    var remark: String? = null

    //描述
    var content: String? = null

    //图标
    var icon: String? = null
        private set

    //名称
    var name: String? = null
        private set
}
