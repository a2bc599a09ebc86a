/*
 * Describes one advertisement page by id, code and name, together with its template list.
 */
package com.drasalia.basecommonlib.bean

class AdvContentData {
    var id: Int=0
    var pageCode: String?=null
    var pageName: String?=null
    var templates: List<AdvTemplatesData>?=null
}
