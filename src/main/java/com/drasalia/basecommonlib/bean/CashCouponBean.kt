/*
 * Mutable holder for one coupon's fields, with a nested entity type for its related app entries;
 * its numeric codes are never interpreted inside this class.
 */
package com.drasalia.basecommonlib.bean

class CashCouponBean {
    /**
     * id : 35
     * relationId : 120
     * preferentialAmount : 5
     * suitScene : 3
     * suitScope : 1
     * suitScopeStr : 充值
     */
    var id = 0
    var relationId = 0
    var expireStr: String? = null
    var preferentialAmount = 0
    var suitScene = 0
    var suitScope = 0
    var suitScopeStr: String? = null
    var icon: String? = null
    var requirementAmountStr: String? = null
    var faceAmountStr: String? = null
    var validityStr: String? = null
    var limitUseContent: String? = null
    var type = 0
    /**
     * Null until assigned; each entry's voucherId is its own field and is never checked against
     * this coupon's id here.
     */
    var refAppList: List<RefAppListEntity>? = null
    var name: String? = null
    var validWay = 0
    var combinationPay = 0
    var validStartTime: String? = null
    var validEndTime: String? = null

    class RefAppListEntity {
        var id = 0
        var voucherId = 0
        var appId = 0
        var remark: String? = null
    }
}
