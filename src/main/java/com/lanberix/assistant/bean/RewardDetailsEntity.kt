/*
 * Holds one reward record with its gift code and reward lines.
 */
package com.lanberix.assistant.bean

class RewardDetailsEntity {
    var completeDate: String? = null
    var giftCode: String? = null
    var id = 0
    var readMark = 0
    var rewardList: List<RewardDetailsItem>? = null
}
