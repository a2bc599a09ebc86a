/*
 * Gathers everything about one app into one object: its base record, package, counts, media, tags,
 * scripts, vouchers and related lists, all nullable and defaulting to null, 0 or false. It
 * implements MultiItemEntity, so a multi-type list adapter can choose a row layout from itemType.
 * It is also Serializable, so every nested entity it holds must be serializable too. Two fields
 * are marked transient and are left out of that serialization.
 */
package com.drasalia.basecommonlib.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.drasalia.downframework.data.entity.AppInfo
import java.io.Serializable

class AppInfoEntity : MultiItemEntity , Serializable {
    var app: AppEntity? = null
    var appOnline: AppOnlineEntity? = null
    var appDetail: AppDetailEntity? = null
    var androidPackage: AppPackageEntity? = null
    var appBtExtend: AppBtExtendEntity? = null
    var appCornerMarks: List<AppCornerMarkEntity>? = null
    var appCount: AppCountEntity? = null
    var appKeywords: List<AppKeywordsEntity>? = null
    var appVideo: AppVideoEntity? = null
    var appVersionRecords: List<AppVersionRecordsEntity>? = null
    var oneTag: String? = null
    var tags: List<TagsEntity>? = null
    var searchInfo: SearchInfoEntity? = null
    /**
     * This is a list of the same type, so results can nest, and serializing an instance also walks
     * every nested entry.
     */
    var appResultList: List<AppInfoEntity>? = null
    var hotSubscription = 0
    var icon: String? = null
    var flag:Boolean = false
    var newAppSubscription: NewAppSubscription? = null
    var openServiceStatus = 0
    var openServiceDate: String? = null
    var appTaurusExtend: AppTaurusExtend? = null
    var discountAndAmountInfo: DiscountAndAmountInfo? = null
    var jumpUrl: String? = null
    var jumpType = 0
    var appPromoteImages: List<AppPromoteImagesEntity>? = null
    var onShelfTime: String? = null
    var totalScore = 0.0
    var appClick: AppClickEntity? = null
    var subscriptionDate: String? = null
    var lewanAppScript: AppScriptEntity? = null
    var btAppScript: AppScriptEntity? = null
    var upgradingDemandUsers = 0
    var appScreenshots: List<AppScreenshotsEntity>? = null
    /**
     * This is a Long, unlike the Int counters around it, so larger version values fit.
     */
    var resultVersion: Long = 0
    var vipGiftBags: List<VipGiftBagEntity>? = null
    var appPackageH5: AppPackageHEntity? = null
    var userDetail: UserInfoEntity? = null
    var biuApp: BiuAppEntity? = null
    var category: CategoryEntity? = null
    var appSearchWords: List<AppSearchWordsEntity>? = null
    var vouchers: List<AppVoucherEntity>? = null
    var systemAssociationStr: String? = null
    var biuAppUpgradeRecords: List<BiuAppUpgradeRecordEntity>? = null
    var columns: List<ColumnsEntity>? = null
    var betaTime: String? = null
    var kaifus: List<KaifusEntity>? = null
    var kaifu: KaifusEntity? = null
    var date: String? = null
    /**
     * This defaults to 0 and is read by the adapter to choose the view type, so set it before the
     * item is bound.
     */
    override var itemType = 0
    @Transient
    var downloadAppInfo : AppInfo?=null
    /**
     * This is also transient, so a deserialized copy comes back false; the JvmName gives the
     * getter the name hasGetReminder instead of getHasGetReminder, which Java callers see.
     */
    @Transient
    @get:JvmName("hasGetReminder")
    var hasGetReminder: Boolean = false

}
