/*
 * Holds one exclusive item's display and claim fields as mutable properties, with numbers
 * defaulting to zero and strings to null.
 */
package com.lanberix.assistant.bean

class AppExclusivesBean {

    var id:Int=0
    var icon:String?=null
    var name:String?=null
    var receiveStatus:Int=0
    var readStatus:Int=0
    var validityStr:String?=null
    var suitScopeStr:String?=null
    var receiveCondition:Int=0
    var receiveTermStr:String?=null
    var receiveConditionStr:String?=null

}
