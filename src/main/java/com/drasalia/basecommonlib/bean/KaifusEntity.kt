/*
 * Serializable holder for one kaifu record; every string field starts null and every number starts
 * at 0, so an unset number cannot be told from a real 0.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class KaifusEntity : Serializable {
    var appId = 0
    var area: String? = null
    var areaName: String? = null
    var id = 0
    var kaifuArea: String? = null
    var kaifuId = 0
    var kaifuName: String? = null
    var kaifuTimeStr: String? = null
    var openTime: String? = null
    var order = 0
    var platformId = 0
    var productId = 0
    var startServerRule: String? = null
    var startTime: String? = null
    var statisticsNo = 0
    var type = 0
}
