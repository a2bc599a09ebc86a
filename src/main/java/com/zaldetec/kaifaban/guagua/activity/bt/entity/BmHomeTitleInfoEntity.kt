/*
 * A serializable title holder with integer settings that default to zero and a list of nested
 * entries.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.entity

import java.io.Serializable

class BmHomeTitleInfoEntity:Serializable {
    var id = 0
    var pageModuleId = 0
    var randSort = 0
    var dataSetId = 0
    var code: String? = null
    var headed = 0
    var showNum = 0
    var statisticsType: String? = null


    var data: List<DataBean>? = null
    /**
     * The element type is unchecked, so code that reads it must cast each element itself.
     */
    var sortRules: List<*>? = null

    /**
     * This is nested, not inner, so it holds no reference to the enclosing object and can be
     * serialized on its own.
     */
    class DataBean:Serializable {
        var id:Int = 0
         var dataId = 0
         var leftTitle: String? = null
         var rightTitle: String? = null
         var jumpType = 0
         var filter: String? = null
         var jumpUrl: String? = null
        var middleTitle: String? = null//标题

    }
}
