/*
 * Serializable task reward keyed by its own id and its taskId. The type string selects which
 * fields apply: amount for currency, condition, voucherId and voucherName for vouchers, and cardId
 * for point cards.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class TaskRewardEntity : Serializable {
    var id: Int = 0
    var taskId: Int = 0
    var type //  0 = 代金劵 1 = 货币 2 = 点卡
            : String? = null
    var amount //                   货币
            : Int = 0
    var condition //                代金劵条件
            : String? = null
    var voucherId //                代金劵ID
            : Int = 0
    var voucherName //              代金劵名
            : String? = null
    var cardId //                   点卡ID
            : Int = 0
}
