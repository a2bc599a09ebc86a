/*
 * Serializable holder for a game detail activity. It carries the app, its child users, a gift-bag
 * red-dot entry, the gift-bag list, the Android package and corner marks, all nullable and
 * starting as null. Java serialization succeeds only when every non-null field's type is itself
 * Serializable.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.entity.appdeta

import com.zaldetec.kaifaban.guagua.activity.bt.bean.ChildUsersBean
import com.drasalia.basecommonlib.bean.AppCornerMarkEntity
import com.drasalia.basecommonlib.bean.AppEntity
import com.drasalia.basecommonlib.bean.AppPackageEntity
import java.io.Serializable

/**
 *  游戏详情活动
 */
class GameGiftEntity : Serializable {
    var app: AppEntity? = null
    var appExclusiveChildUsers //很多个 分身用户
            : List<ChildUsersBean>? = null
    var giftBagRedDot //有跳转
            : GiftBagRedDotEntity? = null
    var giftBagVoList //有多个  活动
            : List<GiftBagVoListEntity>? = null
    var androidPackage
            : AppPackageEntity? = null

    var appCornerMark: List<AppCornerMarkEntity>? = null
}
