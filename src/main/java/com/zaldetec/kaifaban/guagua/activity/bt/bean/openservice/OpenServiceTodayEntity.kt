/*
 * Serializable pair of nullable lists, OpenServiceTimeEntity entries and AppInfoEntity records,
 * both null until assigned.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.bean.openservice

import com.drasalia.basecommonlib.bean.AppInfoEntity
import java.io.Serializable

class OpenServiceTodayEntity : Serializable {
    var openTimeVoList: List<OpenServiceTimeEntity>? = null
    var openServiceVoList: List<AppInfoEntity>? = null
}
