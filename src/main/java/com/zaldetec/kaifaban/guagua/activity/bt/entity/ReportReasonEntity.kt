/*
 * Describes one report reason; isFlag is absent from the documented sample, so it stays false
 * unless set.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.entity

import java.io.Serializable

class ReportReasonEntity : Serializable {
    /**
     * id : 1
     * platformId : 1
     * systemModule : 1
     * content : 1
     */
    var isFlag = false
    var id = 0
    var platformId = 0
    var systemModule: String? = null
    var content: String? = null
}
