/*
 * Serializable transfer plan with a name, expiry time, an out-transfer flag, preformatted rate,
 * expiry and income strings, and an Int outTotalRechargeAmount.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class TransferencePlansEntity : Serializable {
    var name: String? = null //    计划名称
    var endTime: String? = null //  失效时间
    var isOutTransference: Boolean = false
    var endTimeStr: String? = null
    var inRebateRateStr: String? = null
    var outRebateRateStr: String? = null
    var returnIncomeStr: String? = null
    var outTotalRechargeAmount: Int = 0 //转出时能否全额返利，大于100元为全额

}
