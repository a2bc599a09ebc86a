/*
 * Mutable Serializable record whose fields all have defaults: numbers start at zero and strings at
 * null, so unset fields read as 0 or null.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class BiuAppEntity:Serializable{
    var appId:Int = 0
    var auditReason:String? = null
    var auditTime:String? = null
    var gainPoints:Int = 0
    var gainPointsStr:String? = null
    var id:Int = 0
    var identification:String? = null
    var shareDateStr:String? = null
    var state:Int = 0
    var stateStr:String? = null
    var userId:Long = 0L
}
