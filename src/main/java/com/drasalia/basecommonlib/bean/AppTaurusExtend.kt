package com.drasalia.basecommonlib.bean

import java.io.Serializable

/**
 * @usage :应用金牛扩展属性属性表实体类
 */
class AppTaurusExtend(
    var id:Long = 0, // id
    var appId:Long = 0, // app id
    var firstRechargeAmount:Long = 0, // 首充返利额度
    var speedSwitch:Int = 0, //是否开启游戏加速  0未开启   1开启
    var speedTip:String? = null,  //开启游戏加速时  顶部的提示语  比如 开启加速后，最多可省下xx时间
    var speedText:String? =  null,  //开启提示语
    var systemAssociation:Int = 0  //是否是套用融合关联游戏   0 - 不是系统关联  ，  1  -是系统关联游戏


) : Serializable
