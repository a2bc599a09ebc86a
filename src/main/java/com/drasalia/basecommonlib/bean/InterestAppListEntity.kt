/*
 * Serializable pairing of one app with its list of corner marks, both nullable and unset until
 * assigned.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class InterestAppListEntity : Serializable {
    /**
     * app : {"cornerMarkIds":["1","2","3","4","5"],"appId":"string","appName":"string","packageName":"string","grade":1.1,"isOpenServer":1,"isRebate":true,"isSupportVip":true,"isSupportCPC":true,"isSupportWLAccount":true,"isSupportChargeCard":true,"playTagName":"string","payTypeName":"string","labIds":[0],"labels":["1","2","3"],"photoNames":["11","22","33"],"headerPhoto":"string","status":"string","gmtCreate":"2021-07-13T09:33:09.486Z"}
     * appCornerMarks : [{"markName":"string","cornerMark":"string"}]
     */
    var app: AppEntity? = null
    /**
     * The doc example above shows each mark as a markName and a cornerMark string; this list stays
     * null until it is assigned.
     */
    var appCornerMarks: List<AppCornerMarkEntity>? = null
}
