/*
 * Groups a title holder and a list of item holders with integer flags that default to zero. Both
 * nested types also implement Serializable.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.entity

import java.io.Serializable

class BmHomeNewTemplates:Serializable {
    var id = 0
    var dataId = 0
    var dataSetId = 0
    var hasEndModule = 0
    var randSort = 0
    var orderStyle = 0
    var orderStyleName: String? = null
    var code: String? = null
    var headed = 0
    var statisticsType: String? = null

    var data: List<BmHomeAppInfoEntity>? = null
    var title: BmHomeTitleInfoEntity? = null


}
