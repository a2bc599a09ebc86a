package com.drasalia.basecommonlib.bean

import java.io.Serializable

/**
 * @usage :应用搜索词表实体类
 */
class AppSearchWordsEntity : Serializable {
    var appId // appid
            = 0
    /**
     * The default of 0 matches neither 1 (popular) nor 2 (suggested).
     */
    var type // 1热门搜索 2联想搜索
            = 0
    var content // 内容
            : String? = null
}
