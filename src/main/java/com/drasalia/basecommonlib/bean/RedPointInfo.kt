/*
 * Holds a read status for a code, with an optional mutable list of child entries that each carry
 * their own code and read status.
 */
package com.drasalia.basecommonlib.bean

class RedPointInfo {
    var id: Int = 0
    var code: String? = null
    var readStatus: Int = 0
    var childFunction: MutableList<ChildFunctionBean>? = null

    class ChildFunctionBean {
        var code: String? = null
        var readStatus: Int = 0
    }
}
