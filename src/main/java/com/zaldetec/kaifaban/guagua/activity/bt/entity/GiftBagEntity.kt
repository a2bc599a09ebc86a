package com.zaldetec.kaifaban.guagua.activity.bt.entity

import java.io.Serializable

/**
 * All fields are primitives or nullable strings, so Java serialization needs nothing extra. Times
 * stay as raw strings and are never parsed here.
 */
class GiftBagEntity : Serializable {
    var id = 0
    var productId = 0
    var platformId = 0
    var appId = 0
    var goodsId // 商品主表ID
            = 0
    var modus = 0 // 合作方式 1.单游戏礼包 2.CPS联运礼包 3.平台返利礼包 4.平台合作礼包
    var type = 0 // 礼包类型 1.普通礼包 2.充值礼包 3.返利礼包
    var bagForm = 0 // 礼包形式 0.VIP专属礼包 1.新用户礼包
    var holidayLabel // 节日标签[限时][热更][微光][国庆][周年]
            : String? = null
    var name: String? = null
    var rechargeAmount: Long = 0
    var status = 0 // 状态 0.待生效 1.未开始 2.进行中 3.已结束
    var introduction // 简介
            : String? = null
    var validityStr // 有效期自定义说明
            : String? = null
    var requireStr // 领取要求自定义说明
            : String? = null
    var receive = 0 // 是否已领取（直接展示用户是否已领取），3是已领完
    var receiveTotal = 0 // 领取总数量
    var priceStr // 价格自定义说明
            : String? = null
    var price: Long = 0 // 价格 单位：分
    var totalNum = 0 // 总数量
    var remainNum = 0 // 剩余数量
    var validStartTime // 有效期开始时间
            : String? = null
    var validEndTime // 有效期结束时间
            : String? = null
    var validRechargeStartTime // 充值礼包 充值条件开始时间
            : String? = null
    var validRechargeEndTime // 充值礼包 充值条件结束时间
            : String? = null
    var creator = 0 // 创建人id
    var createTime // 创建时间
            : String? = null
    var lastModifier = 0 // 最后修改者ID
    var lastModifiedTime // 最后修改时间
            : String? = null
    var sysFlag = 0 // 系统标识 1.GGB 2.HBL 3.XYX 4.FBL
    var cdk // 用户礼包CDK
            : String? = null
    var remark // 领取说明
            : String? = null
    var statisticsNo = 0 // 统计编号（礼包使用次数）

    /**
     * Int overload beside the Long property setter. The value is widened and stays in fen, so
     * setPrice(150) stores 150L, which is 1.50 yuan.
     */
    fun setPrice(price: Int) {
        this.price = price.toLong()
    }
}
