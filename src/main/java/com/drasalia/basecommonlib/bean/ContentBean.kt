package com.drasalia.basecommonlib.bean

/**
 * Nesting goes only two levels deep, because ChildsBean has no childs list of its own.
 */
class ContentBean {
    /**
     * childs : [{"name":"111","icon":"111","code":"1","jumpUrl":"1"}]
     * name : asdas
     * icon : dfgdgf
     * jumpUrl : dfgdfg
     */
    var name: String? = null
    var icon: String? = null
    var jumpUrl: String? = null
    /**
     * This is null, not empty, when the response has no children.
     */
    var childs: List<ChildsBean>? = null

    class ChildsBean {
        /**
         * name : 111
         * icon : 111
         * code : 1
         * jumpUrl : 1
         */
        var name: String? = null
        var icon: String? = null
        var code: String? = null
        var jumpUrl: String? = null

    }
}
