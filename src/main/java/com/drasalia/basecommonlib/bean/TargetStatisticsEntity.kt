/*
 * Serializable comment count held as a Long and an average score kept as a string.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class TargetStatisticsEntity : Serializable {
    var commentCount: Long = 0
    var averageScore: String? = null
}
