/*
 * Gathers one app's listing data in a single object: the core AppEntity plus nested category,
 * package, count, activity and other entities. Each nested entity is nullable and defaults to
 * null, so a partly populated instance is still valid. It implements MultiItemEntity so a
 * multi-type list adapter can read itemType, and Serializable so it can go through Java
 * serialization. Only downloadAppInfo and hasGetReminder are marked @Transient, so they are
 * skipped by that serialization.
 */
package com.torvenix.pellanix.basecommons.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.torvenix.downframework.data.entity.AppInfo
import java.io.Serializable

class AppInfoEntity : MultiItemEntity, Serializable {

    var resultVersion: Long = 0

    var discountAndAmountInfo: DiscountAndAmountInfo? = null
    var category: CategoryEntity? = null
    var app: AppEntity? = null
    var appBtExtend: AppBtExtendEntity? = null
    var appCount: AppCountEntity? = null
    var androidPackage: AppPackageEntity? = null
    var appPackageH5: AppPackageHEntity? = null
    var biuApp: BiuAppEntity? = null
    var appQqGame: AppQqGameEntity? = null
    var appActivity: AppActivityEntity? = null
    var appClick: AppClickEntity? = null
    var functionType: String? = null
    var functionTypeStr: String? = null
    var hotSubscription: Int = 0
    var icon: String? = null
    var name: String? = null
    var openServiceDate: String? = null
    var openServiceStatus: Int = 0
    var newAppSubscription: NewAppSubscription? = null
    var subscriptionDate: String? = null
    var onShelfTime: String? = null
    var jumpType: Int = 0

    var kaifu: KaifusEntity? = null
    /**
     * This field is transient, so Java serialization skips it and it comes back null after
     * deserialization.
     */
    @Transient
    var downloadAppInfo: AppInfo? = null
    /**
     * The getter gets the JVM name hasGetReminder, so Java callers use hasGetReminder() rather
     * than getHasGetReminder(). The field is transient, so it resets to false after
     * deserialization.
     */
    @Transient
    @get:JvmName("hasGetReminder")
    var hasGetReminder: Boolean = false
    //特色标签
    var featureProperties: MutableList<GameCharacteristicEntity>? = null
    var kaifus: MutableList<KaifusEntity>? = null
    var appPromoteImages: MutableList<AppPromoteImagesEntity>? = null
    var columns: MutableList<ColumnsEntity>? = null
    var appKeywords: MutableList<AppKeywordsEntity>? = null
    var appSearchWords: MutableList<AppSearchWordsEntity>? = null
    var appScreenshots: MutableList<AppScreenshotsEntity>? = null
    var appCornerMarks: MutableList<AppCornerMarkEntity>? = null
    var appVersionRecords: MutableList<AppVersionRecordsEntity>? = null
    var lewanAppScript: AppScriptEntity? = null
    var appTaurusExtend: AppTaurusExtend? = null

    /**动态标签*/
    var tags: List<TagsEntity>? = null
    /** 社区 */
    var toolAppCircle: ToolAppCircleEntity? = null
    /**视频 */
    var appVideo: AppVideoEntity? = null
    var appOnline: AppOnlineEntity? = null

    var biuAppUpgradeRecords: List<BiuAppUpgradeRecordEntity>? = null

    var imgUrl: String? = null
    var totalScore: Double = 0.0
    var vouchers: List<AppVoucherEntity>? = null
    var oneTag: String? = null
    var systemAssociationStr: String? = null
    var upgradingDemandUsers: Int = 0
    //撤销游戏修改的文字提示
    var showTime: String? = null
    var date: String? = null
    var jumpUrl: String? = null
    /**
     * This list holds further AppInfoEntity instances, so the type nests itself, and each entry
     * serializes its own nested graph.
     */
    var appResultList: List<AppInfoEntity>? = null
    var betaTime: String? = null
    //是否预约
    var flag = false

    var tagAppTop: TagAppTop? = null

    /**
     * The value is fixed at 0 for every instance and cannot be reassigned, so a multi-type adapter
     * treats all of these as the same view type.
     */
    override val itemType: Int = 0

    var userDetail:UserInfoEntity?=null
    var appDetail:AppDetailEntity?=null

    var vipGiftBags:MutableList<VipGiftBagEntity>?=null

    var searchInfo:SearchInfoEntity?=null

}
