package com.drasalia.basecommonlib.bean

import java.io.Serializable

class AppScriptEntity : Serializable {
    /**
     * appId is a Long here, while most of the other entities hold it as an Int.
     */
    var appId = 0L
    var packageName: String? = null
    var url: String? = null
    var description: String? = null
    var scriptTitle  //标签   推广算法    压缩算法   模拟器   这样
            : String? = null
    /**
     * The default of 0 matches neither type 1 nor type 2.
     */
    var scriptImplType //1-单个应用标签   2-公共的


            = 0
}
