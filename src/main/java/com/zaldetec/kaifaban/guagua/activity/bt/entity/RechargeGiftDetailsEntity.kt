package com.zaldetec.kaifaban.guagua.activity.bt.entity

class RechargeGiftDetailsEntity {
    /**
     * isReceive : false
     * childUserCdkList : [{"childUserId":1,"cdk":"jshfas7452","nickname":"角色昵称"}]
     */
    var isReceive //是否已领取（领取记录表是否有数据），false是领取，true是已领取
            = false
    var childUserCdkList //领取过的CDK
            : List<ChildUserCdkListEntity>? = null

    /**
     * Each entry pairs one sub-account with one CDK, unlike GiftDetailsEntity, where a sub-account
     * holds a CDK list.
     */
    class ChildUserCdkListEntity {
        /**
         * childUserId : 1
         * cdk : jshfas7452
         * nickname : 角色昵称
         */
        var childUserId //子账号id
                = 0
        var cdk //CDK码
                : String? = null
        var nickname //角色昵称
                : String? = null
    }
}
