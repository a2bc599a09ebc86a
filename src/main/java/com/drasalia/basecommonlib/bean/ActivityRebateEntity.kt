/*
 * Serializable holder for a role rebate activity, whose start and end times stay unparsed nullable
 * strings.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

/**
 * 角色返利
 */
class ActivityRebateEntity : Serializable{
    var appId: Int = 0
    var title: String? = null
    var startingTime: String? = null
    var endTime: String? = null
    var rebateMultiples: String? = null
    var rechargeRebate: String? = null
}
