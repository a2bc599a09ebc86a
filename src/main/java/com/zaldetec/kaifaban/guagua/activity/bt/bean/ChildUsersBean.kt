/*
 * Serializable record of a child user's id and name, plus a flag.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.bean

import java.io.Serializable

class ChildUsersBean : Serializable {
    /**
     * 是否为当前子用户
     */
    var flag: Boolean = false
    var childUserId: Int = 0
    var childUserName: String? = null
}
