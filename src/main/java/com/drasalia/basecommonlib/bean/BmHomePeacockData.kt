/*
 * Plain serializable holder of mutable fields with no logic; integers start at 0 and strings at
 * null until a caller or deserializer assigns them.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class BmHomePeacockData : Serializable {
    var dataId = 0
    var enterpriseQQ: String? = null
    var type = 0
    var jumpType = 0
    var jumpUrl: String? = null
    var officialQq: String? = null
    var serviceQq: String? = null
    var webchat: String? = null
    /**
     * Separate from dataId; nothing in this class links or keeps the two in step.
     */
    var id = 0
    var name: String? = null
    var groupKey: String? = null
    var openModSource = 0
    var miniGameSource: String? = null
    var incentiveVideoSource = 0
    var interstitialSyvimexSource = 0
    var openSyvimexSource = 0
    var overTime = 0
    var filter: String? = null
    var imgUrl: String? = null
    var taurusUserTag = 0
    var enterpriseQQUrl: String? = null
}
