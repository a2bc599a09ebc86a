/*
 * Pairs a template code with its list of BmHomePeacockData entries, and either may be null.
 */
package com.drasalia.basecommonlib.bean

class AdvTemplatesData {
    var code: String?=null
    var data: List<BmHomePeacockData>?=null
}
