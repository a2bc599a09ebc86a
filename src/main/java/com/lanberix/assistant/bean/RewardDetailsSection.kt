package com.lanberix.assistant.bean

import com.chad.library.adapter.base.entity.JSectionEntity

class RewardDetailsSection : JSectionEntity {
    private var isHeader: Boolean = false
    var header: String? = null
        private set
    var rewardItem: RewardDetailsItem? = null
        private set
    var isMore: Boolean = false

    override fun isHeader(): Boolean {
        return isHeader
    }

    /**
     * Header row: rewardItem stays null.
     */
    constructor(isHeader: Boolean, header: String?, isMore: Boolean) {
        this.isMore = isMore
        this.isHeader = isHeader
        this.header = header
    }

    /**
     * Item row: isHeader and isMore stay false, and header stays null.
     */
    constructor(rewardItem: RewardDetailsItem?) {
        this.rewardItem = rewardItem
    }
}
