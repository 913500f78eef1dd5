/*
 * Turns home page template and app data from the server into a flat list of typed models, one per
 * list entry, each tagged with a type string that names its display style. transformTemplatesDatas
 * resolves each template's code and orderStyle to that string through formatTemplatesCode. It may
 * also shuffle the template's items after a daily timestamp check, and for three styles it fills
 * each item's download info through generateDownloadAppInfo. The other transforms wrap single
 * entities under a fixed type and set hasEndModule to 1. Download info is built by copying app
 * fields into a DownloadRecord, converting it with DownloadTaskHelper and updating its status from
 * the package's installed state, while the companion constants give the server codes, order style
 * numbers, resulting type strings and matching int types that these steps share.
 */
package com.torvenix.pellanix.appcenter.data.bean.homepage

import android.content.Context
import android.text.TextUtils
import app.core.base.config.AppConfig
import app.download.task.DownloadRecord
import app.download.task.EntityChecker
import app.config2.helper.AppDownloadHelper
import app.util.DateUtils
import app.util.PreferenceHelper
import app.util2.AppUtils
import app.util2.DownloadTaskHelper
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeTitleInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import java.io.Serializable
import java.util.Collections
import java.util.Random

/**
 * One entry of the home list; each transform fills only the fields its type uses and leaves the
 * rest null or 0.
 */
class HomeMultipleTypeModel : Serializable {
     /**
      * Resolved style string, fixed in the constructor; transforms pass either a constant such as
      * APP_INFO or the result of formatTemplatesCode, so a category template with orderStyle 3
      * becomes category3.
      */
     val type: String

    /**
     * Set only by transformAdvDatas, which stores the source entity itself rather than a list.
     */
    var homeAppInfoEntity: BmHomeAppInfoEntity? = null

    /**
     * Copied from the template by transformTemplatesDatas; null for every other transform.
     */
    var title: BmHomeTitleInfoEntity? = null
    /**
     * For template entries this is the template's own data list, the same list that may have been
     * shuffled and given download info in place; for special topic entries it is a new one-element
     * list.
     */
    var homeAppInfoDatas: List<BmHomeAppInfoEntity>? = null
    /**
     * One item picked at random from the template's list after any shuffle; null when the template
     * has no list or an empty one.
     */
    var randomHomeAppInfo: BmHomeAppInfoEntity? = null
    /**
     * Set by the app info, H5 app info and new game transforms; only the app info transform builds
     * download info for it first.
     */
    var appInfoData: AppInfoEntity? = null
    /**
     * Copied from the template; the same string also serves as the preferences key for the daily
     * shuffle check.
     */
    var statisticsType: String? = null
    /**
     * Forced to 1 by every single-entity transform and copied from the template otherwise.
     */
    var hasEndModule = 0//后面是否有end
    /**
     * Taken from the template, or from each item in the special topic transform.
     */
    var dataId = 0//区域ID
    var dataSetId = 0
    /**
     * Raw orderStyle of the template, kept next to type even though type already reflects it.
     */
    var orderStyle = 0

    constructor(type: String) {
        this.type = type
    }

    /**
     * Keeps no state of its own; the persistent side effect is the timestamp isSameDate writes to
     * preferences, and the download helpers modify the entities passed to them.
     */
    companion object {
        /**
         * Int types; no method here reads them. For styled families each value is a family base
         * plus the order style beside it, e.g. 501 with title style 1 and 309 with category style
         * 9.
         */
        const val TYPE_TITLE_BG_ENLARGE = 501//标题模块背景放大样式
        const val TYPE_CATEGORY_HORI_PAGE_THREE_COLUMN = 309//分类样式:横向拉动分页显示(三列)
        const val TYPE_CATEGORY_HORI_ROCKER = 312//分类样式:横向滚动(三列)
        const val TYPE_CHOSEN = 1000
        const val TYPE_SHARE = 800
        const val TYPE_AMWAY_WALL = 2000
        const val TYPE_BANNER_IMG = 110//Banner样式:图片流跳转H5/内部APP
        const val TYPE_BANNER_IMG_GAME = 111//Banner样式:8比3游戏大图
        const val TYPE_BANNER_NEW_GAME_IMG = 134
        const val TYPE_BANNER_ONLINE_GAME_IMG = 161
        const val TYPE_CATEGORY_IMAGE = 1300//分组样式:一行 三个图片 一个分隔线 最底下有一个 h5文字
        const val TYPE_DEFAULT_EMPTY = 1200      //默认空item
        const val TYPE_H5_EXPERIENCE = 1600
        const val TYPE_APP_INFO = 1100
        const val TYPE_NEW_GAME_LIST = 2100
        const val TYPE_CATEGORY_HORI = 306//分类样式:横向滚动
        const val TYPE_CATEGORY_HORI_KEYWORD = 305//分类样式:图文+关键字
        const val TYPE_BANNER_ADV = 131//Banner样式:ADV图片流跳转H5/内部APP
        const val TYPE_TAB_CATEGORY = 400//分页
        const val TYPE_CATEGORY_HORI_DOWNLOAD = 303//分类样式:横向滚动 + 下载按钮
        const val TYPE_CATEGORY_VERTICAL = 304//分类样式:纵向一行三列网格显示,图片+下载按钮
        const val TYPE_CATEGORY_TITLE = 1400
        const val TYPE_CATEGORY_TITLE_NEW_GAME = 1429//平台新游样式
        const val TYPE_ADV_IMG = 718//ADV单图样式
        const val TYPE_ADV_GAME_ABOVE_IMG = 719
        const val TYPE_ADV_GAME_BELOW_IMG = 720
        const val TYPE_ADV_END_MOUDLE = 721
        const val TYPE_ADV_GAME_ABOVE_IMG_H5 = 726
        const val TYPE_ADV_SELECTION = 1500
        const val TYPE_CATEGORY_HORI_H5_KEYWORD = 323//分类样式:横向滚动 + 关键字
        const val TYPE_CATEGORY_VERTICAL_H5 = 324//分类样式:纵向一行三列网格显示,图片+关键字
        const val TYPE_H5_APP_INFO = 1700
        const val TYPE_CATEGORY_HORI_H5 = 327//分类样式:横向拉动分页显示(三列) + 一个按钮
        const val TYPE_CATEGORY_VERTICAL_VIDEO = 339//分类样式:视频
        const val TYPE_CATEGORY_VERTICAL_FIRST_VIDEO = 340//分类样式:首个视频大图
        const val TYPE_MENU_HORI = 201
        const val TYPE_MENU_DOUBLE_HORI = 202
        const val TYPE_MENU_HORI_WITHIN_IMG = 207//金刚区样式:一行5个带底图
        const val TYPE_MENU_HORI_DOUBLE_WITHIN_IMG = 208//金刚区样式:二行5个带底图
        const val TYPE_CATEGORY_HORI_COLUMN = 359//分类样式:横向拉动多列显示
        const val TYPE_MENU_HOT_CLASSIFICATION = 232//金刚区样式: 热门分区
        const val TYPE_CATEGORY_HORI_PAGE_FOUR_COLUMN = 363//分组列表样式:横向拉动分页显示(4列)
        const val TYPE_MENU_POPULAR_CATEGORIES_HORIZONTAL = 237//热门分区（横向）
        const val TYPE_MENU_POPULAR_CATEGORIES_VERTICAL = 238//热门分区（纵向）
        const val TYPE_MENU_HORI_NEW_GAME = 241//横向排列,收藏样式
        const val TYPE_MENU_HORI_ONLINE_GAME = 262//横向网游金刚区
        //Banner样式
        const val TYPE_SPECIAL_TOPIC_SINGLE_BANNER = 614//轮播图片
        //专题样式
        const val TYPE_SPECIAL_TOPIC_MULTIPLE_IMG_GAME = 615//Banner样式:发现多图模板游戏(横版显示,轮播多图)
        const val TYPE_SPECIAL_TOPIC_MULTIPLE_GAME = 616//Banner样式:发现多图模板游戏(横版显示,轮播多图)
        const val TYPE_SPECIAL_TOPIC_MULTIPLE_IMG = 617
        const val TYPE_SPECIAL_TOPIC_SINGLE = 625
        const val TYPE_TITLE_SIMPLE = 513//标题模块简单样式
        // online
        const val TOP_SELLING = "topSelling"
        const val TYPE_TOP_SELLING = 900

        //新游
        const val NEW_GAME_LIST = "newGameList"

        /**
         * Type produced for a topSelling template with orderStyle 58.
         */
        const val TOP_SELLING_SLIDE = "topSelling58"
        const val TYPE_TOP_SELLING_SLIDE = 958//轮播榜单
        /**
         * Type produced for a topSelling template with orderStyle 64.
         */
        const val TOP_SELLING_SEARCH_SLIDE = "topSelling64"
        const val TYPE_TOP_SELLING_SEARCH_SLIDE = 964//轮播榜单 新

        //资讯
        const val HEAD_LINES = "headlines"
        const val TYPE_HEAD_LINES = 1800

        //分享资源样式标识
        const val SHARE = "share"
        /**
         * Server code only; it never becomes a type itself, since a title template resolves to
         * title13 or title1.
         */
        const val TITLE = "title"
        const val CATEGORY_IMAGE = "categoryImage"
        /**
         * Returned for a null, empty or unrecognised code, so such a template still yields an
         * entry.
         */
        const val DEFAULT_EMPTY = "defaultEmpty"
        const val H5_EXPERIENCE = "h5ExperienceCategory"
        const val APP_INFO = "appInfo"
        const val H5_APP_INFO = "h5AppInfo"
        /**
         * Kept as the type for every style except 29, which gives categoryTitle29.
         */
        const val CATEGORY_TITLE = "categoryTitle"
        const val CATEGORY_TITLE_NEW_GAME = "categoryTitle29"

        const val TYPE_PLAYER_ARCHIVE = 1900
        /**
         * Passes through formatTemplatesCode unchanged.
         */
        const val PLAYER_ARCHIVE = "playerArchive"

        /**
         * Wraps each entity in its own advSelection model, keeping input order; input that
         * EntityChecker.isEmpty reports as empty gives an empty list. formatTemplatesCode never
         * produces advSelection, so this is the only source of that type here.
         */
        fun transformAdvDatas(datas: List<BmHomeAppInfoEntity>): List<HomeMultipleTypeModel> {
            val result = ArrayList<HomeMultipleTypeModel>()
            if (!EntityChecker.isEmpty(datas)) {
                for (bean in datas) {
                    val multipleTypeModel =
                        HomeMultipleTypeModel(ADV_SELECTION)
                    multipleTypeModel.homeAppInfoEntity = bean
                    multipleTypeModel.hasEndModule = 1
                    result.add(multipleTypeModel)
                }
            }
            return result
        }

        /**
         * Builds each entity's download info before wrapping it, so the entities passed in are
         * changed; entities without app or androidPackage are wrapped without download info.
         */
        fun transformAppInfoDatas(context: Context, datas: List<AppInfoEntity>): List<HomeMultipleTypeModel> {
            val result = ArrayList<HomeMultipleTypeModel>()
            if (!EntityChecker.isEmpty(datas)) {
                for (bean in datas) {
                    val multipleTypeModel = HomeMultipleTypeModel(APP_INFO)
                    generateInfiniteDownloadAppInfo(context, bean)
                    multipleTypeModel.appInfoData = bean
                    multipleTypeModel.hasEndModule = 1
                    result.add(multipleTypeModel)
                }
            }
            return result
        }

        /**
         * Same wrapping as transformNewGameDatas but typed h5AppInfo; no download info is built.
         */
        fun transformH5AppInfoDatas(context: Context?, datas: List<AppInfoEntity>): List<HomeMultipleTypeModel> {
            val result = ArrayList<HomeMultipleTypeModel>()
            if (!EntityChecker.isEmpty(datas)) {
                for (bean in datas) {
                    val multipleTypeModel = HomeMultipleTypeModel(H5_APP_INFO)
                    multipleTypeModel.appInfoData = bean
                    multipleTypeModel.hasEndModule = 1
                    result.add(multipleTypeModel)
                }
            }
            return result
        }

        /**
         * Wraps each entity as newGameList, the same type formatTemplatesCode gives for a
         * newGameList template.
         */
        fun transformNewGameDatas(datas: List<AppInfoEntity>): List<HomeMultipleTypeModel> {
            val result = ArrayList<HomeMultipleTypeModel>()
            if (!EntityChecker.isEmpty(datas)) {
                for (bean in datas) {
                    val multipleTypeModel = HomeMultipleTypeModel(NEW_GAME_LIST)
                    multipleTypeModel.appInfoData = bean
                    multipleTypeModel.hasEndModule = 1
                    result.add(multipleTypeModel)
                }
            }
            return result
        }

        /**
         * Flattens templates into one entry per item: two templates holding 3 and 2 items give 5
         * specialTopic25 entries, whatever each template's code or orderStyle. Null templates,
         * templates with null or empty data and null items are skipped.
         */
        fun transformSpecialTopicDatas(templates: List<BmHomeNewTemplates?>): List<HomeMultipleTypeModel> {
            val result = ArrayList<HomeMultipleTypeModel>()
            if (!EntityChecker.isEmpty(templates)) {
                for (templatesBean in templates) {
                    val data = templatesBean?.data
                    if (data != null && data.isNotEmpty()) {
                        for (bean in data) {
                            if (bean == null) continue
                            val multipleTypeModel = HomeMultipleTypeModel(SPECIAL_TOPIC_SINGLE)
                            val singleList = ArrayList<BmHomeAppInfoEntity>()
                            singleList.add(bean)
                            // A fresh one-element list, so each entry carries exactly one item.
                            multipleTypeModel.homeAppInfoDatas = singleList
                            // dataId comes from the item, not from its template.
                            multipleTypeModel.dataId = bean.dataId
                            multipleTypeModel.hasEndModule = 1
                            result.add(multipleTypeModel)
                        }
                    }
                }
            }
            return result
        }

        /**
         * Main path for template lists: one model per non-null template, in input order, and a
         * null list gives an empty result. Steps run as resolve type, maybe shuffle, maybe build
         * download info, then pick the random item, so both the stored list and the random pick
         * reflect the shuffle.
         */
        fun transformTemplatesDatas(
            context: Context,
            datas: List<BmHomeNewTemplates?>?
        ): List<HomeMultipleTypeModel> {
            val result = ArrayList<HomeMultipleTypeModel>()
            if (datas != null) {
                for (templates in datas) {
                    if (templates == null) {
                        continue
                    }
                    val multipleType = formatTemplatesCode(templates.code, templates.orderStyle)
                    val multipleTypeModel = HomeMultipleTypeModel(multipleType)
                    // Short-circuit order matters: isSameDate, which may write a preference, is
                    // reached only for randSort 1 templates with a list. It returns false on the
                    // first check of a new day and records the time, so shuffling starts with the
                    // next check under that key that day. Collections.shuffle reorders the
                    // template's own list in place.
                    if (templates.randSort == 1 && templates.data != null && isSameDate(templates.statisticsType)) {
                        Collections.shuffle(templates.data)
                    }
                    // Only category3, category4 and tabCategory entries get download info prepared
                    // here; other styles keep whatever their items already hold.
                    if (CATEGORY_HORI_DOWNLOAD == multipleType || CATEGORY_VERTICAL == multipleType
                        || TAB_CATEGORY == multipleType
                    ) {
                        generateDownloadAppInfo(context, templates.data)
                    }
                    multipleTypeModel.homeAppInfoDatas = templates.data
                    // A null list falls back to AppConfig.defaultCount, but the safe call below
                    // then skips the lookup, so a null list always ends with a null pick.
                    val size = templates.data?.size ?: AppConfig.defaultCount
                    if (size > 0) {
                        // nextInt(size) returns 0 to size - 1, e.g. 0 to 3 for four items; the
                        // size > 0 check keeps nextInt from getting 0, which would throw.
                        multipleTypeModel.randomHomeAppInfo = templates.data?.get(Random().nextInt(size))
                    } else {
                        multipleTypeModel.randomHomeAppInfo = null
                    }
                    multipleTypeModel.statisticsType = templates.statisticsType
                    multipleTypeModel.dataId = templates.dataId
                    multipleTypeModel.hasEndModule = templates.hasEndModule
                    multipleTypeModel.dataSetId = templates.dataSetId
                    multipleTypeModel.title = templates.title
                    multipleTypeModel.orderStyle = templates.orderStyle
                    result.add(multipleTypeModel)
                }
            }
            return result
        }


        /**
         * Attaches a download info to each item and to each entry of its subList, modifying the
         * passed entities in place. Sub entries are handled before the parent's own check, so they
         * get download info even when the parent lacks app or androidPackage and is skipped.
         */
        private fun generateDownloadAppInfo(
            context: Context,
            homeAppInfoDatas: List<BmHomeAppInfoEntity>?
        ) {
            if (homeAppInfoDatas != null) {
                for (i in 0 until homeAppInfoDatas.size) {

                    // Null slots are skipped instead of failing on the !! below.
                    if (homeAppInfoDatas[i] == null) {
                        continue
                    }

                    val homeAppInfoEntity = homeAppInfoDatas[i]
                    val subList = homeAppInfoEntity!!.subList
                    if (subList != null) {
                        var j = 0
                        val subListSize = subList.size
                        while (j < subListSize) {
                            val subBean = subList[j]
                            val url = subBean.androidPackage
                            // Without app or androidPackage there is nothing to build from, so the
                            // entry is left without download info.
                            if (subBean.app == null || url == null) { //如果当前子App不包含版本信息
                                // j must advance on this path too, otherwise the continue would
                                // revisit the same index forever.
                                j++
                                continue
                            }
                            val downloadRecord = DownloadRecord()
                            // Fields are copied as the record names them: androidPackage into
                            // appPackage, name into url, masterName into packageName, nameSuffix
                            // into gameId and icon into md5, with empty strings for a null name or
                            // icon.
                            downloadRecord.appPackage = (url) //包下载地址
                            val name = subBean.app?.name
                            downloadRecord.url = (name ?: "")
                            downloadRecord.packageName = (subBean.app?.masterName)
                            downloadRecord.gameId = (subBean.app?.nameSuffix)
                            downloadRecord.md5 = subBean.app?.icon ?: ""
                            // startMode is passed only when AppConfig is initialized or caching is
                            // enabled, otherwise 0; the parent path below copies startMode without
                            // this check.
                            val startType =
                                if (AppConfig.isInitialized || AppConfig.isCacheEnabled) subBean.app?.startMode?:0 else 0
                            downloadRecord.retryTimes = (startType)
                            downloadRecord.versionCode = (subBean.app?.categoryId ?: 0)
                            downloadRecord.state = (subBean.app?.antiAddictionGameFlag ?: 0)
                            // speedMode is compared first and startMode second; a match of either
                            // with AppConfig.appMode gives 4 and no match gives 0.
                            downloadRecord.developer = (
                                    if (subBean.app?.speedMode == AppConfig.appMode) "4" else if (subBean.app?.startMode == AppConfig.appMode) "4" else "0"
                                    )
                            downloadRecord.downloadType = (subBean.app?.supportSecondPlay ?: 0)
                            var downloadInfo =
                                DownloadTaskHelper.buildAppInfoFromVersion(downloadRecord)
                            // Sub entries get the gameListPage source only when AppConfig is
                            // initialized; the parent and single-entity paths set no source flag.
                            if (AppConfig.isInitialized) {
                                downloadInfo.downLoadSourceFlag = "gameListPage"
                            }
                            // The status is refreshed with whether the package from
                            // buildAppInfoFromVersion is installed, so the stored info matches the
                            // current install state.
                            AppUtils.updateAppStatusWithSpeed(
                                context,
                                downloadInfo,
                                AppDownloadHelper.isAppInstalled(downloadInfo.apppackagename)
                            )
                            subBean.downloadAppInfo = downloadInfo //初始化下载信息
                            j++
                        }
                    }
                    val bean = homeAppInfoEntity.app
                    val appDetail = homeAppInfoEntity.appDetail
                    val url = homeAppInfoEntity.androidPackage
                    if (bean == null || url == null) { //如果当前App不包含版本信息
                        continue
                    }
                    val downloadRecord = DownloadRecord()
                    downloadRecord.appPackage = (url)
                    downloadRecord.url = (bean.name)
                    downloadRecord.packageName = (bean.masterName)
                    downloadRecord.gameId = (bean.nameSuffix)
                    // Unlike the sub entry path, name and icon are copied without an empty string
                    // fallback.
                    downloadRecord.md5 = (bean.icon)
                    downloadRecord.retryTimes = (bean.startMode)
                    downloadRecord.versionCode = (bean.categoryId)
                    downloadRecord.state = (bean.antiAddictionGameFlag)
                    downloadRecord.developer = (
                            if (bean.speedMode == AppConfig.appMode) "4" else if (bean.startMode == AppConfig.appMode) "4" else "0"
                            )
                    downloadRecord.downloadType = (bean.supportSecondPlay)
                    // Only parent entries and single app infos set priority: the detail's
                    // frameworkSign, or 0 when there is no detail.
                    downloadRecord.priority = (appDetail?.frameworkSign?:0)
                    val downloadInfo = DownloadTaskHelper.buildAppInfoFromVersion(downloadRecord)
                    AppUtils.updateAppStatusWithSpeed(
                        context,
                        downloadInfo,
                        AppDownloadHelper.isAppInstalled(downloadInfo.apppackagename)
                    )
                    homeAppInfoEntity.downloadAppInfo = (downloadInfo) //初始化下载信息
                }
            }
        }

        /**
         * Single-entity form of the parent path in generateDownloadAppInfo, with name and icon
         * falling back to an empty string; returns without change when the entity, its app or its
         * androidPackage is null.
         */
        private fun generateInfiniteDownloadAppInfo(
            context: Context,
            homeAppInfoEntity: AppInfoEntity?
        ) {
            val bean = homeAppInfoEntity?.app
            val appDetail = homeAppInfoEntity?.appDetail
            val url = homeAppInfoEntity?.androidPackage
            if (homeAppInfoEntity == null || bean == null || url == null) { //如果当前App不包含版本信息
                return
            }
            val downloadRecord = DownloadRecord()
            downloadRecord.appPackage = (url)
            val name = bean.name
            downloadRecord.url = (name ?: "")
            downloadRecord.packageName = (bean.masterName)
            downloadRecord.gameId = (bean.nameSuffix)
            downloadRecord.md5 = (if (bean.icon == null) "" else bean.icon)
            downloadRecord.retryTimes = (bean.startMode)
            downloadRecord.versionCode = (bean.categoryId)
            downloadRecord.state = (bean.antiAddictionGameFlag)
            downloadRecord.developer = (
                    if (bean.speedMode == AppConfig.appMode) "4" else if (bean.startMode == AppConfig.appMode) "4" else "0"
                    )
            downloadRecord.downloadType = (bean.supportSecondPlay)
            downloadRecord.priority = (appDetail?.frameworkSign ?: 0)
            val downloadInfo = DownloadTaskHelper.buildAppInfoFromVersion(downloadRecord)
            AppUtils.updateAppStatusWithSpeed(
                context,
                downloadInfo,
                AppDownloadHelper.isAppInstalled(downloadInfo.apppackagename)
            )
            homeAppInfoEntity.downloadAppInfo = (downloadInfo) //初始化下载信息
        }

        /**
         * 判断两时间戳是否为同一天
         */
        private fun isSameDate(orderStyle: String?): Boolean {
            // The argument is used as a preferences key, here a template's statisticsType. A
            // missing key or stored value counts as 0, the epoch, which is not today, so the
            // result is false. When the stored day differs from today the current time replaces
            // it: stored 09:00 today with now 15:00 gives true and keeps 09:00; stored yesterday
            // gives false and writes now.
            var oldOrderStyle: Long? = if (orderStyle != null) PreferenceHelper.getLong(orderStyle) else null
            if (oldOrderStyle == null) {
                oldOrderStyle = 0L
            }
            val currentTime = System.currentTimeMillis()
            var isTheSameDate = DateUtils.INSTANCE.isSameDay(oldOrderStyle, currentTime)
            if (!isTheSameDate) {
                PreferenceHelper.INSTANCE.putLong(orderStyle, currentTime)
            }
            return isTheSameDate
        }

        /**
         * Plain codes pass through as they are; family codes pick a styled string by orderStyle
         * and fall back to a default for unknown styles, e.g. banner with 11 gives banner11 and
         * with 99 gives banner10.
         */
        private fun formatTemplatesCode(code: String?, orderStyle: Int): String {
            var multipleType = ""
            // TextUtils.isEmpty treats both null and an empty code as empty.
            if (TextUtils.isEmpty(code)) return DEFAULT_EMPTY
            if (AMWAY_WALL == code) {
                multipleType = AMWAY_WALL
            } else if (CHOSEN == code) {
                multipleType = CHOSEN
            } else if (PLAYER_ARCHIVE == code) {
                multipleType = PLAYER_ARCHIVE
            } else if (BANNER == code) {  //Banner样式
                // Style 10 has no branch and reaches the else, which yields the same banner10.
                multipleType = when (orderStyle) {
                    ORDER_STYLE_BANNER_IMG_GAME  -> BANNER_IMG_GAME
                    ORDER_STYLE_BANNER_NEW_GAME_IMG  -> BANNER_NEW_GAME_IMG
                    ORDER_STYLE_BANNER_ONLINE_GAME_IMG ->BANNER_ONLINE_GAME_IMG
                    ORDER_STYLE_BANNER_ADV -> BANNER_ADV
                    else -> BANNER_IMG
                }
            } else if (SPECIAL_TOPIC == code) {//发现专题
                // Style 17 has no branch; the else gives specialTopic17 for it and for any unknown
                // style.
                when (orderStyle) {
                    ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_IMG_GAME -> multipleType =
                        SPECIAL_TOPIC_MULTIPLE_IMG_GAME
                    ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_GAME -> multipleType =
                        SPECIAL_TOPIC_MULTIPLE_GAME
                    ORDER_STYLE_SPECIAL_TOPIC_SINGLE -> multipleType =
                        SPECIAL_TOPIC_SINGLE
                    ORDER_STYLE_SPECIAL_TOPIC_SINGLE_BANNER -> multipleType =
                        SPECIAL_TOPIC_SINGLE_BANNER
                    else -> multipleType =
                        SPECIAL_TOPIC_MULTIPLE_IMG
                }
            } else if (TAB_CATEGORY == code) {
                multipleType = TAB_CATEGORY
            } else if (APP_INFO == code) {
                multipleType = APP_INFO
            } else if (NEW_GAME_LIST == code) {
                multipleType = NEW_GAME_LIST
            } else if (SHARE == code) {
                multipleType = SHARE
            } else if (H5_APP_INFO == code) {
                multipleType = H5_APP_INFO
            } else if (HEAD_LINES == code) {
                multipleType = HEAD_LINES
            } else if (ADV == code) {
                // Style 18 and any unknown style both give adv18.
                when (orderStyle) {
                    ORDER_STYLE_ADV_IMG  -> multipleType = ADV_IMG
                    ORDER_STYLE_ADV_END_MOUDLE  ->//统计,有后moudle
                        multipleType = ADV_END_MOUDLE
                    ORDER_STYLE_ADV_GAME_ABOVE_IMG -> multipleType = ADV_GAME_ABOVE_IMG
                    ORDER_STYLE_ADV_GAME_BELOW_IMG -> multipleType = ADV_GAME_BELOW_IMG
                    ORDER_STYLE_ADV_GAME_ABOVE_IMG_H5 -> multipleType = ADV_GAME_ABOVE_IMG_H5
                    else -> multipleType = ADV_IMG
                }
            } else if (MENU == code) {
                // Style 1 has no branch; the else gives menu1 for it and for any unknown style.
                when (orderStyle) {
                    ORDER_STYLE_MENU_DOUBLE_HORI -> multipleType = MENU_DOUBLE_HORI
                    ORDER_STYLE_MENU_HORI_WITHIN_IMG ->//一行5个带底图
                        multipleType = MENU_HORI_WITHIN_IMG
                    ORDER_STYLE_MENU_HORI_DOUBLE_WITHIN_IMG ->//二行5个带底图
                        multipleType = MENU_HORI_DOUBLE_WITHIN_IMG
                    ORDER_STYLE_MENU_HOT_CLASSIFICATION-> multipleType = MENU_HOT_CLASSIFICATION
                    ORDER_STYLE_MENU_HORI_NEW_GAME -> multipleType = MENU_HORI_NEW_GAME

                    ORDER_STYLE_MENU_POPULAR_CATEGORIES_HORIZONTAL ->//热门分区（横向）
                        multipleType = MENU_POPULAR_CATEGORIES_HORIZONTAL

                    ORDER_STYLE_MENU_HORI_ONLINE_GAME -> multipleType = MENU_HORI_ONLINE_GAME

                    ORDER_STYLE_MENU_POPULAR_CATEGORIES_VERTICAL ->//热门分区（纵向）
                        multipleType = MENU_POPULAR_CATEGORIES_VERTICAL

                    else -> multipleType = MENU_HORI
                }
            } else if (CATEGORY == code) {
                // Style 6 reaches the else, so category6 doubles as the fallback; category3 and
                // category4 are the results that later get download info.
                when (orderStyle) {
                    ORDER_STYLE_CATEGORY_HORI_DOWNLOAD -> multipleType = CATEGORY_HORI_DOWNLOAD//分类样式
                    ORDER_STYLE_CATEGORY_VERTICAL -> {
                        multipleType = CATEGORY_VERTICAL//分类样式
                    }
                    ORDER_STYLE_CATEGORY_HORI_DAILY_RECOMMEND -> {
                        multipleType = CATEGORY_HORI_DAILY_RECOMMEND
                    }
                    ORDER_STYLE_CATEGORY_HORI_KEYWORD -> {
                        multipleType = CATEGORY_HORI_KEYWORD//横向滚动+关键字
                    }
                    ORDER_STYLE_CATEGORY_HORI_PAGE_THREE_COLUMN -> {
                        multipleType = CATEGORY_HORI_PAGE_THREE_COLUMN
                    }
                    ORDER_STYLE_CATEGORY_HORI_ROCKER -> multipleType = CATEGORY_HORI_ROCKER
                    ORDER_STYLE_CATEGORY_HORI_COLUMN -> multipleType = CATEGORY_HORI_COLUMN
                    ORDER_STYLE_CATEGORY_HORI_H5 -> {
                        multipleType = CATEGORY_HORI_H5
                    }
                    ORDER_STYLE_CATEGORY_HORI_H5_KEYWORD -> {
                        multipleType = CATEGORY_HORI_H5_KEYWORD//横向滚动+关键字
                    }
                    ORDER_STYLE_CATEGORY_VERTICAL_H5 -> {
                        multipleType = CATEGORY_VERTICAL_H5
                    }
                    ORDER_STYLE_CATEGORY_VERTICAL_VIDEO -> {
                        multipleType = CATEGORY_VERTICAL_VIDEO
                    }
                    ORDER_STYLE_CATEGORY_VERTICAL_FIRST_VIDEO ->
                        multipleType = CATEGORY_VERTICAL_FIRST_VIDEO
                    ORDER_STYLE_CATEGORY_HORI_PAGE_FOUR_COLUMN -> {
                        multipleType =  CATEGORY_HORI_PAGE_FOUR_COLUMN
                    }
                    else -> multipleType = CATEGORY_HORI
                }
            } else if (H5_EXPERIENCE == code) {
                multipleType = H5_EXPERIENCE
            } else if (TITLE == code) {
                // Only style 13 gives title13; style 1 and every other style give title1.
                multipleType = if (orderStyle == ORDER_STYLE_TITLE_SIMPLE) {
                    TITLE_SIMPLE//简单
                } else {
                    TITLE_BG_ENLARGE
                }
            } else if (CATEGORY_IMAGE == code) {
                multipleType = CATEGORY_IMAGE
            } else if (CATEGORY_TITLE == code) {
                multipleType =if (orderStyle == ORDER_STYLE_CATEGORY_TITLE_NEW_GAME)
                 CATEGORY_TITLE_NEW_GAME
                 else CATEGORY_TITLE
            } else if (TOP_SELLING == code) {
                // Starts from the plain topSelling and replaces it only for styles 58 and 64.
                multipleType = TOP_SELLING
                if(orderStyle == ORDER_STYLE_TOP_SELLING_SLIDE){
                    multipleType = TOP_SELLING_SLIDE
                }else if(orderStyle == ORDER_STYLE_TOP_SELLING_SEARCH_SLIDE){
                    multipleType =TOP_SELLING_SEARCH_SLIDE
                }
            } else {
                // Any code not listed above, advSelection included, ends here as defaultEmpty.
                multipleType = DEFAULT_EMPTY
            }
            return multipleType
        }

        /**
         * 推荐列表
         */
        const val ORDER_STYLE_MENU_HORI = 1//推荐列表样式:横排一行5个
        /**
         * Order styles are the numbers that come with a family code, and formatTemplatesCode
         * switches on them. Values repeat across families, such as 1 for the menu and title
         * defaults, which works because the code is compared first.
         */
        const val ORDER_STYLE_MENU_DOUBLE_HORI = 2//推荐列表样式:横排二行5个
        const val ORDER_STYLE_MENU_HOT_CLASSIFICATION = 32//热门分区

        const val ORDER_STYLE_MENU_POPULAR_CATEGORIES_HORIZONTAL = 37//热门分区（横向）

        const val ORDER_STYLE_MENU_POPULAR_CATEGORIES_VERTICAL = 38//热门分区（纵向）

        /**
         * formatTemplatesCode never compares against this; title style 1 reaches title1 through
         * the non-13 branch.
         */
        const val ORDER_STYLE_TITLE_BG_ENLARGE = 1//标题模块背景放大样式
        const val ORDER_STYLE_CATEGORY_HORI_PAGE_THREE_COLUMN = 9//分类样式:横向拉动分页显示(三列)

        /**
         * 轮播样式
         */
        const val ORDER_STYLE_BANNER_IMG = 10//Banner样式:图片流跳转H5/内部APP
        const val ORDER_STYLE_BANNER_IMG_GAME = 11//Banner样式:8比3游戏大图
        const val ORDER_STYLE_BANNER_ONLINE_GAME_IMG = 61//Banner样式:8比3游戏大图

        const val ORDER_STYLE_ADV_IMG = 18//ADV单图样式
        const val ORDER_STYLE_ADV_GAME_ABOVE_IMG = 19//有落地页回传ADV单图样式
        const val ORDER_STYLE_ADV_GAME_ABOVE_IMG_H5 = 26//H5: 有落地页回传ADV单图样式
        const val ORDER_STYLE_ADV_GAME_BELOW_IMG = 20//落地页回传地址ADV单图样式
        const val ORDER_STYLE_ADV_END_MOUDLE = 21//统计,有后moudle

        //H5 样式
        const val ORDER_STYLE_CATEGORY_HORI_H5_KEYWORD = 23//分类样式:横向滚动 + 关键字
        const val ORDER_STYLE_CATEGORY_VERTICAL_H5 = 24//分类样式:纵向一行三列网格显示,
        //图片+关键字
        const val ORDER_STYLE_CATEGORY_HORI_H5 = 27//分类样式:横向拉动分页显示(三列) + 一个按钮

        const val ORDER_STYLE_BANNER_NEW_GAME_IMG = 34//Banner样式:8比3游戏大图

        //视频
        const val ORDER_STYLE_CATEGORY_VERTICAL_VIDEO = 39//分类样式:视频
        const val ORDER_STYLE_CATEGORY_VERTICAL_FIRST_VIDEO = 40//分类样式:首个视频大图

        const val ORDER_STYLE_BANNER_ADV = 31// Banner样式:ADV的图片流跳转H5/内部APP

        const val ORDER_STYLE_MENU_HORI_WITHIN_IMG = 7//金刚区样式:一行5个带底图
        const val ORDER_STYLE_MENU_HORI_DOUBLE_WITHIN_IMG = 8//金刚区样式:二行5个带底图
        const val ORDER_STYLE_MENU_HORI_NEW_GAME = 41//金刚区样式:金刚区新游

        /**
         * 专题
         */
        const val ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_IMG_GAME = 15//Banner样式:发现多图模板游戏(横版显示,轮播多图)
        const val ORDER_STYLE_SPECIAL_TOPIC_SINGLE = 25//Banner样式:发现单图模板
        const val ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_GAME = 16//Banner样式:发现多图模板游戏(横版显示,轮播多图)
        const val ORDER_STYLE_SPECIAL_TOPIC_SINGLE_BANNER = 14//轮播图片
        const val ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_IMG = 17//轮播图片

        const val ORDER_STYLE_MENU_HORI_ONLINE_GAME = 62

        const val ORDER_STYLE_CATEGORY_HORI_PAGE_FOUR_COLUMN = 63//分组列表样式:横向拉动分页显示 四列

        const val ORDER_STYLE_CATEGORY_HORI_ROCKER = 12//分组列表样式:横向滚动(三列)
        const val ORDER_STYLE_CATEGORY_HORI_DOWNLOAD = 3//分类样式:横向滚动 + 下载按钮
        const val ORDER_STYLE_CATEGORY_VERTICAL = 4//分类样式:纵向一行三列网格显示,图片+下载按钮
        const val ORDER_STYLE_CATEGORY_TITLE_NEW_GAME = 29//分类标题模块新游统计
        const val ORDER_STYLE_CATEGORY_HORI_DAILY_RECOMMEND =
            60//分类：分页标题网页跳转--标题+图标（无关键字，无app）

        const val ORDER_STYLE_TITLE_SIMPLE = 13//标题模块简单样式

        /**
         * 分类样式
         */
        const val ORDER_STYLE_CATEGORY_HORI = 6//分类样式:横向滚动
        const val ORDER_STYLE_CATEGORY_HORI_KEYWORD = 5//分类样式:横向滚动 + 关键字
        const val ORDER_STYLE_TOP_SELLING_SLIDE = 58//轮播榜单
        const val ORDER_STYLE_TOP_SELLING_SEARCH_SLIDE = 64//轮播榜单 新
        const val ORDER_STYLE_CATEGORY_HORI_COLUMN = 59//分组列表样式:横向拉动多列数据显示
        /**
         * 其他
         */
        const val MENU = "menu"
        /**
         * Each styled type string is its family code followed by the order style number, e.g.
         * menu2 for ORDER_STYLE_MENU_DOUBLE_HORI 2.
         */
        const val MENU_DOUBLE_HORI = "menu2"
        const val MENU_HORI = "menu1"
        const val MENU_HOT_CLASSIFICATION = "menu32"

        const val MENU_POPULAR_CATEGORIES_HORIZONTAL = "menu37"

        const val MENU_POPULAR_CATEGORIES_VERTICAL = "menu38"

        const val TITLE_BG_ENLARGE = "title1"
        const val CATEGORY_HORI_PAGE_THREE_COLUMN = "category9"
        const val CATEGORY_HORI_ROCKER = "category12"
        const val BANNER_IMG = "banner10"
        const val BANNER_IMG_GAME = "banner11"
        /**
         * Chosen and amwayWall are codes that become their own type unchanged.
         */
        const val CHOSEN = "chosen"
        /**
         * Family code; it is never returned as a type, only banner10, banner11, banner31, banner34
         * or banner61.
         */
        const val BANNER = "banner"
        const val BANNER_NEW_GAME_IMG = "banner34"
        const val BANNER_ONLINE_GAME_IMG = "banner61"
        const val BANNER_ADV = "banner31"
        const val SPECIAL_TOPIC_MULTIPLE_IMG_GAME = "specialTopic15"
        const val AMWAY_WALL = "amwayWall"//安利墙
        /**
         * Family code; it resolves to adv18, adv19, adv20, adv21 or adv26.
         */
        const val ADV = "adv"
        const val ADV_IMG = "adv18"
        const val ADV_GAME_ABOVE_IMG = "adv19"
        const val ADV_GAME_ABOVE_IMG_H5 = "adv26"
        const val ADV_GAME_BELOW_IMG = "adv20"
        const val ADV_END_MOUDLE = "adv21"
        /**
         * Family code; it resolves to one of the category strings below, with category6 as the
         * fallback.
         */
        const val CATEGORY = "category"
        const val CATEGORY_HORI_KEYWORD = "category5"
        const val CATEGORY_HORI_H5_KEYWORD = "category23"
        const val CATEGORY_HORI = "category6"
        const val CATEGORY_VERTICAL = "category4"
        const val CATEGORY_VERTICAL_H5 = "category24"
        const val CATEGORY_VERTICAL_VIDEO = "category39"
        const val CATEGORY_VERTICAL_FIRST_VIDEO = "category40"
        const val CATEGORY_HORI_PAGE_FOUR_COLUMN = "category63"
        const val CATEGORY_HORI_COLUMN = "category59"
        const val CATEGORY_HORI_H5 = "category27"
        const val CATEGORY_HORI_DOWNLOAD = "category3"
        /**
         * Produced only for a category template with style 60.
         */
        const val CATEGORY_HORI_DAILY_RECOMMEND = "category60"
        const val MENU_HORI_WITHIN_IMG = "menu7"
        const val MENU_HORI_DOUBLE_WITHIN_IMG = "menu8"
        const val MENU_HORI_NEW_GAME = "menu41"
        const val MENU_HORI_ONLINE_GAME = "menu62"
        const val ADV_SELECTION = "advSelection"
        /**
         * Family code; formatTemplatesCode resolves it to specialTopic14, 15, 16, 17 or 25, while
         * transformSpecialTopicDatas gives specialTopic25 to every item.
         */
        const val SPECIAL_TOPIC = "specialTopic"
        const val SPECIAL_TOPIC_MULTIPLE_GAME = "specialTopic16"
        const val SPECIAL_TOPIC_MULTIPLE_IMG = "specialTopic17"
        const val SPECIAL_TOPIC_SINGLE_BANNER = "specialTopic14"

        //单个专题
        const val SPECIAL_TOPIC_SINGLE = "specialTopic25"

        /**
         * Both a code and a type, and one of the three types that trigger download info in
         * transformTemplatesDatas.
         */
        const val TAB_CATEGORY = "tabCategory"

        /**
         * Returned only for a title template with style 13.
         */
        const val TITLE_SIMPLE = "title13"
    }

}
