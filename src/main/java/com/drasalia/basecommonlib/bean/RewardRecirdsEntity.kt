/*
 * Serializable record of one reward from a user to another user's target, with the giver's
 * nickname and avatar, an optional comment, an Int amount and a preformatted date string.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

//巨款打赏记录
class RewardRecirdsEntity : Serializable {
    var rewardId: Int = 0//                打赏id
    var userId: Int = 0//                打赏用户id
    var nickname: String? = null
    var headUrl: String? = null //          打赏用户头像
    var targetUserId: Int = 0//            被打赏用户id
    var targetId: Int = 0//                打赏目标id（有些是评论ID，它的代表为：有些是帖子ID，,比如说
    var comment: String? = null//                打赏评论（有就显示，没有就不显示
    var amount: Int = 0//                  打赏金额
    var rewardDateStr: String? = null //    打赏时间
}
