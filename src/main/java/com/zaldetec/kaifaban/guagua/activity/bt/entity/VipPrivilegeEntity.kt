/*
 * Holds the result of a VIP privilege request. It carries a success flag, the user's extended
 * account figures, a list of privilege entries and a list of levels, built from the three nested
 * holder classes. Every field is mutable. Everything except the flag starts as null or zero, so it
 * must be filled in after construction.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.entity

class VipPrivilegeEntity(isRequestSuccess: Boolean) {
    /**
     * The constructor argument is copied into a var so the flag can change later; it is the only
     * value the constructor sets.
     */
    var isRequestSuccess = isRequestSuccess

    var userExtend: UserExtendEntity? = null

    /**
     * Both the list and its elements are nullable, so readers must check for null at both levels.
     */
    var userVipPrivilegeVo: List<UserVipPrivilegeVoEntity?>? = null
    var userVipLevels: List<UserVipLevelsEntity?>? = null

    /**
     * This is a nested class, not an inner one, so instances need no enclosing VipPrivilegeEntity.
     */
    class UserExtendEntity {
        var userId = 0
        var totalRecharge = 0
        var freeze = 0
        var voucherNum = 0
        var vipValue = 0
        var bmbAmount = 0
        var bmbCardNum = 0
        var totalRechargeStr: String? = null
        var bmbAmountStr: String? = null
        var createTime: String? = null
    }

    class UserVipPrivilegeVoEntity {
        var id = 0
        var level = 0
        var code: String? = null
        var order = 0
        /**
         * 一句话描述
         */
        var introduce: String? = null

        /**
         *  具体描述
         */
        var desc: String? = null
        var icon: String? = null

        /**
         * 具体图片
         */
        var detailsImage: String? = null
        var currentLevel = 0
        var titleColor: String? = null
        var createTime: String? = null
        var lastModifiedTime: String? = null
        var jumpUrl: String? = null
        var smallIcon: String? = null
        var permissionMark = 0
        var privilegeName: String? = null

        /**
         * 通用权限拆分权限
         */
        var functionFlag = 0
    }

    class UserVipLevelsEntity {
        var id = 0
        var level = 0
        var name: String? = null
        var neededAmount = 0
        var neededAmountStr: String? = null
        var remark: String? = null
    }
}
