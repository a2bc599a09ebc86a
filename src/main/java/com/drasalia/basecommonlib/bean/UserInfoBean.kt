package com.drasalia.basecommonlib.bean

import com.drasalia.basecommonlib.entity.ScriptBean

import java.util.ArrayList

/**
 * @Packages com.drasalia.basecommonlib.bean
 */
data class UserInfoBean(
    var avatar: String,
    var count: Int,
    var likeCount: Int,
    var nickName: String,
    var userName: String,
    var developerLevelName: String,
    var scriptVos: ArrayList<ScriptBean>
)
