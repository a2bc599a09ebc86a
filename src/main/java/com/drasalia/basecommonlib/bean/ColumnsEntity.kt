package com.drasalia.basecommonlib.bean

import java.io.Serializable

/**
 * 栏目信息
 */
class ColumnsEntity : Serializable {
    /**
     * id : 1561
     * name : 攻略
     * appId : 758
     */
    var id = 0
    var name: String? = null
    /**
     * Defaults to 0, which cannot be told apart from a missing value.
     */
    var appId = 0
}
