/*
 * Holds one rebate application record. It carries the app, the application with its status, date,
 * amount and cdk codes, and the app's corner marks.
 */
package com.lanberix.assistant.bean

import com.drasalia.basecommonlib.bean.AppCornerMarkEntity

class RebateApplyRecordBean {

    var app: AppBean? = null
    var rebateApplication: RebateApplicationBean? = null
    var appCornerMarks: List<AppCornerMarkEntity>? = null

    class AppBean {

        var id: Int = 0
        var name: String? = null
        var icon: String? = null
        var taurusGameId: Int = 0
    }

    class RebateApplicationBean {

        var id: Int = 0
        var rebateApplicationStr: String? = null
        var status: Int = 0
        var statusStr: String? = null
        var rebateDate: String? = null
        /**
         * This field is an Int here, while RebateApplicationsBean in RebateApplyGameInfosBean
         * stores rebateAmount as a Long.
         */
        var rebateAmount: Int = 0
        var cdks: List<CdksBean>? = null
    }

    class CdksBean {

        var cdk: String? = null
    }
}
