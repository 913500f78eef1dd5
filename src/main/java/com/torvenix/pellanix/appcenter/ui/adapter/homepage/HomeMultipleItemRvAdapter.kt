/*
 * Maps each home-page module in the data list to a view type, lets the matching registered
 * provider draw it, and pushes app or download changes back into rows already on screen.
 * getItemType turns a model's type string into a number, and the base adapter uses that number to
 * pick among the providers added in init. Providers built with positionsByAppId share one map from
 * app id to row position with this adapter. refreshAppInfo and updateProgress read that map to
 * decide which row to update. Load-more support comes from LoadMoreModule.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage

import android.util.SparseIntArray

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.AmwayWallHoriProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryHoriHotSearchSlideProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryHoriPageFourColumnProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryHoriPageThreeColumnProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryHoriSlideProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryVerticalVideoProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.MenuNewGameHoriProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.MenuOnlineGameHoriProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.NewGameProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.SpecialTopicMultipleGameProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.SpecialTopicMultipleImgGameProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.TabCategoryProvider
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.downframework.data.entity.AppInfo

import java.util.concurrent.ConcurrentHashMap

import app.home.provider.ChoiceItemProvider
import app.home.provider.TemplateItemProvider
import app.home.provider.DefaultEmptyProvider
import app.home.provider.DefaultEmptyProviderAlt
import app.home.provider.AdvGameAboveImgProvider
import app.home.provider.AppInfoItemProvider
import app.home.provider.RandomHomeChoiceProvider
import app.home.provider.CategoryHoriProvider
import app.home.provider.SelectionGameBelowImgListProvider
import app.home.provider.HeadlinesItemProvider
import app.home.provider.RecommendAdvProvider
import app.home.provider.MenuItemProvider
import app.home.provider.SelectionGameBelowImgProvider
import app.home.provider.MenuHoriDoubleImgProvider
import app.home.provider.AppInfoProvider
import app.home.provider.HorizontalMenuProvider
import app.home.provider.BannerProvider
import app.home.provider.MenuImageProvider
import app.home.provider.BoutiqueBannerProvider
import app.home.provider.MenuHotClassificationProvider
import app.home.provider.BannerImgProvider
import app.home.provider.PlayerArchiveProvider
import app.home.provider.BannerNewGameProvider
import app.home.provider.PopularCategoriesProvider
import app.home.provider.BannerGalleryProvider
import app.home.provider.HomeShareTemplateProvider
import app.home.provider.RecommendAppProvider
import app.home.provider.HomeCategoryImgProvider
import app.home.provider.CategoryKeywordsProvider
import app.home.provider.CategoryHoriProvider3
import app.home.provider.HomeTitleProvider
import app.home.provider.TitleWithJumpTypeProvider
import app.home.provider.HomeRankProvider
import app.home.provider.RockBarProvider
import app.home.provider.CategoryHoriWithImgProvider
import app.home.provider.CategoryTitleNewGameProvider
import app.home.provider.CategoryVerticalProvider
import app.home.provider.RecommendAppProvider2
import app.home.provider.CategoryRecommendProvider
import app.home.provider.KeywordCategoryProvider
import app.home.provider.CategoryHoriProvider2
import app.home.provider.SpecialItemProvider
import app.home.provider.SpecialSingleGameProvider
import app.home.provider.SpecialSingleProvider

/**
 * pageTag is passed only to RockBarProvider, CategoryHoriWithImgProvider and MenuImageProvider and
 * is read nowhere else here. data may be null and goes straight to the base adapter.
 */
class HomeMultipleItemRvAdapter(
    private var pageTag: Int, data: MutableList<HomeMultipleTypeModel>?
    ) : BaseProviderMultiAdapter<HomeMultipleTypeModel>(data), LoadMoreModule {

    /**
     * Each group is a base that getItemType adds a template number to, so "menu37" becomes GROUP_2
     * + 37 = 237. Some types use a bare base with nothing added, such as "share", which becomes
     * GROUP_8 = 800.
     */
    companion object {
        const val GROUP_1 = 100
        const val GROUP_2 = 200
        const val GROUP_3 = 300
        const val GROUP_4 = 400
        const val GROUP_5 = 500
        const val GROUP_6 = 600
        const val GROUP_7 = 700
        const val GROUP_8 = 800
        const val GROUP_9 = 900
        const val GROUP_10 = 1000
        const val GROUP_11 = 1100
    }

    /**
     * 记录模块内容对应的游戏列表位置，用于刷新游戏进度
     */
    val positionsByAppId = ConcurrentHashMap<Long, Int>()

    /**
     * Passed by reference to RockBarProvider and CategoryHoriWithImgProvider. This class only
     * creates the array and hands it on, and never reads or writes it itself.
     */
    val viewTypeMap = SparseIntArray()

    /**
     * BaseProviderMultiAdapter files each provider under the view type that provider reports. A
     * later provider reporting the same type replaces the earlier one, so the order below matters
     * if two providers report the same type.
     */
    init {
        addItemProvider(DefaultEmptyProviderAlt())
        addItemProvider(RandomHomeChoiceProvider())
        addItemProvider(SelectionGameBelowImgListProvider())
        addItemProvider(RecommendAdvProvider())
        addItemProvider(AdvGameAboveImgProvider())
        addItemProvider(DefaultEmptyProvider())
        addItemProvider(AmwayWallHoriProvider())
        addItemProvider(SelectionGameBelowImgProvider())
        addItemProvider(BannerImgProvider())
        addItemProvider(BoutiqueBannerProvider())
        addItemProvider(BannerProvider())
        addItemProvider(BannerNewGameProvider())
        addItemProvider(BannerGalleryProvider())
        // Every provider given positionsByAppId gets this same map instance, not a copy. Entries
        // they add are therefore what refreshAppInfo and updateProgress look up.
        addItemProvider(RecommendAppProvider(positionsByAppId))
        addItemProvider(HomeCategoryImgProvider())
        addItemProvider(CategoryKeywordsProvider())
        addItemProvider(CategoryHoriProvider3())
        addItemProvider(RockBarProvider(pageTag, viewTypeMap))
        addItemProvider(CategoryHoriWithImgProvider(pageTag, viewTypeMap))
        addItemProvider(CategoryRecommendProvider(positionsByAppId))
        addItemProvider(KeywordCategoryProvider())
        addItemProvider(CategoryHoriProvider2())
        addItemProvider(CategoryVerticalProvider())
        addItemProvider(CategoryTitleNewGameProvider())
        addItemProvider(CategoryVerticalVideoProvider())
        addItemProvider(RecommendAppProvider2(positionsByAppId))
        addItemProvider(TemplateItemProvider())
        addItemProvider(CategoryHoriPageFourColumnProvider(positionsByAppId))
        addItemProvider(CategoryHoriPageThreeColumnProvider(positionsByAppId))

        addItemProvider(ChoiceItemProvider())
        addItemProvider(HorizontalMenuProvider())
        addItemProvider(MenuImageProvider(pageTag))
        addItemProvider(MenuHoriDoubleImgProvider())
        addItemProvider(MenuHotClassificationProvider())
        addItemProvider(PopularCategoriesProvider())
        addItemProvider(MenuNewGameHoriProvider())
        addItemProvider(MenuOnlineGameHoriProvider())
        addItemProvider(HomeShareTemplateProvider())
        addItemProvider(SpecialTopicMultipleGameProvider())
        addItemProvider(SpecialTopicMultipleImgGameProvider())
        addItemProvider(SpecialItemProvider())
        addItemProvider(SpecialSingleGameProvider())
        addItemProvider(SpecialSingleProvider())
        addItemProvider(TabCategoryProvider(positionsByAppId))
        addItemProvider(HomeTitleProvider())
        addItemProvider(TitleWithJumpTypeProvider())

        addItemProvider(HomeRankProvider())
        addItemProvider(CategoryHoriSlideProvider(positionsByAppId))
        addItemProvider(CategoryHoriHotSearchSlideProvider(positionsByAppId))
        addItemProvider(AppInfoProvider(positionsByAppId))
        addItemProvider(CategoryHoriProvider())
        addItemProvider(MenuItemProvider())
        addItemProvider(AppInfoItemProvider())
        addItemProvider(HeadlinesItemProvider())
        addItemProvider(PlayerArchiveProvider())
        addItemProvider(NewGameProvider())

    }

    /**
     * Does nothing for a null appInfo or for an app id with no recorded position. Otherwise it
     * calls notifyItemChanged with the AppInfo as payload, so the provider can do a partial rebind
     * instead of a full redraw.
     */
    fun refreshAppInfo(appInfo: AppInfo?) {
        appInfo?.let {
            if (positionsByAppId.containsKey(it.appid)) {
                // The "?: 0" only takes effect if the entry disappears between containsKey and the
                // get, because another thread can change the map; row 0 would then be the one
                // notified.
                val position = positionsByAppId[it.appid] ?: 0
                notifyItemChanged(position, it)
            }
        }
    }

    /**
     * Widens the base method to public so code outside the adapter can fetch the provider filed
     * under a view type. It returns null when no provider is registered for that type.
     */
    public override fun getItemProvider(viewType: Int): BaseItemProvider<HomeMultipleTypeModel>? {
        return super.getItemProvider(viewType)
    }

    /**
     * Example: a model with type "category24" gives GROUP_3 + 24 = 324, and the base adapter draws
     * it with the provider registered under 324. A null model is covered by the safe call and ends
     * in the else branch.
     */
    override fun getItemType(data: List<HomeMultipleTypeModel>, position: Int): Int {
        // 布局类型：分组基数加模板编号，未知或缺失的类型按空白处理
        return when (data[position]?.type) {
            "banner10" -> GROUP_1 + 10
            "banner11" -> GROUP_1 + 11
            "banner31" -> GROUP_1 + 31
            "banner34" -> GROUP_1 + 34
            "banner61" -> GROUP_1 + 61
            "amwayWall" -> 2000
            "chosen" -> GROUP_10
            "title13" -> GROUP_5 + 13
            "advSelection" -> GROUP_10 + 500
            "menu32" -> GROUP_2 + 32
            "menu37" -> GROUP_2 + 37
            "menu38" -> GROUP_2 + 38
            "menu41" -> GROUP_2 + 41
            "menu62" -> GROUP_2 + 62
            "specialTopic14" -> GROUP_6 + 14
            "specialTopic15" -> GROUP_6 + 15
            "specialTopic16" -> GROUP_6 + 16
            "specialTopic17" -> GROUP_6 + 17
            "specialTopic25" -> GROUP_6 + 25
            "title1" -> GROUP_5 + 1
            "tabCategory" -> GROUP_4
            "appInfo" -> GROUP_11
            "defaultEmpty" -> 1200
            "newGameList" -> 2100
            "h5AppInfo" -> 1700
            "headlines" -> 1800
            "adv18" -> GROUP_7 + 18
            "adv19" -> GROUP_7 + 19
            "adv20" -> GROUP_7 + 20
            "adv21" -> GROUP_7 + 21
            "adv26" -> GROUP_7 + 26
            "menu1" -> GROUP_2 + 1
            "menu2" -> GROUP_2 + 2
            "menu7" -> GROUP_2 + 7
            "menu8" -> GROUP_2 + 8
            "h5ExperienceCategory" -> 1600
            "share" -> GROUP_8
            "topSelling58" -> GROUP_9 + 58
            "topSelling64" -> GROUP_9 + 64
            "categoryImage" -> 1300
            "categoryTitle" -> 1400
            "topSelling" -> GROUP_9
            "category12" -> GROUP_3 + 12
            "category23" -> GROUP_3 + 23
            "category24" -> GROUP_3 + 24
            "category27" -> GROUP_3 + 27
            "category39" -> GROUP_3 + 39
            "category40" -> GROUP_3 + 40
            "category59" -> GROUP_3 + 59
            "category60" -> GROUP_3 + 59
            "category63" -> GROUP_3 + 63
            "category3" -> GROUP_3 + 3
            "category4" -> GROUP_3 + 4
            "category5" -> GROUP_3 + 5
            "category6" -> GROUP_3 + 6
            "category9" -> GROUP_3 + 9
            "playerArchive" -> 1900
            "categoryTitle29" -> 1400 + 29
            else -> {
                1200
            }
        }
    }

    /**
     * Ignores app ids that have no recorded position.
     */
    fun updateProgress(appInfo: AppInfo) {
        if (positionsByAppId.containsKey(appInfo.appid)) {
            val position = positionsByAppId[appInfo.appid] ?: 0
            // When state is -1 or appstatus is 2, every row is rebound with no payload. Any other
            // combination rebinds only the recorded row and passes the AppInfo as its payload.
            if(appInfo.state == -1 || appInfo.appstatus == 2){
                notifyDataSetChanged();
            }else {
                notifyItemChanged(position, appInfo)
            }
        }
    }

    /**
     * Negative positions are ignored. The list is sent as the payload for that one row. A null
     * list means the row gets a normal full rebind, as RecyclerView does with a null payload.
     */
    fun refreshItemPayload(position: Int, data: MutableList<AppInfoEntity>?) {
        if (position < 0 ) return
        notifyItemChanged(position, data)
    }

}
