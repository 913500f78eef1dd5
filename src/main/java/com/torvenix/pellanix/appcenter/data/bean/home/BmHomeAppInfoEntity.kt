/*
 * Holds one item from a home-page template's data list. It is a flat, mutable bean: each field is
 * nullable or starts at zero, so a field missing from the source data simply keeps that default.
 * BmHomeNewTemplates keeps a list of these in its data field. An item can nest further
 * BmAppSubInfoEntity items through subList.
 */
package com.torvenix.pellanix.appcenter.data.bean.home

import com.torvenix.pellanix.appcenter.data.bean.AmwayWallEntity
import com.torvenix.pellanix.appcenter.data.bean.ArchiveShareEntity
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppCountEntity
import com.torvenix.pellanix.basecommons.bean.AppDetailEntity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.bean.AppVersionRecordsEntity
import com.torvenix.pellanix.basecommons.bean.AppVideoEntity
import com.torvenix.pellanix.basecommons.bean.BiuAppEntity
import com.torvenix.pellanix.basecommons.bean.CategoryEntity
import com.torvenix.pellanix.basecommons.bean.TagAppTop
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.basecommons.bean.UserInfoEntity
import com.torvenix.downframework.data.entity.AppInfo

import java.io.Serializable

/**
 * 首页 首次接口数据
 */
class BmHomeAppInfoEntity : Serializable {

    var id: Int = 0
    var name: String? = null
    var icon: String? = null
    var filter: String? = null
    var jumpType: Int = 0//跳转类型（  1--》跳转到H5  2--》app详情  ）
    var jumpUrl: String? = null
    var dataId: Int = 0
    var appName: String? = null
    /**
     * Kotlin code outside this class can read this value but not assign it; functionTypeStr and
     * showTime work the same way.
     */
    var functionType: String? = null
        private set
    var functionTypeStr: String? = null
        private set

    var archiveShareVo: ArchiveShareEntity? = null
    var appDetail: AppDetailEntity? = null
    var appVideo: AppVideoEntity? = null
    var category: CategoryEntity? = null
    var speed: Int = 0
    var tags: List<TagsEntity>? = null
    /**
     * 0.toFloat() is just 0f, so an item with no score reads as zero.
     */
    var totalScore: Float = 0.toFloat()
    var imgUrl: String? = null

    var userDetail: UserInfoEntity? = null
    var posts: AmwayWallEntity? = null
    var content: String? = null
    var backgroundUrl: String? = null
    var middleTitle: String? = null
    var leftTitle: String? = null
    var rightTitle: String? = null
    var showTime: String? = null
        private set

    var commentCount: Int = 0//评论数
    var app: AppEntity? = null

    var androidPackage: AppPackageEntity? = null
    var appPackageH5: AppPackageHEntity? = null
    var appQqGame: AppQqGameEntity? = null

    var appCornerMarks: List<AppCornerMarkEntity>? = null
    var recommend: String? = null //app推荐语
    var describe: String? = null  //app内容描述
    var biuApp: BiuAppEntity? = null   // 标签区app

    var tagAppTop: TagAppTop? = null //人均上榜审核
    /**
     * Holds a single word string; null when the item has no row keyword.
     */
    var rowKeyword: CategoryRowKeyword? = null

    /**
     * A null list and an empty list are distinct here, so callers should check for both.
     */
    var subList:List<BmAppSubInfoEntity>?=null

    var appInfo: AppInfoEntity? = null  //APP用户数据 收藏点赞

    var appCount: AppCountEntity? = null  //APP用户数据 收藏点赞



    /**
     * Both keyword and version-record lists stay null unless assigned, never defaulting to empty.
     */
    var appKeywords: List<AppKeywordsEntity>? = null

    var appVersionRecords: List<AppVersionRecordsEntity>? = null

    /**
     * Stays 0 until assigned, so any height logic must treat 0 as unset.
     */
    var adHeight:Int=0

    @Transient
    var downloadAppInfo: AppInfo? = null

}
