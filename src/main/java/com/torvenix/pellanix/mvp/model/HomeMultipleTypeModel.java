/*
 * Converts server home-page payloads into a flat list of typed rows for a multi-type list, with
 * one row object per template, app entry or ad entry. transformTemplatesDatas maps each template's
 * code plus orderStyle to a view-type string through formatTemplatesCode. It may shuffle the
 * template's data depending on a per-day stamp, and it attaches download and install state for
 * download-style categories. The other transform methods wrap single app, H5 app, ad or
 * special-topic entries as rows with hasEndModule set to 1. Each transform builds and returns a
 * new list, which has no rows when ObjectUtils reports the input empty.
 */
package com.torvenix.pellanix.mvp.model;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmAppSubInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeTitleInfoEntity;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.util.DateUtil;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.fennonor.utils.MODInstalledAppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * des:转换首页数据类型
 */
public class HomeMultipleTypeModel {

    /**
     * Numeric codes for the row kinds; the conversion methods below tag rows with the String view
     * types instead, so these ints play no part in formatTemplatesCode.
     */
    public static final int TYPE_TITLE_BG_ENLARGE   = 501; // 背景放大的标题.
    public static final int TYPE_MENU_HORI          = 201; // 横版添加快捷方式.
    public static final int TYPE_MENU_DOUBLE_HORI   = 202; // 横版添加快捷方式（可双排）.
    public static final int TYPE_MENU_HORI_WITHIN_IMG   = 207; // 背景图内部的横版快捷方式.
    public static final int TYPE_BANNER_IMG         = 110; // 静态横幅图片.
    public static final int TYPE_BANNER_IMG_GAME    = 111; // 游戏静态横幅图片.
    public static final int TYPE_ADV_IMG            = 718; // 广告样式1.
    public static final int TYPE_ADV_GAME_ABOVE_IMG = 719; // 游戏广告样式1.
    public static final int TYPE_ADV_GAME_ABOVE_IMG_H5 = 726; // H5游戏广告样式1.
    public static final int TYPE_ADV_GAME_BELOW_IMG = 720; // 游戏广告样式2.
    public static final int TYPE_ADV_END_MOUDLE = 721; // 结束模板.
    public static final int TYPE_CATEGORY_HORI = 306; // 横向滚动.
    public static final int TYPE_CATEGORY_VERTICAL = 304; // 竖版滚动.
    public static final int TYPE_CATEGORY_HORI_KEYWORD = 305; // 横向滚动 (关键字样式).
    public static final int TYPE_CATEGORY_HORI_DOWNLOAD = 303; // 横向滚动 (下载、更新样式).
    public static final int TYPE_CATEGORY_HORI_ROCKER = 312; // 横向滚动 (摇杆加速器|网游加速器).
    public static final int TYPE_CATEGORY_HORI_H5_KEYWORD = 323; // H5横向滚动 (关键字样式).
    public static final int TYPE_CATEGORY_HORI_H5 = 327; // H5横向滚动新游.
    public static final int TYPE_CATEGORY_VERTICAL_H5 = 324; // H5竖版滚动.
    public static final int TYPE_CATEGORY_TITLE = 1400; // 游戏分类标题.
    public static final int TYPE_CATEGORY_TITLE_NEW_GAME = 1429; // 新游预告标题.
    public static final int TYPE_CATEGORY_IMAGE = 1300; // 游戏分类图片.
    public static final int TYPE_H5_EXPERIENCE = 1600; // H5体验分类.
    public static final int TYPE_TAB_CATEGORY = 400; // tab切换模板.
    public static final int TYPE_SPECIAL_TOPIC_SINGLE_BANNER = 614; // 专题类一行一个 (广告位样式).
    public static final int TYPE_SPECIAL_TOPIC_MULTIPLE_IMG_GAME = 615; // 专题类游戏图片 (广告位样式).
    public static final int TYPE_SPECIAL_TOPIC_MULTIPLE_GAME = 616; // 专题类游戏更新(广告位样式).
    public static final int TYPE_SPECIAL_TOPIC_MULTIPLE_IMG = 617; // 专题类图片.
    public static final int TYPE_SPECIAL_TOPIC_SINGLE = 625; // 专题类一行一个.

    public static final int TYPE_SHARE = 800; // 分享 .
    public static final int TYPE_TOP_SELLING = 900; // 应用/游戏 Top榜.
    public static final int TYPE_CHOSEN = 1000; // 精选.
    public static final int TYPE_PLAYER_ARCHIVE = 1900; // 用户推荐.
    public static final int TYPE_H5_APP_INFO = 1700; // H5 应用/游戏/专题
    public static final int TYPE_APP_INFO = 1100; // 应用/游戏
    public static final int TYPE_ADV_SELECTION = 1500; // 广告位置.
    public static final int TYPE_DEFAULT_EMPTY = 1200; // 默认空.
    public static final int TYPE_HEAD_LINES = 1800; // 头条.

    /**
     * Row payload for template rows, and a one-element list for special-topic rows. App, H5 app
     * and ad rows leave it null and use appInfoData or homeAppInfoEntity instead.
     */
    private List<BmHomeAppInfoEntity> homeAppInfoDatas;
    private BmHomeAppInfoEntity homeAppInfoEntity;
    private AppInfoEntity appInfoData;
    private BmHomeTitleInfoEntity title;
    private String statisticsType;
    /**
     * View-type string, fixed at construction; the shown code only ever passes one of the String
     * constants declared near the end of the class.
     */
    private String type;
    private int dataId;
    /**
     * Set to 1 by every transform except transformTemplatesDatas, which copies the template's own
     * value.
     */
    private int hasEndModule;
    private int dataSetId;

    /**
     * Private, so rows come only from the static transform methods, which choose the type string.
     */
    private HomeMultipleTypeModel(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public List<BmHomeAppInfoEntity> getHomeAppInfoDatas() {
        return homeAppInfoDatas;
    }

    public void setHomeAppInfoDatas(List<BmHomeAppInfoEntity> homeAppInfoDatas) {
        this.homeAppInfoDatas = homeAppInfoDatas;
    }
    public AppInfoEntity getAppInfoData() {
        return appInfoData;
    }

    public void setAppInfoData(AppInfoEntity appInfoData) {
        this.appInfoData = appInfoData;
    }

    public BmHomeAppInfoEntity getHomeAppInfoEntity() {
        return homeAppInfoEntity;
    }

    public void setHomeAppInfoEntity(BmHomeAppInfoEntity homeAppInfoEntity) {
        this.homeAppInfoEntity = homeAppInfoEntity;
    }

    public String getStatisticsType() {
        return statisticsType;
    }

    public void setStatisticsType(String statisticsType) {
        this.statisticsType = statisticsType;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public int getHasEndModule() {
        return hasEndModule;
    }

    public void setHasEndModule(int hasEndModule) {
        this.hasEndModule = hasEndModule;
    }

    public int getDataSetId() {
        return dataSetId;
    }

    public void setDataSetId(int dataSetId) {
        this.dataSetId = dataSetId;
    }

    public BmHomeTitleInfoEntity getTitle() {
        return title;
    }

    public void setTitle(BmHomeTitleInfoEntity title) {
        this.title = title;
    }

    /**
     * transform templates datas.
     */
    public static List<HomeMultipleTypeModel> transformTemplatesDatas(Context ctx, List<BmHomeNewTemplates> homeNewTemplatesList) {
        // Never returns null; when the input is empty this fresh list is returned with no rows.
        List<HomeMultipleTypeModel> homeMultipleTypeModelList = new ArrayList<>();
        if (!ObjectUtils.isEmpty(homeNewTemplatesList)) {
            for (BmHomeNewTemplates homeNewTemplates : homeNewTemplatesList) {
                // Example: code "category" with orderStyle 3 gives "category3", with 4 gives
                // "category4", and with any style not listed gives "category6".
                String templateType = formatTemplatesCode(homeNewTemplates.getCode(), homeNewTemplates.getOrderStyle());
                HomeMultipleTypeModel homeMultipleTypeModel = new HomeMultipleTypeModel(templateType);
                // Shuffling needs both randSort equal to 1 and a non-null data list, since
                // Collections.shuffle reorders that list in place.
                if (homeNewTemplates.getRandSort() == 1 && homeNewTemplates.getData() != null) {
                    // isSameDate stamps the current time under this statisticsType when the stored
                    // time falls on another day, and that call returns false. So the first build
                    // on a new day keeps server order, and later builds on the same day are
                    // shuffled. Templates sharing a statisticsType share one stamp, and the stamp
                    // is only touched for templates that reach this check.
                    if (isSameDate(homeNewTemplates.getStatisticsType())) {
                        Collections.shuffle(homeNewTemplates.getData());
                    }
                }
                // Only these three view types get download state: category templates with
                // orderStyle 3 or 4, and tab categories. The check reads the formatted type, so it
                // must stay after formatTemplatesCode.
                if ("category3".equals(templateType) ||
                        "category4".equals(templateType) ||
                        "tabCategory".equals(templateType)) {
                    generateDownloadAppInfo(ctx, homeNewTemplates.getData());
                }
                // The shuffle and download-state steps above must run first, because the row is
                // given the list getData returns at this point, with its order and entries as
                // those steps left them.
                homeMultipleTypeModel.setHomeAppInfoDatas(homeNewTemplates.getData());
                // These template fields are copied unchanged; only the view type is derived.
                homeMultipleTypeModel.setStatisticsType(homeNewTemplates.getStatisticsType());
                homeMultipleTypeModel.setDataId(homeNewTemplates.getDataId());
                homeMultipleTypeModel.setHasEndModule(homeNewTemplates.getHasEndModule());
                homeMultipleTypeModel.setDataSetId(homeNewTemplates.getDataSetId());
                homeMultipleTypeModel.setTitle(homeNewTemplates.getTitle());
                homeMultipleTypeModelList.add(homeMultipleTypeModel);
            }
        }
        return homeMultipleTypeModelList;
    }

    /**
     * Builds download state at two levels of a template: the sub-list of each entry, used by tab
     * categories, and the entry itself, used by category3 and category4. Both passes run for every
     * non-null entry, whatever the template type. Null data, null entries, and entries or
     * sub-items lacking an app or a package are skipped without error.
     */
    private static void generateDownloadAppInfo(Context c, List<BmHomeAppInfoEntity> data) {
        if (data == null) return;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) == null) continue;
            /** for  tabCategory */
            List<BmAppSubInfoEntity> subList = data.get(i).getSubList();
            if (subList != null) {
                for (int j = 0; j < subList.size(); j++) {
                    BmAppSubInfoEntity subInfo = subList.get(j);
                    // Both the app and the package must be present, because initAppInfo is fed the
                    // package plus the app's name, icon and start mode.
                    if (subInfo != null && subInfo.getApp() != null && subInfo.getAndroidPackage() != null) {
                        AppInfo downloadAppInfo = BuildAppInfoBiz.initAppInfo(subInfo.getAndroidPackage(),
                                subInfo.getApp().getName(),
                                subInfo.getApp().getIcon(),
                                subInfo.getApp().getStartMode());
                        // The installed check uses the package name read back from the built
                        // AppInfo. It must come before installUpdate, which receives the result as
                        // its third argument.
                        boolean isExist = MODInstalledAppUtils.isAppInstalled(downloadAppInfo.getApppackagename());
                        GetAppListUtils.installUpdate(c, downloadAppInfo, isExist);
                        // The result is stored on the sub-item itself, so later readers of the
                        // same entity see it.
                        subInfo.setDownloadAppInfo(downloadAppInfo);
                    }
                }
            }

            /** for  category3|category4 */
            BmHomeAppInfoEntity homeAppInfo = data.get(i);
            // Same build as for sub-items, applied to the top-level entry, which may get download
            // state alongside its sub-items.
            if (homeAppInfo != null && homeAppInfo.getApp() != null && homeAppInfo.getAndroidPackage() != null) {
                AppInfo downloadAppInfo = BuildAppInfoBiz.initAppInfo(homeAppInfo.getAndroidPackage(),
                        homeAppInfo.getApp().getName(),
                        homeAppInfo.getApp().getIcon(),
                        homeAppInfo.getApp().getStartMode());
                boolean isExist = MODInstalledAppUtils.isAppInstalled(downloadAppInfo.getApppackagename());
                GetAppListUtils.installUpdate(c, downloadAppInfo, isExist);
                homeAppInfo.setDownloadAppInfo(downloadAppInfo);
            }
        }
    }

    /**
     * transform app info datas.
     */
    public static List<HomeMultipleTypeModel> transformAppInfoDatas(Context context, List<AppInfoEntity> appInfoList) {
        // Each entry, a null one included, becomes an APP_INFO row. Download state is only
        // attached when the entry has an app and a package.
        List<HomeMultipleTypeModel> homeMultipleTypeModelList = new ArrayList<>();
        if (!ObjectUtils.isEmpty(appInfoList)) {
            for (AppInfoEntity appInfoEntity : appInfoList) {
                HomeMultipleTypeModel homeMultipleTypeModel = new HomeMultipleTypeModel(HomeMultipleTypeModel.APP_INFO);
                // Sets download info on the entity before it is attached to the row.
                generateInfiniteDownloadAppInfo(context, appInfoEntity);
                homeMultipleTypeModel.setAppInfoData(appInfoEntity);
                // 最后后一条数据.
                homeMultipleTypeModel.setHasEndModule(1);
                homeMultipleTypeModelList.add(homeMultipleTypeModel);
            }
        }
        return homeMultipleTypeModelList;
    }

    /**
     * Single-entity form of the per-entry step in generateDownloadAppInfo. It builds an AppInfo,
     * checks installation by package, passes both to installUpdate, and stores the AppInfo on the
     * entity. A null entity or a missing app or package leaves the entity unchanged.
     */
    private static void generateInfiniteDownloadAppInfo(Context c, AppInfoEntity appInfoEntity) {
        if (appInfoEntity == null) {
            return;
        }
        if (appInfoEntity.getApp() != null && appInfoEntity.getAndroidPackage() != null) {
            AppInfo downloadAppInfo = BuildAppInfoBiz.initAppInfo(appInfoEntity.getAndroidPackage(),
                    appInfoEntity.getApp().getName(),
                    appInfoEntity.getApp().getIcon(),
                    appInfoEntity.getApp().getStartMode());
            boolean isExist = MODInstalledAppUtils.isAppInstalled(downloadAppInfo.getApppackagename());
            GetAppListUtils.installUpdate(c, downloadAppInfo, isExist);
            appInfoEntity.setDownloadAppInfo(downloadAppInfo);
        }
    }

    /**
     * transform ads.
     */
    public static List<HomeMultipleTypeModel> transformAdvDatas(List<BmHomeAppInfoEntity> homeAppInfoList) {
        // Every entry, null ones included, becomes its own ADV_SELECTION row holding that entry;
        // no download state is built here.
        List<HomeMultipleTypeModel> homeMultipleTypeModelList = new ArrayList<>();
        if (!ObjectUtils.isEmpty(homeAppInfoList)) {
            for (BmHomeAppInfoEntity homeAppInfoEntity : homeAppInfoList) {
                HomeMultipleTypeModel homeMultipleTypeModel = new HomeMultipleTypeModel(HomeMultipleTypeModel.ADV_SELECTION);
                homeMultipleTypeModel.setHomeAppInfoEntity(homeAppInfoEntity);
                // 最后后一条数据.
                homeMultipleTypeModel.setHasEndModule(1);
                homeMultipleTypeModelList.add(homeMultipleTypeModel);
            }
        }
        return homeMultipleTypeModelList;
    }

    /**
     * transform special topic datas.
     */
    public static List<HomeMultipleTypeModel> transformSpecialTopicDatas(List<BmHomeNewTemplates> homeNewTemplatesList) {
        // Flattens all templates into one row per non-null entry. For example, two templates with
        // 3 and 2 entries give 5 SPECIAL_TOPIC_SINGLE rows in template order. Template-level
        // fields such as title and statisticsType are not carried over.
        List<HomeMultipleTypeModel> homeMultipleTypeModelList = new ArrayList<>();
        if (!ObjectUtils.isEmpty(homeNewTemplatesList)) {
            for (BmHomeNewTemplates homeNewTemplates : homeNewTemplatesList) {
                List<BmHomeAppInfoEntity> homeAppInfoEntityList = homeNewTemplates.getData();
                // Templates with a null or empty data list add no rows.
                if (homeAppInfoEntityList != null && homeAppInfoEntityList.size() > 0) {
                    for (BmHomeAppInfoEntity homeAppInfoEntity : homeAppInfoEntityList) {
                        if (homeAppInfoEntity == null) continue;
                        HomeMultipleTypeModel homeMultipleTypeModel =
                                new HomeMultipleTypeModel(HomeMultipleTypeModel.SPECIAL_TOPIC_SINGLE);
                        // 放入1个数据.
                        List<BmHomeAppInfoEntity> infoEntityList = new ArrayList<>();
                        // Each row wraps its entry in a new one-element list, so it carries data
                        // in the same field that template rows use.
                        infoEntityList.add(homeAppInfoEntity);
                        homeMultipleTypeModel.setHomeAppInfoDatas(infoEntityList);
                        // The id comes from the entry, not from the template.
                        homeMultipleTypeModel.setDataId(homeAppInfoEntity.getDataId());
                        // 最后后一条数据.
                        homeMultipleTypeModel.setHasEndModule(1);
                        homeMultipleTypeModelList.add(homeMultipleTypeModel);
                    }
                }
            }
        }
        return homeMultipleTypeModelList;
    }

    /**
     * transform h5 app info datas.
     */
    public static List<HomeMultipleTypeModel> transformH5AppInfoDatas(Context context, List<AppInfoEntity> appInfoList) {
        // Unlike transformAppInfoDatas, no download state is built here; each entry, null
        // included, is only wrapped as an H5_APP_INFO row.
        List<HomeMultipleTypeModel> homeMultipleTypeModelList = new ArrayList<>();
        if (!ObjectUtils.isEmpty(appInfoList)) {
            for (AppInfoEntity appInfoEntity : appInfoList) {
                HomeMultipleTypeModel homeMultipleTypeModel = new HomeMultipleTypeModel(HomeMultipleTypeModel.H5_APP_INFO);
                homeMultipleTypeModel.setAppInfoData(appInfoEntity);
                // 最后后一条数据.
                homeMultipleTypeModel.setHasEndModule(1);
                homeMultipleTypeModelList.add(homeMultipleTypeModel);
            }
        }
        return homeMultipleTypeModelList;
    }

    /**
     * 格式化templates code, 进行多类型转换，使得ViewType多样化
     */
    private static String formatTemplatesCode(String code, int orderStyle) {
        // TextUtils.isEmpty covers null as well as "". This guard also keeps a null code out of
        // the String switch, which would throw a NullPointerException.
        if(TextUtils.isEmpty(code)) {
            return HomeMultipleTypeModel.DEFAULT_EMPTY;
        }

        String formatCode = "";
        switch (code) {
            case HomeMultipleTypeModel.TITLE:
                // orderStyle is read per code: 13 gives "title13", and every other value, 1
                // included, gives "title1".
                formatCode = orderStyle == ORDER_STYLE_TITLE_SIMPLE ? HomeMultipleTypeModel.TITLE_SIMPLE : HomeMultipleTypeModel.TITLE_BG_ENLARGE;
                break;
            case HomeMultipleTypeModel.MENU:
                // 7 gives "menu7", 2 gives "menu2", and anything else gives "menu1".
                formatCode = orderStyle == ORDER_STYLE_MENU_HORI_WITHIN_IMG ? HomeMultipleTypeModel.MENU_HORI_WITHIN_IMG :
                        orderStyle == ORDER_STYLE_MENU_DOUBLE_HORI ? HomeMultipleTypeModel.MENU_DOUBLE_HORI :
                                HomeMultipleTypeModel.MENU_HORI;
                break;
            case HomeMultipleTypeModel.BANNER:
                // 11 gives "banner11"; any other style, 10 included, gives "banner10".
                formatCode = orderStyle == ORDER_STYLE_BANNER_IMG_GAME ? HomeMultipleTypeModel.BANNER_IMG_GAME :
                        HomeMultipleTypeModel.BANNER_IMG;
                break;
            case HomeMultipleTypeModel.ADV:
                // Styles are tested in the order 19, 26, 20, 21, giving adv19, adv26, adv20 and
                // adv21; any other style falls to adv18.
                formatCode = orderStyle == ORDER_STYLE_ADV_GAME_ABOVE_IMG ? HomeMultipleTypeModel.ADV_GAME_ABOVE_IMG :
                        orderStyle == ORDER_STYLE_ADV_GAME_ABOVE_IMG_H5 ? HomeMultipleTypeModel.ADV_GAME_ABOVE_IMG_H5 :
                        orderStyle == ORDER_STYLE_ADV_GAME_BELOW_IMG ? HomeMultipleTypeModel.ADV_GAME_BELOW_IMG :
                            orderStyle == ORDER_STYLE_ADV_END_MOUDLE ? HomeMultipleTypeModel.ADV_END_MOUDLE :
                            HomeMultipleTypeModel.ADV_IMG;
                break;
            case HomeMultipleTypeModel.CATEGORY:
                // Seven styles map to their own variant: 3, 4, 5, 12, 23, 27 and 24 give
                // category3, category4, category5, category12, category23, category27 and
                // category24. Style 6 and any unknown style give category6.
                formatCode = orderStyle == ORDER_STYLE_CATEGORY_HORI_DOWNLOAD ? HomeMultipleTypeModel.CATEGORY_HORI_DOWNLOAD :
                        orderStyle == ORDER_STYLE_CATEGORY_VERTICAL ? HomeMultipleTypeModel.CATEGORY_VERTICAL :
                                orderStyle == ORDER_STYLE_CATEGORY_HORI_KEYWORD ? HomeMultipleTypeModel.CATEGORY_HORI_KEYWORD :
                                        orderStyle == ORDER_STYLE_CATEGORY_HORI_ROCKER ? HomeMultipleTypeModel.CATEGORY_HORI_ROCKER :
                                                orderStyle == ORDER_STYLE_CATEGORY_HORI_H5_KEYWORD ? HomeMultipleTypeModel.CATEGORY_HORI_H5_KEYWORD :
                                                        orderStyle == ORDER_STYLE_CATEGORY_HORI_H5 ? HomeMultipleTypeModel.CATEGORY_HORI_H5 :
                                                            orderStyle == ORDER_STYLE_CATEGORY_VERTICAL_H5 ? HomeMultipleTypeModel.CATEGORY_VERTICAL_H5 :
                                                                HomeMultipleTypeModel.CATEGORY_HORI;
                break;
            case HomeMultipleTypeModel.CATEGORY_TITLE:
                // Only 29 picks "categoryTitle29"; any other style gives the plain
                // "categoryTitle".
                formatCode = orderStyle == ORDER_STYLE_CATEGORY_TITLE_NEW_GAME ? HomeMultipleTypeModel.CATEGORY_TITLE_NEW_GAME :
                        HomeMultipleTypeModel.CATEGORY_TITLE;
                break;
            // From here on, every code except specialTopic ignores orderStyle and passes through
            // as its own view-type string.
            case HomeMultipleTypeModel.TAB_CATEGORY:
                formatCode = HomeMultipleTypeModel.TAB_CATEGORY;
                break;
            case HomeMultipleTypeModel.CATEGORY_IMAGE:
                formatCode = HomeMultipleTypeModel.CATEGORY_IMAGE;
                break;
            case HomeMultipleTypeModel.SPECIAL_TOPIC:
                // 14, 15, 16 and 25 map to specialTopic14, specialTopic15, specialTopic16 and
                // specialTopic25; any other style gives specialTopic17.
                formatCode = orderStyle == ORDER_STYLE_SPECIAL_TOPIC_SINGLE_BANNER ? HomeMultipleTypeModel.SPECIAL_TOPIC_SINGLE_BANNER :
                        orderStyle == ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_IMG_GAME ? HomeMultipleTypeModel.SPECIAL_TOPIC_MULTIPLE_IMG_GAME :
                                orderStyle == ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_GAME ? HomeMultipleTypeModel.SPECIAL_TOPIC_MULTIPLE_GAME :
                                    orderStyle == ORDER_STYLE_SPECIAL_TOPIC_SINGLE ? HomeMultipleTypeModel.SPECIAL_TOPIC_SINGLE :
                                        HomeMultipleTypeModel.SPECIAL_TOPIC_MULTIPLE_IMG;
                break;
            case HomeMultipleTypeModel.SHARE:
                formatCode = HomeMultipleTypeModel.SHARE;
                break;
            case HomeMultipleTypeModel.TOP_SELLING:
                formatCode = HomeMultipleTypeModel.TOP_SELLING;
                break;
            case HomeMultipleTypeModel.CHOSEN:
                formatCode = HomeMultipleTypeModel.CHOSEN;
                break;
            case HomeMultipleTypeModel.APP_INFO:
                formatCode = HomeMultipleTypeModel.APP_INFO;
                break;
            case HomeMultipleTypeModel.H5_EXPERIENCE:
                formatCode = HomeMultipleTypeModel.H5_EXPERIENCE;
                break;
            case HomeMultipleTypeModel.H5_APP_INFO:
                formatCode = HomeMultipleTypeModel.H5_APP_INFO;
                break;
            case HomeMultipleTypeModel.HEAD_LINES:
                formatCode = HomeMultipleTypeModel.HEAD_LINES;
                break;
            case HomeMultipleTypeModel.PLAYER_ARCHIVE:
                formatCode = HomeMultipleTypeModel.PLAYER_ARCHIVE;
                break;
            // An unrecognised code, like an empty one, becomes the default-empty view type rather
            // than failing.
            default:
                formatCode = HomeMultipleTypeModel.DEFAULT_EMPTY;
                break;
        }
        return formatCode;
    }

    /** 上次记录的时间是否与当前为同一天, 不是则记录当前时间. */
    private static boolean isSameDate(String statisticsType) {
        // Keyed by the template's statisticsType, so each key keeps its own last-stamped time.
        long lastTime = PreferencesUtil.getLong(statisticsType);
        long currentTime = System.currentTimeMillis();
        if (DateUtil.isSameDate(lastTime, currentTime)) {
            return true;
        }
        // Written only when the day differs, so the stamp marks the first call of each day rather
        // than the latest one.
        PreferencesUtil.putLong(statisticsType, currentTime);
        return false;
    }

    // templates code.
    public static final String TITLE = "title";
    /**
     * Raw template codes as sent by the server; formatTemplatesCode pairs each with orderStyle to
     * choose a view type.
     */
    public static final String MENU = "menu";
    public static final String BANNER = "banner";
    public static final String ADV = "adv";
    public static final String CATEGORY = "category";
    public static final String SPECIAL_TOPIC = "specialTopic";

    // view type.
    public static final String TITLE_BG_ENLARGE = "title1";
    /**
     * Where a code has variants, each view type is the raw code followed by its orderStyle number,
     * so "menu" with 2 gives "menu2". Codes without variants use the raw code as is.
     */
    public static final String TITLE_SIMPLE = "title13";
    public static final String MENU_HORI = "menu1";
    public static final String MENU_DOUBLE_HORI = "menu2";
    public static final String MENU_HORI_WITHIN_IMG = "menu7";
    public static final String BANNER_IMG = "banner10";
    public static final String BANNER_IMG_GAME = "banner11";
    public static final String ADV_IMG = "adv18";
    public static final String ADV_GAME_ABOVE_IMG = "adv19";
    public static final String ADV_GAME_BELOW_IMG = "adv20";
    public static final String ADV_END_MOUDLE = "adv21";
    public static final String ADV_GAME_ABOVE_IMG_H5 = "adv26";
    public static final String CATEGORY_HORI = "category6";
    public static final String CATEGORY_VERTICAL = "category4";
    public static final String CATEGORY_HORI_KEYWORD = "category5";
    public static final String CATEGORY_HORI_DOWNLOAD = "category3";
    public static final String CATEGORY_HORI_ROCKER = "category12"; //摇杆和加速器
    public static final String CATEGORY_HORI_H5_KEYWORD = "category23";
    public static final String CATEGORY_HORI_H5 = "category27";
    public static final String CATEGORY_VERTICAL_H5 = "category24";
    public static final String TAB_CATEGORY = "tabCategory";
    public static final String CATEGORY_TITLE = "categoryTitle";
    public static final String CATEGORY_TITLE_NEW_GAME = "categoryTitle29";
    public static final String CATEGORY_IMAGE = "categoryImage";
    public static final String H5_EXPERIENCE = "h5ExperienceCategory";
    public static final String SPECIAL_TOPIC_SINGLE_BANNER = "specialTopic14"; //广告位横幅
    public static final String SPECIAL_TOPIC_MULTIPLE_IMG_GAME = "specialTopic15"; // 网赚+生活服务+其他图片
    public static final String SPECIAL_TOPIC_MULTIPLE_GAME = "specialTopic16"; // 游戏+应用+专题
    public static final String SPECIAL_TOPIC_MULTIPLE_IMG = "specialTopic17";
    public static final String SPECIAL_TOPIC_SINGLE = "specialTopic25"; // 专题类一行一个

    public static final String SHARE = "share";
    public static final String TOP_SELLING = "topSelling";
    public static final String CHOSEN = "chosen";
    public static final String APP_INFO = "appInfo";
    public static final String H5_APP_INFO = "h5AppInfo";
    public static final String ADV_SELECTION = "advSelection";
    public static final String HEAD_LINES = "headlines";
    public static final String DEFAULT_EMPTY = "defaultEmpty";
    public static final String PLAYER_ARCHIVE = "playerArchive";

    // orderStyle.
    public static final int ORDER_STYLE_TITLE_BG_ENLARGE            = 1; // 背景放大的标题.
    public static final int ORDER_STYLE_TITLE_SIMPLE                = 13; // 未背景放大的标题.
    /**
     * Style numbers only have meaning within one code: 1 serves as both the enlarged-title style
     * and the single-row menu style, and formatTemplatesCode compares styles only inside that
     * code's case.
     */
    public static final int ORDER_STYLE_MENU_HORI                   = 1; // 横版添加快捷方式.
    public static final int ORDER_STYLE_MENU_DOUBLE_HORI            = 2; // 横版添加快捷方式（可双排）.
    public static final int ORDER_STYLE_MENU_HORI_WITHIN_IMG        = 7; // 背景图内部的横版快捷方式.
    /**
     * Not tested in formatTemplatesCode; 10 reaches banner10 through the fallback branch, as 18, 6
     * and 17 do for their codes.
     */
    public static final int ORDER_STYLE_BANNER_IMG                  = 10; // 静态横幅图片.
    public static final int ORDER_STYLE_BANNER_IMG_GAME             = 11; // 游戏静态横幅图片.
    public static final int ORDER_STYLE_ADV_IMG                     = 18; // 广告样式1.
    public static final int ORDER_STYLE_ADV_GAME_ABOVE_IMG          = 19; // 游戏广告样式1.
    public static final int ORDER_STYLE_ADV_GAME_ABOVE_IMG_H5       = 26; //  H5
    public static final int ORDER_STYLE_ADV_GAME_BELOW_IMG          = 20; // 游戏广告样式2.
    public static final int ORDER_STYLE_ADV_END_MOUDLE              = 21; // 结束模板.
    public static final int ORDER_STYLE_CATEGORY_HORI_DOWNLOAD      = 3; // 横向滚动 (下载、更新样式).
    public static final int ORDER_STYLE_CATEGORY_VERTICAL           = 4; // 竖向滚动.
    public static final int ORDER_STYLE_CATEGORY_HORI_KEYWORD       = 5; // 横向滚动 (关键字样式).
    public static final int ORDER_STYLE_CATEGORY_HORI               = 6; // 横向滚动 (普通图片).
    public static final int ORDER_STYLE_CATEGORY_HORI_ROCKER        = 12; // 横向滚动 (摇杆|网游加速).
    public static final int ORDER_STYLE_CATEGORY_HORI_H5_KEYWORD    = 23; // H5 横向滚动 (关键字样式).
    public static final int ORDER_STYLE_CATEGORY_VERTICAL_H5        = 24; // H5 竖向滚动.
    public static final int ORDER_STYLE_CATEGORY_HORI_H5            = 27; // H5 横向滚动
    public static final int ORDER_STYLE_SPECIAL_TOPIC_SINGLE_BANNER = 14; // 专题类图片.
    public static final int ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_IMG_GAME = 15; // 专题类图片 (网赚+工具+图片).
    public static final int ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_GAME     = 16; // 专题类游戏 (游戏+应用+专题).
    public static final int ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_IMG      = 17; // 专题类
    public static final int ORDER_STYLE_SPECIAL_TOPIC_SINGLE            = 25; // 专题类一行一个
    public static final int ORDER_STYLE_CATEGORY_TITLE_NEW_GAME = 29; // 新游预告
}
