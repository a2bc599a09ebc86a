/*
 * Groups what is shown for one game in a rebate record into four nullable parts: the app, its
 * details, the child user account, and the rebate application. The nested classes only hold
 * values. Every field stays null, 0 or false until it is set.
 */
package com.lanberix.assistant.bean

/**
 * 返利记录中游戏详情
 */
class RebateRecordGameInfosBean {
    var app: AppBean? = null
    var appDetail: AppDetailBean? = null
    var childUserInfo: ChildUserInfoBean? = null
    var rebateApplication: RebateApplicationBean? = null

    class AppBean {
        var companyId = 0
        var icon: String? = null
        var id = 0
        var imei: String? = null
        var name: String? = null
        var pageNum = 0
        var pageSize = 0
        var state = 0
        var taurusGameId = 0
        var terminal: String? = null
    }

    class AppDetailBean {
        var existRechargeRebated = 0
        var imei: String? = null
        var needRoleId = 0
        var pageNum = 0
        var pageSize = 0
        var rechargeRebateAmount = 0
        var terminal: String? = null
    }

    class ChildUserInfoBean {
        var childUserId = 0
        var nickname: String? = null
    }

    class RebateApplicationBean {
        var cancelReason: String? = null
        var childUserId = 0
        var contact: String? = null
        var gameId = 0
        var gameRoleId: String? = null
        var gameRoleName: String? = null
        var gameServiceName: String? = null
        var id = 0
        /**
         * rebateAmount is a Long while rechargeAmount is an Int, so arithmetic mixing the two
         * needs an explicit conversion.
         */
        var rebateAmount = 0L
        var rebateDate: String? = null
        var rechargeAmount = 0
        var status = 0
        var userId = 0
        var propReward : String? = null
        var isContactRequired : Boolean = false
    }
}
