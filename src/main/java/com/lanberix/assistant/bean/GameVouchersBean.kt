/*
 * Pairs activity text with a mutable list of AppExclusivesBean entries.
 */
package com.lanberix.assistant.bean

class GameVouchersBean {
    var activityContent:String?=null
    var appExclusives:MutableList<AppExclusivesBean>?=null
}
