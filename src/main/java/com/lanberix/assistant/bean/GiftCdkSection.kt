/*
 * Represents one row of a sectioned list: either a header row carrying a title and a more flag, or
 * an item row wrapping a GiftCdkItem and a flag. The constructor used decides the kind, because
 * isHeader only reads the private field.
 */
package com.lanberix.assistant.bean

import com.chad.library.adapter.base.entity.JSectionEntity
import com.torvenix.bamenshenqi.welfarecenter.bean.GiftCdkItem

class GiftCdkSection : JSectionEntity 
{
    private var mIsHeader = false // backing value for the isHeader override
    var header: String? = null
    var isMore = false
    // Only the item constructor assigns this, so header rows keep it null.
    var cdkItem: GiftCdkItem? = null
        private set
    var flag = false

    override val isHeader: Boolean
        get() = mIsHeader


    constructor(isHeader: Boolean, header: String?, isMore: Boolean) {
        this.isMore = isMore
        this.mIsHeader = isHeader
        this.header = header
    }

    // Leaves mIsHeader false, so isHeader reports false and header stays null.
    constructor(cdkItem: GiftCdkItem?, flag: Boolean) {
        this.cdkItem = cdkItem
        this.flag = flag
    }
}
