/*
 * Pairs a completion date string with a list of GiftCdkItem rewards.
 */
package com.lanberix.assistant.bean

import com.torvenix.bamenshenqi.welfarecenter.bean.GiftCdkItem

class GiftCdkEntity {
    var completeDate: String? = null
    var reward: List<GiftCdkItem>? = null
}
