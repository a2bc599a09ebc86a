/*
 * Plain mutable holder that, unlike its neighbouring beans, does not implement Serializable.
 */
package com.drasalia.basecommonlib.bean

class PageSwitchBean {
    var bmbCard: String? = null
    var inviteActive: String? = null
    var rechargeBmb: String? = null
    var toolDataId = 0
    var toolFlag: String? = null
}
