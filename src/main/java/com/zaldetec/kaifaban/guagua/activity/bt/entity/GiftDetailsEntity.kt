/*
 * Holds the detail view of one gift bag for a user: top-level flags and texts, the bag itself, and
 * claim records for each child account. Every member is a mutable property that defaults to 0,
 * false or null, so a key that is absent keeps its default, and callers must null-check every
 * string and list. The nested types form a tree: each record or child entry holds its own list of
 * prompting or CDK entries. Every class here implements Serializable, so each nested type reached
 * from a field must stay Serializable too.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.entity

import com.zaldetec.kaifaban.guagua.activity.bt.bean.ChildUsersBean

import java.io.Serializable

class GiftDetailsEntity : Serializable {
    /**
     * giftBag : {"id":57,"platformId":0,"appId":1,"sysFlag":1,"goodsId":373,"modus":2,"type":1,"bagForm":0,"holidayLabel":"微信","rechargeAmount":null,"name":"Lua模拟器 0.1 礼包","introduction":"积分兑换是Lua模拟器提供的游戏礼包活动，玩家通过使用积分可以兑换到游戏的虚拟道具，提高游戏的体验感！","validityStr":"借用积分兑换","requireStr":"使用时需登陆Lua模拟器APP","priceStr":"使用积分兑换","price":1,"totalNum":0,"remainNum":1,"validStartTime":"2020-11-03 17:42:04","validEndTime":"2020-11-03 17:42:04","validRechargeStartTime":null,"validRechargeEndTime":null,"status":2,"creator":1,"createTime":"2018-05-10 10:11:33","lastModifier":37,"lastModifiedTime":"2020-11-02 11:31:13","remark":"","receive":3,"receiveTotal":0,"statisticsNo":0}
     * applicationAvailableState : 1
     * validityStr : 长期有效
     * requireStr : 使用时需登陆Lua模拟器APP
     * receiveState : 0
     */
    var applicationAvailableState //父账号与子账号cdk同步开关
            = 0
    var validityStr //	有效期说明
            : String? = null
    var requireStr //	领取要求说明
            : String? = null
    var receiveState //	用户领取记录	0未领，1已领
            = 0
    var isReceive //	是否已领过此礼包
            = false
    var cdk //用户礼包	已领过此礼包，返回cdk_number
            : String? = null
    /**
     * Inside this class, GiftBagEntity resolves to the nested class below, not the top-level class
     * of the same name in this package, so the two types are not interchangeable.
     */
    var giftBag: GiftBagEntity? = null //礼包信息	
    var appExclusiveChildUsers // 应用礼包下领取用户
            : List<ChildUsersBean>? = null
    var applicationRecordList: List<ApplicationRecordListEntity>? = null //	领取用户记录	全平台
    /**
     * Groups CDKs by child account; each entry's cdkList may itself be null or empty.
     */
    var childUserCdkList: List<ChildUserCdkListEntity>? = null

    /**
     * Carries a subset of the top-level gift bag fields; rechargeAmount is a non-null Int, so it
     * reads 0 by default rather than the null shown in the sample.
     */
    class GiftBagEntity : Serializable {
        /**
         * id : 57
         * appId : 1
         * goodsId : 373
         * type : 1
         * bagForm : 0
         * rechargeAmount : null
         * name : Lua模拟器 0.1 礼包
         * introduction : 积分兑换是Lua模拟器提供的游戏礼包活动，玩家通过使用积分可以兑换到游戏的虚拟道具，提高游戏的体验感！
         * price : 1
         * remainNum : 1
         * remark :
         */
        var id //礼报_id
                = 0
        var appId = 0
        var goodsId //商品_id
                = 0
        var type //	礼报类型	1普通礼包，2充值礼包，3返利礼包
                = 0
        var bagForm //礼报形式 0.VIP专属礼包 1.新用户礼包
                = 0
        var rechargeAmount //	充值礼包，充值条件
                : Int
                = 0
        var name //	礼包名称
                : String? = null
        var introduction //	礼包介绍
                : String? = null
        var price //	价格	单位：分
                : Long = 0
        var remainNum //	剩余数量
                = 0
        var remark: String? = null

    }

    /**
     * Holds one child account's claim history; promptingList stays null until it is set.
     */
    class ApplicationRecordListEntity : Serializable {
        /**
         * childUserId : 1
         */
        var childUserId: Int = 0
        var childUserNick: String? = null
        var promptingList: List<PromptingListEntity>? = null

        class PromptingListEntity : Serializable {
            var cdk //	cdk号	部分屏蔽
                    : String? = null
            var createTime //	领取时间
                    : String? = null
            var id = 0
            var promptingStr //0未领，1已领
                    : String? = null
            var type //	旧版备用
                    = 0
        }
    }

    class ChildUserCdkListEntity : Serializable {
        /**
         * childUserId : 50
         * cdkList : [{"cdk":"dxd4dRwK37","createTime":"8分钟前"}]
         */
        var childUserId: Int = 0
        var nickname: String? = null
        var cdkList: List<CdkListEntity>? = null

        /**
         * createTime holds display text such as a relative age, as in the sample, not a timestamp
         * that can be parsed.
         */
        class CdkListEntity : Serializable {
            /**
             * cdk : dxd4dRwK37
             * createTime : 8分钟前
             */
            var cdk: String? = null
            var createTime: String? = null
        }
    }
}
