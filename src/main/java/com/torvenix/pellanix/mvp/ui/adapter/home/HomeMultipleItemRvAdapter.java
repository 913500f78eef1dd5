/*
 * Renders a home feed of mixed modules. The library asks getItemType for an integer per row and
 * hands the row to the registered provider with that item type. The constructor builds every
 * provider and passes several of them the same downloadPositionMap, mAnotherDataPageMap and page
 * tag, so those objects are shared between this adapter and those providers. Download events come
 * in through updateProgress and showException, which look up an app id in downloadPositionMap and
 * refresh one row with the AppInfo as payload, or the whole list in the cases updateProgress
 * singles out.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home;

import android.util.SparseIntArray;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.entity.DataObject;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.AdvEndModuleProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.AdvGameAboveImgH5Provider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.AdvGameAboveImgProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.AdvGameBelowImgProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.AdvImgProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.AdvSelectionProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.AppInfoProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.BannerImgGameProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.BannerImgProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.CategoryHoriDownloadProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.CategoryHoriH5KeywordProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.CategoryHoriH5Provider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.CategoryHoriInImgProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.CategoryHoriKeywordProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.CategoryHoriProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.CategoryHoriRockerProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.CategoryTitleChangeProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.CategoryTitleNewGameProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.CategoryVerticalH5Provider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.CategoryVerticalProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.ChoiceProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.DefaultEmptyProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.H5AppInfoProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.H5ExperienceProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.HeadLinesProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.MenuDoubleHoriProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.MenuHoriProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.MenuHoriWithImgProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.PlayerArchiveProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.ShareProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.SpecialTopicMultipleGameProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.SpecialTopicMultipleImgGameProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.SpecialTopicMultipleImgProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.SpecialTopicSingleBannerProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.SpecialTopicSingleProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.TabCategoryProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.TitleBgEnlargeProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.TitleSimpleProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.TopSellingProvider;
import com.torvenix.downframework.data.entity.AppInfo;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * 新首页type(BaseProviderMultiAdapter)
 */
public class HomeMultipleItemRvAdapter extends BaseProviderMultiAdapter<HomeMultipleTypeModel> implements LoadMoreModule {

    /**
     * Page tags are distinct values passed in as pageTag. Here they only reach the two providers
     * that take mPageTag.
     */
    public static final int PAGE_TAG_RECOMMEND = 100; // 推荐—首页

    public static final int PAGE_TAG_BOUTIQUE = 200; //父模块为精品

    public static final int PAGE_TAG_COLLECTION = 300; // 父模块为合集

    public static final int PAGE_TAG_H5 = 400; //H5

    public static final int PAGE_TAG_STAND_ALONE = 500; //单机

   /**
     *     下载进度key代表 appid
    *     value 代表在item中的位置
    *     拥有多种不同类型的item适用
     */
    private ConcurrentHashMap<Long, Integer> downloadPositionMap = new ConcurrentHashMap<Long, Integer>();
    /**
     * 数据为另一个请求数据的页码（因为接口没有等单个接口，分页只能另外处理）
     * 有加载更多的请求数据的适用
     */
    private SparseIntArray mAnotherDataPageMap = new SparseIntArray();
    /**
     * The -1 default is overwritten in the constructor before any provider reads it.
     */
    private int mPageTag = -1; //跟页面有关的标记 用于摇一摇

    /**
     * super(data) runs before the providers are added. Each provider receives the same map
     * instances held in the fields above, so entries they put are visible to updateProgress and
     * showException.
     */
    public HomeMultipleItemRvAdapter(int pageTag, @Nullable List<HomeMultipleTypeModel> data) {
        super(data);
        this.mPageTag = pageTag;

        // Providers are looked up by the item type that getItemType returns, not by the order in
        // which they are added here.
        addItemProvider(new DefaultEmptyProvider());
        addItemProvider(new AdvGameAboveImgProvider());
        addItemProvider(new AdvGameBelowImgProvider());
        addItemProvider(new AdvImgProvider());
        addItemProvider(new AdvGameAboveImgH5Provider());
        addItemProvider(new AdvEndModuleProvider());
        addItemProvider(new AdvSelectionProvider());
        addItemProvider(new BannerImgProvider());
        addItemProvider(new BannerImgGameProvider());
        // Providers given downloadPositionMap share it with this adapter, and it is the only
        // source updateProgress and showException use to find a row.
        addItemProvider(new CategoryHoriDownloadProvider(downloadPositionMap));
        addItemProvider(new CategoryHoriInImgProvider());
        addItemProvider(new CategoryHoriKeywordProvider());
        addItemProvider(new CategoryHoriProvider());
        // mPageTag is an int, so these providers get its value at construction, while the page map
        // is passed as a shared live object.
        addItemProvider(new CategoryHoriRockerProvider(mPageTag, mAnotherDataPageMap));
        addItemProvider(new CategoryTitleChangeProvider(mPageTag, mAnotherDataPageMap));
        addItemProvider(new CategoryVerticalProvider(downloadPositionMap));
        addItemProvider(new CategoryHoriH5KeywordProvider());
        addItemProvider(new CategoryHoriH5Provider());
        addItemProvider(new CategoryVerticalH5Provider());
        addItemProvider(new CategoryTitleNewGameProvider());
        addItemProvider(new ChoiceProvider());
        addItemProvider(new MenuHoriProvider());
        addItemProvider(new MenuHoriWithImgProvider());
        addItemProvider(new ShareProvider());
        addItemProvider(new SpecialTopicMultipleGameProvider());
        addItemProvider(new SpecialTopicMultipleImgGameProvider());
        addItemProvider(new SpecialTopicMultipleImgProvider());
        addItemProvider(new SpecialTopicSingleBannerProvider());
        addItemProvider(new SpecialTopicSingleProvider());
        addItemProvider(new TabCategoryProvider(downloadPositionMap));
        addItemProvider(new TitleBgEnlargeProvider());
        addItemProvider(new TitleSimpleProvider());
        addItemProvider(new TopSellingProvider());
        addItemProvider(new AppInfoProvider(downloadPositionMap));
        addItemProvider(new H5ExperienceProvider());

        //以下为单独
        addItemProvider(new MenuDoubleHoriProvider());
        addItemProvider(new H5AppInfoProvider());
        addItemProvider(new HeadLinesProvider());
        addItemProvider(new PlayerArchiveProvider());



    }

    @Override
    protected int getItemType(@NotNull List<? extends HomeMultipleTypeModel> data, int position) {
        // A type string is mapped to an integer code. For example, "category12" gives 312 and
        // "title13" gives 513. Anything not listed gives 1200.
        HomeMultipleTypeModel item = data.get(position);
        // 默认为空布局类型
        int itemType = 1200;

        // The null check must come first, because a switch on a null String throws a
        // NullPointerException.
        if (item == null || item.getType() == null) {

            return itemType;
        }

        // String switch cases compare with equals and are case-sensitive, so "Category12" falls to
        // default and keeps 1200.
        switch (item.getType()) {
            case "banner10":
                itemType = 110;
                break;
            case "banner11":
                itemType = 111;
                break;
            case "menu1":
                itemType = 201;
                break;
            case "menu2":
                itemType = 202;
                break;
            case "menu7":
                itemType = 207;
                break;
            case "category3":
                itemType = 303;
                break;
            case "category4":
                itemType = 304;
                break;
            case "category5":
                itemType = 305;
                break;
            case "category6":
                itemType = 306;
                break;
            case "categoryImage":
                itemType = 1300;
                break;
            case "categoryTitle":
                itemType = 1400;
                break;
            case "categoryTitle29":
                itemType = 1429;
                break;
            case "category12":
                itemType = 312;
                break;
            case "category27":
                itemType = 327;
                break;
            case "category23":
                itemType = 323;
                break;
            case "category24":
                itemType = 324;
                break;
            case "tabCategory":
                itemType = 400;
                break;
            case "title1":
                itemType = 501;
                break;
            case "title13":
                itemType = 513;
                break;
            case "specialTopic14":
                itemType = 614;
                break;
            case "specialTopic17":
                itemType = 617;
                break;
            case "specialTopic16":
                itemType = 616;
                break;
            case "specialTopic15":
                itemType = 615;
                break;
            case "specialTopic25":
                itemType = 625;
                break;
            case "adv18":
                itemType = 718;
                break;
            case "adv19":
                itemType = 719;
                break;
            case "adv20":
                itemType = 720;
                break;
            case "adv26":
                itemType = 726;
                break;
            case "adv21":
                itemType = 721;
                break;
            case "share":
                itemType = 800;
                break;
            case "topSelling":
                itemType = 900;
                break;
            case "chosen":
                itemType = 1000;
                break;
            case "appInfo":
                itemType = 1100;
                break;
            case "advSelection":
                itemType = 1500;
                break;
            case "h5ExperienceCategory":
                itemType = 1600;
                break;
            case "h5AppInfo":
                itemType = 1700;
                break;
            case "headlines":
                itemType = 1800;
                break;
            case "playerArchive":
                itemType = 1900;
                break;
            // "defaultEmpty" and every unlisted string share the default branch and leave itemType
            // at 1200.
            case "defaultEmpty":
                    default:

                break;
        }

        return itemType;
    }

    /**
     * 刷新下载进度条
     */
    public void updateProgress(AppInfo appInfo) {
        // A null event and an app id with no recorded position are ignored, so events for apps not
        // on screen cause no redraw.
        if (appInfo == null) return;

        // The key is checked first because get on a missing key returns null, and unboxing that
        // null into the int below would throw.
        if (!downloadPositionMap.containsKey(appInfo.getAppid())) return;

        int position = downloadPositionMap.get(appInfo.getAppid());

        // For these two status values one row is not enough, so the whole list is refreshed.
        if (appInfo.getState() == -1 || appInfo.getAppstatus() == 2) {
            /**
             * 覆盖: 卸载App 或者 删除(第一次安装暂停删除)
             */
            notifyDataSetChanged();
        } else
            /**
             * 只更新: 下载进度
             */ {
            // The AppInfo is passed as a payload, so RecyclerView passes it to the bind for that
            // position and can use a partial update instead of a full row rebind.
            notifyItemChanged(position, appInfo);
        }
    }

    /**
     * Uses the same guard as updateProgress but always refreshes only the recorded row, with the
     * AppInfo as payload.
     */
    public void showException(AppInfo appInfo) {
        if (appInfo == null) return;
        if (!downloadPositionMap.containsKey(appInfo.getAppid())) return;
        // Like updateProgress, this checks the key before get so the unboxed position is never
        // null.
        notifyItemChanged(downloadPositionMap.get(appInfo.getAppid()), appInfo);
    }

    /**
     * The page argument is used directly as the adapter position to refresh. A negative value or a
     * null dataObject does nothing, and the dataObject is sent as the payload for that row.
     */
    public void notifyAnotherDataChanged(int page,DataObject<List<AppInfoEntity>> dataObject){
        if (dataObject != null && page >= 0){
            notifyItemChanged(page,dataObject);
        }
    }

   /**
    * Returns the live map instance that the paging-aware providers also hold, so changes a caller
    * makes are seen by them.
    */
   public SparseIntArray getAnotherDataPageMap(){
        return mAnotherDataPageMap;
   }
}
