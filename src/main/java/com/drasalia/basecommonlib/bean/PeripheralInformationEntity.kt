/*
 * Serializable aggregate that bundles counts with nested entity objects and lists, such as
 * KaifusEntity in dynamicKaifus. Java serialization of an instance walks every non-null nested
 * value, so each nested type and list implementation must also be Serializable, or writing fails.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class PeripheralInformationEntity : Serializable {
    var activityRebate: ActivityRebateEntity? = null
    /**
     * List and object fields start null, so a section that was never set is distinguishable from
     * an empty list.
     */
    var announcementVos: List<AnnouncementsEntity>? = null
    var appId = 0
    var appThreeCommentVos: List<AppThreeCommentVosEntity>? = null
    var commentReplyCount = 0
    var dynamicKaifus: List<KaifusEntity>? = null
    var favorite = false
    var gameActivityList: List<GameActivityEntity>? = null
    var giftBagNum = 0
    var interestAppList: List<InterestAppListEntity>? = null
    var rebateDetails: RebateDetailsEntity? = null
    var rewardRecordVos: List<RewardRecirdsEntity>? = null
    var shortVideoVos: List<ShortVideosEntity>? = null
    var surroundKaiFuVo: SurroundKaiFuVoEntity? = null
    var tagVos: List<GameTagsInfo.TagListBean>? = null
    var targetStatistics: TargetStatisticsEntity? = null
    var taskInfoVos: List<TaskInfosEntity>? = null
    var transactionNum = 0
    var transferenceWelfare: TransferenceWelfareEntity? = null
    var userArchiveShareVo: UserArchiveShareVoEntity? = null
    var videoTotal = 0
}
