/*
 * Groups a user's VIP level table, account extension data and privilege list in one mutable
 * holder. The three entity types are nested, not inner, so each can be built without an outer
 * instance. Every list and object reference defaults to null.
 */
package com.drasalia.basecommonlib.bean

class VipPricilegeBean {
    /**
     * A null list and an empty list stay distinct, so callers must handle both.
     */
    var userVipLevels: List<UserVipLevelsEntity>? = null
    var userExtend: UserExtendEntity? = null
    var userVipPrivilegeVo: List<UserVipPrivilegeVoEntity>? = null

    class UserVipLevelsEntity {
        var name: String? = null
        var id = 0
        var level = 0
        var remark: String? = null
        /**
         * Numeric amounts sit beside preformatted string forms, and the two are set independently.
         */
        var neededAmount = 0
        var neededAmountStr: String? = null
    }


    class UserExtendEntity {
        var freeze = 0
        var userId = 0
        var totalRecharge = 0
        var bmbCardNum = 0
        var createTime: String? = null
        var bmbAmount = 0
        var vipValue = 0
        var voucherNum = 0
        var totalRechargeStr: String? = null
        var bmbAmountStr: String? = null
    }


    class UserVipPrivilegeVoEntity {
        var icon: String? = null
        var lastModifiedTime: String? = null
        var code: String? = null
        var smallIcon: String? = null
        var desc: String? = null
        var currentLevel = 0
        var createTime: String? = null
        var level = 0
        var order = 0
        var functionFlag = 0
        var introduce: String? = null
        var privilegeName: String? = null
        var id = 0
        var permissionMark = 0
        var detailsImage: String? = null
        var titleColor: String? = null
        var jumpUrl: String? = null
        var unPrivilegeIcon: String? = null
        var privilegeIcon: String? = null
    }
}
