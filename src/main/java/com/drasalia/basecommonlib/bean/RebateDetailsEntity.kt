/*
 * Serializable holder for a game's recharge rebate details: claim state, claim way, weekend and
 * holiday flags, rule text, and a nullable list of per-tier rebate rates.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class RebateDetailsEntity:Serializable {
    /**返利状态，0=不可领取；1=可领取；2=领取完毕；-1=登录后才可领取；-2=额度用完*/
    var state = 0
    //-1=默认进入
    var gainWay = 0
    //0=不参加周末返利、不参加节假日返利
    var containFestivalRebateFlag = 0
    var containWeekendRebateFlag = 0
    var gameActivityId = 0
    var rechargeRuleText: String? = null

    /**返回规则信息(0=月度领取大返利;1=每日小额度领取返利)*/
    var rechargeRebateText: String? = null
    var rechargeRebateGrade: List<RechargeRebateGradeEntity>? = null
    var gainWayStr //领取方式提示
            : String? = null
}
