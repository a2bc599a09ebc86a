/*
 * Serializable bundle of an app's catalog data: tags, keywords, corner marks, promote images,
 * subscription, package records, counts and the app itself, each nullable and filled from outside.
 * downloadAppInfo sits beside them as state that is kept only at runtime.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.entity

import com.drasalia.basecommonlib.bean.AppCornerMarkEntity
import com.drasalia.basecommonlib.bean.AppCountEntity
import com.drasalia.basecommonlib.bean.AppEntity
import com.drasalia.basecommonlib.bean.AppKeywordsEntity
import com.drasalia.basecommonlib.bean.AppPackageEntity
import com.drasalia.basecommonlib.bean.AppPackageHEntity
import com.drasalia.basecommonlib.bean.AppPromoteImagesEntity
import com.drasalia.basecommonlib.bean.NewAppSubscription
import com.drasalia.basecommonlib.bean.TagsEntity
import com.drasalia.downframework.data.entity.AppInfo
import java.io.Serializable

class BmAppSubInfoEntity: Serializable {
    var tags: MutableList<TagsEntity>? = null
    var appKeywords: MutableList<AppKeywordsEntity>? = null
    var appCornerMarks: MutableList<AppCornerMarkEntity>? = null
    var appPromoteImages: MutableList<AppPromoteImagesEntity>? = null
    var newAppSubscription: NewAppSubscription? = null
    var androidPackage: AppPackageEntity? = null
    var appPackageH5: AppPackageHEntity? = null
    var app: AppEntity? = null
    var appCount: AppCountEntity? = null
    @Transient
    var downloadAppInfo:AppInfo?= null
}
