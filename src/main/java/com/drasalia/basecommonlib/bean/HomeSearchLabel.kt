package com.drasalia.basecommonlib.bean

/**
 * Numeric fields default to 0 when the response omits them, so 0 can also mean absent.
 */
class HomeSearchLabel {
    /**
     * id : 3
     * tagName : test_3
     * name : test_3
     * remark : test_3
     * sysFlag : 1
     * lastModifier : 1620874653
     * createTime : 1620874653
     * lastModifiedTime : 1620874653
     * creator : 1
     */

    var id = 0
    var tagName: String? = null
    var name: String? = null
    var remark: String? = null
    var sysFlag = 0
    var lastModifier = 0
    var createTime: Long = 0
    var lastModifiedTime: Long = 0
    var creator = 0

}
