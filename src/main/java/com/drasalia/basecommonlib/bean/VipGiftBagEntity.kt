/*
 * Mutable holder for one VIP gift bag; its numbers default to zero and its texts to null, and the
 * class implements Serializable.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class VipGiftBagEntity : Serializable {

    var text: String? = null

    var introduction: String? = null

    var cdk: String? = null

    var status = 0

    var validEndTimeStr: String? = null

    var condition: Int = 0

    var priceStr: String? = null

    var type = 0

    /**
     * price and priceStr are set independently; nothing here keeps them in agreement.
     */
    var price: Long = 0L

    var receiveStatus: Int = 0

    var remainNum: Int = 0

    var id: Int = 0

    var remark: String? = null

    var name: String? = null
}
