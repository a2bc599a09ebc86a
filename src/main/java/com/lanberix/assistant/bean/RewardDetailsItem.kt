/*
 * One reward line: its text, amount text and user-chosen reward.
 */
package com.lanberix.assistant.bean

class RewardDetailsItem {
    var rewardText: String? = null
    var amountStr: String? = null
    /**
     * 用户指定的奖励
     */
    var userChooseRewardText: String? = null
}
