/*
 * Serializable task with an Int id, name, description and a nullable TaskRewardEntity reward.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class TaskInfosEntity : Serializable {
    var taskId: Int = 0
    var name: String? = null
    var description //          描述
            : String? = null
    var taskReward: TaskRewardEntity? = null
}
