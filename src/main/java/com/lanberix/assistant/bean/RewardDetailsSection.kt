/*
 * Wraps either a header or a reward item as one entry in a sectioned list.
 */
package com.lanberix.assistant.bean

import com.chad.library.adapter.base.entity.JSectionEntity

class RewardDetailsSection : JSectionEntity {
    private var mIsHeader: Boolean = false
    var header: String? = null
        private set
    var rewardItem: RewardDetailsItem? = null
        private set
    var isMore: Boolean = false

    override val isHeader: Boolean
        get() = mIsHeader


    /**
     * Builds a header entry; a caller can still pass false for isHeader.
     */
    constructor(isHeader: Boolean, header: String?, isMore: Boolean) {
        this.isMore = isMore
        this.mIsHeader = isHeader
        this.header = header
    }

    /**
     * Builds an item entry: isHeader and isMore stay false, and header stays null.
     */
    constructor(rewardItem: RewardDetailsItem?) {
        this.rewardItem = rewardItem
    }
}
