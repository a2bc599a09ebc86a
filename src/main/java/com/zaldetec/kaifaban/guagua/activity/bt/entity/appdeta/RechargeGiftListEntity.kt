/*
 * Serializable record of one recharge rebate entry. It holds availability and receive state codes,
 * the gift bag, per-child-user cdks, validity and requirement text, and application records.
 * Numeric fields default to 0 and the others to null.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.entity.appdeta

import java.io.Serializable

/**
 * 充值返利
 */
class RechargeGiftListEntity : Serializable {
    var applicationAvailableState = 0

    var giftBag: GiftBagEntity? = null
    var childUserCdkList: List<ChildUserCdkListEntity>? = null
    var isReceive = false
    var receiveState = 0
    var validityStr: String? = null //有效期
    var requireStr: String? = null
    var applicationRecordList: List<ApplicationRecordListEntity>? = null

    /**
     * This nested class is separate from
     * com.zaldetec.kaifaban.guagua.activity.bt.entity.GiftBagEntity, which GiftBagVoListEntity
     * uses. Inside this file, the name GiftBagEntity resolves to this nested class.
     */
    class GiftBagEntity {
        var id = 0
        var appId = 0

        /**
         * 2 申请单码 4申请通用码 9个人码
         */
        var bagForm = 0
        var name: String? = null
        var rechargeAmount = 0
        var remainNum = 0
        var totalNum = 0

        /**
         * -1 新手 1折扣  2 公益 8官方入群 9个人专属
         */
        var type = 0
        var holidayLabel: String? = null
        var validRechargeEndTime: String? = null
        var validRechargeStartTime: String? = null
        var remark: String? = null
        var introduction: String? = null
    }

    /**
     * Links one child user id to its cdk and nickname.
     */
    class ChildUserCdkListEntity {
        var childUserId = 0
        var cdk: String? = null
        var nickname: String? = null
    }

    class ApplicationRecordListEntity {
        var childUserNick: String? = null

        /**
         * 0 成功  3已领取 4其他 6 封禁
         */
        var type = 0
        var id = 0
        var childUserId = 0
        var cdk: String? = null
        var promptingStr //有提示
                : String? = null
    }
}
