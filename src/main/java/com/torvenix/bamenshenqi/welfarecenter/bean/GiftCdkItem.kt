package com.torvenix.bamenshenqi.welfarecenter.bean

/**
 * One reward of a rebate gift: its text and the code that redeems it.
 */
class GiftCdkItem {
    /**
     * Both may stay null, and readers must handle that.
     */
    var rewardText: String? = null
    var giftCode: String? = null
}
