/*
 * Serializable aggregate of the data shown around one game, keyed by appId: rebates,
 * announcements, comments, server openings, activities, rewards, tasks, videos, tags, statistics
 * and welfare details. Nested entities and lists start as null, so each must be null-checked
 * before use; counts start at 0 and favorite at false.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class PeripheralInformationEntity : Serializable {


    var activityRebate: ActivityRebateEntity? = null

    var announcementVos: List<AnnouncementsEntity>? = null

    var appId: Int = 0

    var appThreeCommentVos: List<AppThreeCommentVosEntity>? = null

    var commentReplyCount: Int = 0

    var currencyStr: String? = null

    var dynamicKaifus: List<KaifusEntity>? = null

    var existEndActivity: Int = 0

    var favorite: Boolean = false

    var gameActivityList: List<GameActivityEntity>? = null

    var giftBagNum: Int = 0

    var interestAppList: List<InterestAppListEntity>? = null

    var rebateDetails: RebateDetailsEntity? = null

    var rewardRecordVos: List<RewardRecirdsEntity>? = null

    var shortVideoVos: List<ShortVideosEntity>? = null

    var surroundKaiFuVo: SurroundKaiFuVoEntity? = null

    /**
     * Unlike the other lists, this one is mutable, so holders can add or remove tags in place.
     */
    var tagVos: MutableList<GameTagsInfo.TagListBean>? = null

    var targetStatistics: TargetStatisticsEntity? = null

    var taskInfoVos: List<TaskInfosEntity>? = null

    var transactionNum: Int = 0

    var transferenceWelfare: TransferenceWelfareEntity? = null

    var userArchiveShareVo: UserArchiveShareVoEntity? = null

    var videoTotal: Int = 0


}
