/*
 * Holds a read flag and a mutable list of RebateGiftCodeBean entries.
 */
package com.lanberix.assistant.bean

class NoticeRebateBean {
    var isReadFlag: Boolean = false
    var rebatePropsVos: MutableList<RebateGiftCodeBean>? = null
}
