/*
 * Serializable bundle of app, peripheral and status data; only appInfo can be reassigned.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class GameInfoEntity(
    var appInfo: AppInfoEntity?,
    val peripheralInfo: PeripheralInformationEntity?,// 外设
    val status: String?
) : Serializable {
}
