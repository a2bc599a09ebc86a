package com.drasalia.basecommonlib.bean

import java.io.Serializable

class AppVoucherEntity : Serializable {
    /**
     * Every code field defaults to 0. For voucherType this means general and for receiveStatus it
     * means not received. For type, useCondition, validWay and suitScope, 0 matches none of the
     * listed codes.
     */
    var id = 0

    var appId = 0

    //优惠券名称
    var name: String? = null

    //0:APP,1:金牛
    var terminal: String? = null

    //券编号
    var voucherNo: String? = null

    //0:通用券,1:指定应用券
    var voucherType = 0

    //1:折扣券;2:代金券
    var type = 0

    //面额
    var faceAmount = 0

    //1 无金额条件;2 满xx元可用
    var useCondition = 0

    //消费条件
    var requirementAmount = 0

    //时效说明
    var validityStr: String? = null

    //领券期限
    var receiveTermStr: String? = null

    //描述 - 不满足条件时候使用XXX元可用
    var faceAmountStr: String? = null

    //满足条件时的描述 - 满XXX元可用
    var requirementAmountStr: String? = null

    //1 在收取期限内有效 + 时效
    //2 在领取时间后 + 时效
    var validWay = 0

    //1:领券期限;2:使用时间
    var suitScope = 0

    //0:未领取  1:已领取，2已使用;3:已过期
    var receiveStatus = 0

    //图标url
    var icon: String? = null

    //总张数
    var totalNum = 0

    //剩余张数
    var remainNum = 0

    /**
     * Paging values travel on every voucher instance.
     */
    var pageNum = 0
    var pageSize = 0
}
