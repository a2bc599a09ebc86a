/*
 * Plain holder for one achievement history entry, with Int fields defaulting to zero.
 */
package com.drasalia.basecommonlib.bean

/**
 *
 * 描述：历史成就bean
 */
class AchievementWayBean {
    var level: Int = 0
    var name: String? = null
    var achievement: Int = 0
    var taskName: String? = null
}
