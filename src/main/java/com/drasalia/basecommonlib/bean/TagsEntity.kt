/*
 * Serializable tag with an Int id and nullable name, color and remark strings.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

/**所有标签*/
class TagsEntity: Serializable {
    var id = 0
    var name: String? = null
    var color: String? = null
    var remark: String? = null
}
