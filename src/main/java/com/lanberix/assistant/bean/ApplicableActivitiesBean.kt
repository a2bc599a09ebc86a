/*
 * Groups an app with its activities, corner marks and batch-apply settings, each starting null,
 * false or zero until assigned.
 */
package com.lanberix.assistant.bean

import com.drasalia.basecommonlib.bean.AppCornerMarkEntity
import com.drasalia.basecommonlib.bean.AppEntity

class ApplicableActivitiesBean {
    var app: AppEntity? = null
    var activities: MutableList<GameActivityBean>? = null
    var appCornerMarks: List<AppCornerMarkEntity>? = null
    /**
     * Separate from the per-activity batchApply flag in GameActivityBean; this one stays false
     * unless set.
     */
    var supportBatchApply: Boolean = false
    var batchApplyChildUserId: Long = 0
    var batchApplyCompleteIds: List<Long>? = null

}
