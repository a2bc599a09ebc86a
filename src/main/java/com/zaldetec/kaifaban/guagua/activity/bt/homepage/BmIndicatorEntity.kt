/*
 * Holds one page's identifiers and its template list. Fields start zero or null.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.homepage

class BmIndicatorEntity {
    var id = 0
    var pageName: String? = null
    var pageCode: String? = null
    var statisticsType: String? = null
    var templates: List<BmIndicatorTemplates>? = null
}
