/*
 * Serializable rebate tier holding only display strings: recharge amount and daily, weekend and
 * holiday rebate rates, one entry of RebateDetailsEntity's rechargeRebateGrade list.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class RechargeRebateGradeEntity (//档位充值信息
        var rechargeAmountText: String?,//每日返利信息
        var dailyRebateRateText: String?,//周末返利
        var weekendRebateRateText: String?,//节假日返利(“若为0”则不返节假日返利)
        var festivalRebateRateText: String?
) : Serializable
