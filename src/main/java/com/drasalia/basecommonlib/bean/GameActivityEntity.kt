package com.drasalia.basecommonlib.bean

import java.io.Serializable

class GameActivityEntity : Serializable {
    // type = 1 开服活动 id 表示appId activityName 表示 游戏名称 jumpUrl 表示 开服活动链接
    // type = 2 cps  id 表示id activityName 表示游戏名称 jumpUrl 跳转app详情
    // type = 3 cpc   id 表示 id activityName 表示游戏名称  activityTypeStr 表示活动类型  type = 待确认 参与按钮 跳转 活动详情 , type != 待确认 跳转app详情  applicationState 来判断状态
    var id = 0
    /**
     * How id, activityName and jumpUrl are read depends on this type, as described in the comment
     * above.
     */
    var type = 0
    var activityName: String? = null// 游戏名称
    var jumpUrl: String? = null
    var activityTypeStr: String? = null
    var applicationState = 0
    /**
     * The default 0 matches none of the three listed ways.
     */
    var gainWay : Int = 0 //领取方式 1：有福利自动领取  2：需要申请领取 3:无福利
}
