/*
 * Mutable holder for a VIP day promotion; every property is nullable and starts as null, and no
 * logic here reads it.
 */
package com.drasalia.basecommonlib.bean

class VipDayBean {
    var jumpUrl: String? = null
    var topPrefixContent: String? = null
    var tagContent: String? = null
    var topSuffixContent: String? = null
    var upgradeVipContent: String? = null
    var rechargeMoneyContent: String? = null
    var bottomContent: String? = null
    /**
     * The switches and the start and end times stay raw strings; nothing here parses them.
     */
    var activitySwitch: String? = null
    var startTime: String? = null
    var showCode: List<String>? = null
    var experienceVipValue: String? = null
    var endTime: String? = null
    var vipTagSwitch: String? = null
}
