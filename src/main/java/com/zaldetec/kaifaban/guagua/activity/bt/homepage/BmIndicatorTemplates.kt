/*
 * Groups BmIndicatorChildEntity items under one template with ordering and filter values.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.homepage

class BmIndicatorTemplates {
    var id = 0
    var code: String? = null
    var orderStyle = 0
    var orderStyleName: String? = null
    var filterRule = 0
    var data: List<BmIndicatorChildEntity>? = null
}
