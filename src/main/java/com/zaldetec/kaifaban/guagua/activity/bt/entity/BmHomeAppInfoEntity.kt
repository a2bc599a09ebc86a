/*
 * A mutable data holder for one list item. Every property defaults to zero or null, so a parser or
 * caller can fill in only the fields it has, and readers must null-check each nested object and
 * list. It implements Serializable so an instance can go through Java serialization, but the
 * download state is kept out of that path.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.entity

import com.drasalia.basecommonlib.bean.AppCornerMarkEntity
import com.drasalia.basecommonlib.bean.AppCountEntity
import com.drasalia.basecommonlib.bean.AppDetailEntity
import com.drasalia.basecommonlib.bean.AppEntity
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.bean.AppKeywordsEntity
import com.drasalia.basecommonlib.bean.AppPackageEntity
import com.drasalia.basecommonlib.bean.AppPackageHEntity
import com.drasalia.basecommonlib.bean.BiuAppEntity
import com.drasalia.basecommonlib.bean.TagsEntity
import com.drasalia.basecommonlib.bean.UserInfoEntity
import com.drasalia.downframework.data.entity.AppInfo

import java.io.Serializable

class BmHomeAppInfoEntity:Serializable {
    var id = 0
    var dataId = 0
    var icon: String? = null
    var name: String? = null
    var adHeight:Int = 0


    @Transient
    var downloadAppInfo:AppInfo ?=null
    var imgUrl: String? = null
    var middleTitle: String? = null
    var leftTitle: String? = null
    var rightTitle: String? = null
    var jumpType = 0
    var jumpUrl: String? = null
    var filter: String? = null
    var recommend: String? = null
    var commentCount = 0
    var content: String? = null
    var backgroundUrl: String? = null
    var appName: String? = null
    var describe: String? = null
    var speed = 0
    /**
     * A Float, so a score such as 4.5 keeps its fraction. It defaults to 0f.
     */
    var totalScore = 0f


    var app: AppEntity? = null
    var appInfo: AppInfoEntity? = null
    var androidPackage: AppPackageEntity? = null
    var appPackageH5: AppPackageHEntity? = null
    var biuApp: BiuAppEntity? = null
    var userDetail: UserInfoEntity? = null
    var appCornerMarks: List<AppCornerMarkEntity>? = null
    var appKeywords: List<AppKeywordsEntity>? = null
    var tags: List<TagsEntity>? = null
    var appCount: AppCountEntity? = null
    var appDetail: AppDetailEntity? = null
    var subList: List<BmAppSubInfoEntity>? = null

    var rowKeyword: CategoryRowKeyword? = null

    var archiveShareVo: ArchiveShareEntity? = null//游戏归档
}
