/*
 * Serializable user record; userId starts at 0, and avatar, nickname, createTime and username
 * start at null until assigned.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

/**
 * @Packages com.drasalia.basecommonlib.bean
 */
class UserInfoEntity : Serializable {

    var userId: Long = 0

    var avatar: String? = null

    var nickname: String? = null

    var createTime: String? = null

    var username: String? = null

}
