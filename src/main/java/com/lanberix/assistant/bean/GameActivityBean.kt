/*
 * Holds one activity's id, name, type, batch-apply flag, rebate hint and several date fields,
 * which are kept as raw strings.
 */
package com.lanberix.assistant.bean

class GameActivityBean {

    var gameActivityId:Long=0
    var activityName:String?=null
    var activityType:String?=null
    var endTime:String?=null
    var completeDate:String?=null
    var applicationEndTime:String?=null

    /**
     * 是否支持批量申领
     */
    var batchApply: Boolean = false
    var rebateHint:String?=null

}
