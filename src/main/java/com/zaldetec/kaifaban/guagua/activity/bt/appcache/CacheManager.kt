package com.zaldetec.kaifaban.guagua.activity.bt.appcache

import com.drasalia.basecommonlib.bean.AppInfoEntity

/**
 * 对缓存数据 进行管理
 * 1  领券中心 点击过的 优惠券
 * 2   猜你喜欢
 * 3  一元秒杀
 */
object CacheManager {
    /**
     * cacheManager ACache key
     */
    const val GET_COUPONS_HAVE_KEY: String = "collectCoupons"

    /**
     * 猜你喜欢 点击过的
     */
    const val COUNTING_COUPONS_KEY: String = "countingCoupons"

    /**
     * 一元秒杀
     */
    const val ONE_YUAN_HAVE_KEY: String = "oneYuan"

    /**
     * cacheManager ACache Value
     * 点击已领取领券中心数据的 缓存
     */
    var GET_COUPONS_HAVE_DATA: MutableList<AppInfoEntity>? = null

    /**
     * 猜你喜欢 点击过的
     */
    var COUNTING_COUPONS_DATA: MutableList<AppInfoEntity>? = null

    /**
     * 一元秒杀 已点击过的
     */
    var ONE_YUAN_HAVE_DATA: MutableList<AppInfoEntity>? = null
}
