/*
 * Serializable counters for one app: downloads, installs, real downloads, heat and offline game
 * plays, all defaulting to zero.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class AppCountEntity : Serializable {
    var appId: Int = 0
    var downloadNum: Int = 0
    var id: Int = 0
    var installNum: Int = 0
    var realDownloadNum: Int = 0
    var heatNumber: Int = 0
    /**
     * 离线游戏
     */
    var h5PlayNum: Int = 0
}
