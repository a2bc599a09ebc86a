package com.drasalia.basecommonlib.bean

/**
 * @description :我的巴门豆
 */
class SyvimexPeas(var isRequestSuccess: Boolean) {
    var id = 0

    var points = 0

    var money = 0

    //优惠券总数量
    var voucherNum: String? = null

    //当前巴门币
    var bmbAmount: String? = null
    var bmbAmountStr: String? = null

    //连续签到天数
    var continuedSign = 0

    //巴门卡数量
    var bmbCardNum: String? = null

    //vip等级 1、精英 2、皇金 3、尊贵
    var vipLevel: Int = 0
    var vipName: String? = null

    //用户累计包织币充值总额，单位为分   这端显示单位 元
    var totalRecharge: String? = null

    /**
     * SwitchVo is an inner class, so each instance holds an outer SyvimexPeas and needs one in order
     * to be created.
     */
    inner class SwitchVo {
        //是否显示相关图标 1:显示
        var bmbCard: String? = null
    }

    //累计充值，单位为分,显示时保留两位小数并加元
    var totalRechargeStr: String? = null

    //冻结包织币，单位为分，显示时保留两位小数并加元
    var freeze: String? = null
}
