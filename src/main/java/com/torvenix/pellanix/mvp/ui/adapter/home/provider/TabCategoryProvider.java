/*
 * Renders a home-page row with two switchable tabs taken from the first two entries of the model's
 * list. Each tab holds a fixed set of app item views filled from that entry's sub-list. convert
 * picks the tab from the shared mStatus flag. Throttled click streams on the two tab labels flip
 * that flag and redraw, and the "more" link opens the page of whichever tab is active. While items
 * are filled, each app id is written into the owner's position map, and appItemVMap keeps the item
 * view bound to that id, so a payload-only convert can push download progress straight to the
 * right view.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.BmAppSubInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmRecommendAppItemV;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.fennonor.utils.MODInstalledAppUtils;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 类描述：精选和热门
 */
public class TabCategoryProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    //应用名字默认索引
    private final int indexChoice = 0;
    /**
     * Index of the second tab's entry. convert only draws when the list has at least two entries,
     * so both 0 and 1 are in range wherever these indices are used.
     */
    private final int indexHot = 1;
    //appId 对应的 item 视图
    private ConcurrentHashMap<Long, BmRecommendAppItemV> appItemVMap = new ConcurrentHashMap<Long, BmRecommendAppItemV>();
    /**
     * Supplied by the owner and written here: each shown app id maps to the adapter position of
     * the row that displays it. An id shown again overwrites its earlier position.
     */
    private ConcurrentHashMap<Long, Integer> mDownloadPositionMap;
    /**
     * One flag for the whole provider, not one per row: true draws the first tab and false the
     * second. Because it outlives a bind, a recycled row reopens on the tab last picked in any
     * row.
     */
    private boolean mStatus = true;//精选和热门切换

    /**
     * Only the reference is stored, so positions written in setVisibleAndData are seen by whoever
     * passed the map in.
     */
    public TabCategoryProvider(ConcurrentHashMap<Long, Integer> downloadPositionMap) {
        this.mDownloadPositionMap = downloadPositionMap;
    }

    /**
     * A null model, or a list with zero or one entry, hides the whole tab layout and attaches no
     * listeners. Otherwise the tab titles come from entries 0 and 1, the active tab is drawn, and
     * three click streams are subscribed. Each stream drops further clicks for
     * AtConstants.COMMON_ONE seconds after the first.
     */
    @SuppressLint("CheckResult")
    @Override
    public void convert(@NonNull final BaseViewHolder helper, final HomeMultipleTypeModel bmHomeAppInfo) {
        if (bmHomeAppInfo != null && bmHomeAppInfo.getHomeAppInfoDatas() != null && bmHomeAppInfo.getHomeAppInfoDatas().size() > 1) {
            helper.setGone(R.id.hotAndChoiceLayout, false);
            final TextView bm_home_choice = (TextView) helper.getViewOrNull(R.id.bm_home_choice);
            final TextView bm_home_hot = (TextView) helper.getViewOrNull(R.id.bm_home_hot);
            // A null entry skips setText, so the label keeps whatever text it had from an earlier
            // bind.
            if (bmHomeAppInfo.getHomeAppInfoDatas().get(indexChoice) != null) {
                bm_home_choice.setText(bmHomeAppInfo.getHomeAppInfoDatas().get(indexChoice).getName());
            }
            if (bmHomeAppInfo.getHomeAppInfoDatas().get(indexHot) != null) {
                bm_home_hot.setText(bmHomeAppInfo.getHomeAppInfoDatas().get(indexHot).getName());
            }
            // The shared flag decides the tab, so a fresh bind matches the last click rather than
            // always opening the first tab.
            if (mStatus) {
                showChoiceLayout(bm_home_choice, bm_home_hot, helper, bmHomeAppInfo, helper.getAdapterPosition());
            } else {
                showHotLayout(bm_home_choice, bm_home_hot, helper, bmHomeAppInfo, helper.getAdapterPosition());
            }
            //精选
            RxView.clicks(bm_home_choice)
                    .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The flag is set before redrawing so that later binds and the "more"
                            // click follow this tab.
                            mStatus = true;
                            // The adapter position is read when the click happens, not when the
                            // listener is made, so it reflects where the row sits now.
                            showChoiceLayout(bm_home_choice, bm_home_hot, helper, bmHomeAppInfo, helper.getAdapterPosition());
                        }
                    });
            //热门
            RxView.clicks(bm_home_hot)
                    .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            mStatus = false;
                            showHotLayout(bm_home_choice, bm_home_hot, helper, bmHomeAppInfo, helper.getAdapterPosition());
                        }
                    });
            //精选更多
            RxView.clicks((View) helper.getViewOrNull(R.id.tv_homepage_more))
                    .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The active tab decides which entry's name, data id, filter and jump
                            // url are sent: entry 0 for the first tab, entry 1 for the second.
                            if (mStatus) {
                                goPage(getContext(), bmHomeAppInfo, 0);
                            } else {
                                goPage(getContext(), bmHomeAppInfo, 1);
                            }
                        }
                    });
        } else {
            // Rows without two entries collapse the tab area; their child views are not touched.
            helper.setGone(R.id.hotAndChoiceLayout, true);
        }
    }

    /**
     * Partial rebind used for download updates. Only the first payload is read, cast to AppInfo
     * and routed through appItemVMap. A null list or a payload of another type is logged, not
     * thrown, and the row is left as it is.
     */
    @Override
    public void convert(BaseViewHolder holder, HomeMultipleTypeModel data, List<?> payloads) {
        try {
            updateDownloadProgress((AppInfo) payloads.get(0));
        } catch (ClassCastException e) {
            BmLogUtils.eTag("CategoryVerticalDownload", e);
        } catch (NullPointerException e) {
            BmLogUtils.eTag("CategoryVerticalDownload", e);
        }
    }

    @Override
    public int getItemViewType() {
        // The adapter uses this type key to look up this provider for a row.
        return 400;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_new_hometabpage;
    }

    /**
     * position is 0 or 1, and convert's size check keeps both in range. Logs an analytics event
     * with the tab name, then opens the entry's jump url with its title, data id and filter in a
     * Bundle.
     */
    private void goPage(Context context, HomeMultipleTypeModel category, int position) {
        TCAgent.onEvent(context, "首页-更多", category.getHomeAppInfoDatas().get(position).getName());
        Bundle bundle = new Bundle();
        bundle.putString("title", category.getHomeAppInfoDatas().get(position).getName());
        bundle.putInt("manage_dataid", category.getHomeAppInfoDatas().get(position).getDataId());
        bundle.putString("jump_common_list_filter", category.getHomeAppInfoDatas().get(position).getFilter());
        PageJumpUtil.jumpToPage(getContext(), category.getHomeAppInfoDatas().get(position).getJumpUrl(), bundle);
    }

    /**
     * 精选
     */
    private void showChoiceLayout(TextView bm_home_choice, TextView bm_home_hot, BaseViewHolder helper, HomeMultipleTypeModel bmHomeAppInfo, int adapterPosition) {
        // Both show methods set the colour and background of both labels and the visibility of
        // both layouts every time. The same views are reused across binds and tab switches, so
        // setting only one side would leave stale styling.
        bm_home_choice.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.white));
        bm_home_choice.setBackground(getContext().getResources().getDrawable(R.drawable.gift_tab_select_bg));

        bm_home_hot.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.color_505050));
        bm_home_hot.setBackground(getContext().getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_color_f8f8f8_r16));

        LinearLayout choiceLayout = (LinearLayout) helper.getViewOrNull(R.id.choiceLayout);
        LinearLayout hotLayout = (LinearLayout) helper.getViewOrNull(R.id.hotLayout);
        choiceLayout.setVisibility(View.VISIBLE);
        hotLayout.setVisibility(View.GONE);
        // Only the visible tab is filled. The hidden tab keeps items from an earlier bind until it
        // is shown again.
        setVisibleAndData(bmHomeAppInfo, choiceLayout, indexChoice, adapterPosition);
    }

    /**
     * 热门
     */
    private void showHotLayout(TextView bm_home_choice, TextView bm_home_hot, BaseViewHolder helper, HomeMultipleTypeModel bmHomeAppInfo, int adapterPosition) {
        bm_home_choice.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.color_505050));
        bm_home_choice.setBackground(getContext().getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_color_f8f8f8_r16));

        bm_home_hot.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.white));
        bm_home_hot.setBackground(getContext().getResources().getDrawable(R.drawable.gift_tab_select_bg));

        LinearLayout choiceLayout = (LinearLayout) helper.getViewOrNull(R.id.choiceLayout);
        LinearLayout hotLayout = (LinearLayout) helper.getViewOrNull(R.id.hotLayout);
        choiceLayout.setVisibility(View.GONE);
        hotLayout.setVisibility(View.VISIBLE);
        setVisibleAndData(bmHomeAppInfo, hotLayout, indexHot, adapterPosition);
    }

    //动态设置item的显示或隐藏和数据
    private void setVisibleAndData(HomeMultipleTypeModel mHomeAppInfo, LinearLayout lineLayout, int position, int adapterPosition) {
        // If the entry is null, the layout's children are neither filled nor hidden.
        if (mHomeAppInfo.getHomeAppInfoDatas() == null || mHomeAppInfo.getHomeAppInfoDatas().get(position) == null) {
            return;
        }
        // Children beyond the sub-list size are hidden. For example, with 4 child views and 3
        // sub-entries, children 0 to 2 are shown and filled and child 3 is gone. A null sub-list
        // counts as 0, so every child is hidden.
        int tempSize = mHomeAppInfo.getHomeAppInfoDatas().get(position).getSubList() == null ? 0 : mHomeAppInfo.getHomeAppInfoDatas().get(position).getSubList().size();
        BmRecommendAppItemV appItemV;
        for (int i = 0; i < lineLayout.getChildCount(); i++) {
            // Every child of the layout is cast to BmRecommendAppItemV, so the layout must hold
            // only such views.
            appItemV = (BmRecommendAppItemV) lineLayout.getChildAt(i);
            if (i < tempSize) {
                if (appItemV != null) {
                    appItemV.setVisibility(View.VISIBLE);
                    List<BmAppSubInfoEntity> bmAppSubInfoList = mHomeAppInfo.getHomeAppInfoDatas().get(position).getSubList();
                    if (bmAppSubInfoList != null){
                        BmAppSubInfoEntity bmAppSubInfo = bmAppSubInfoList.get(i);
                        if (bmAppSubInfo != null) {
                            AppEntity app = bmAppSubInfo.getApp();
                            if (app != null) {
                                // Records which row shows this app so download events can be
                                // mapped back to it. A later row showing the same app overwrites
                                // the value.
                                mDownloadPositionMap.put(Long.valueOf(app.getId()), adapterPosition);
                            }
                            // The entry's name is passed as the title used in the analytics events
                            // of the item's click.
                            initAppItemV(lineLayout, mHomeAppInfo, position, i, mHomeAppInfo.getHomeAppInfoDatas().get(position).getName());
                        }
                    }
                }
            } else {
                if (appItemV != null) {
                    appItemV.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Looks up the child and the sub-entry again by the same indices that setVisibleAndData
     * checked, and passes them on with the title.
     */
    private void initAppItemV(LinearLayout lineLayout, HomeMultipleTypeModel mHomeAppInfo, int position, int subPosition, String title) {
        BmRecommendAppItemV app = (BmRecommendAppItemV) lineLayout.getChildAt(subPosition);
        if (mHomeAppInfo.getHomeAppInfoDatas().get(position).getSubList().get(subPosition) != null) {
            setAppItemV(app, mHomeAppInfo.getHomeAppInfoDatas().get(position).getSubList().get(subPosition), title);
        }
    }

    //设置一种类型App的item
    private void setAppItemV(final BmRecommendAppItemV appItemV, final BmAppSubInfoEntity subListInfo, final String title) {
        // A ready AppInfo on the entry is used as it is. If there is none, one is built from the
        // package and app data, and its install state is refreshed through GetAppListUtils before
        // use.
        AppInfo appInfo = subListInfo.getDownloadAppInfo();
        if(appInfo == null && (subListInfo.getApp() != null && subListInfo.getAndroidPackage() != null)) {
            //如果appInfo 为空，那么根据subListInfo 组装
            appInfo = BuildAppInfoBiz.initAppInfo(subListInfo.getAndroidPackage(), subListInfo.getApp().getName(), subListInfo.getApp().getIcon(), subListInfo.getApp().getStartMode());
            boolean isInstalled = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());
            GetAppListUtils.installUpdate(getContext(), appInfo, isInstalled);
        }
        // With no AppInfo, because there was no ready one and the app or the package was missing,
        // the download button is hidden and no click or progress handling is set up.
        if (appInfo != null) {
            appItemV.getDownBtn().setVisibility(View.VISIBLE);
            // Without app data the jump url is passed as null.
            initDownloadProgress(appInfo, appItemV, subListInfo.getApp() != null ? subListInfo.getApp().getJumpUrl() : null);
        } else {
            appItemV.getDownBtn().setVisibility(View.GONE);
        }
        if (subListInfo.getApp() != null) {
            appItemV.setAppIcon(subListInfo.getApp().getIcon());
            appItemV.setAppName(subListInfo.getApp().getName());
        }
        appItemV.setTagImage(subListInfo.getAppCornerMarks());
        // A missing count falls back to 0 downloads, and a missing package falls back to an empty
        // size string.
        int downloadNum = 0;
        if (subListInfo.getAppCount() != null) {
            downloadNum = subListInfo.getAppCount().getDownloadNum();
        }
        String packageSize = "";
        if (subListInfo.getAndroidPackage() != null) {
            packageSize = subListInfo.getAndroidPackage().getSizeStr();
        }
        appItemV.addKeyWord(subListInfo.getTags(), downloadNum, packageSize);
        String summary = "";
        if (subListInfo.getApp() != null) {
            summary = subListInfo.getApp().getSummary();
        }
        // Only the first tag's name goes into the introduction. With a null or empty tag list, an
        // empty string is passed instead.
        if (subListInfo.getTags() != null && subListInfo.getTags().size() > 0) {
            appItemV.setIntroduceLayout(subListInfo.getAppKeywords(),
                    subListInfo.getTags().get(0).getName(),
                    summary);
        } else {
            appItemV.setIntroduceLayout(subListInfo.getAppKeywords(),
                    "",
                    summary);
        }
        // The listener is replaced on every bind, so a click opens the app last bound to this
        // view. It logs the title-scoped event, opens the app's jump url with its id, then reports
        // the view to UserBaseDatas.
        appItemV.getParentLayot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(getContext(), "首页-" + title + "-进入应用详情", subListInfo.getApp().getName());
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(subListInfo.getApp().getId()));
                PageJumpUtil.jumpToPage(getContext(), subListInfo.getApp().getJumpUrl(), bundle);

                UserBaseDatas.getInstance().gameInfo(getContext(),"", "首页-" + title, String.valueOf(subListInfo.getApp().getId()), subListInfo.getApp().getName());
            }
        });
    }

    /**
     * 初始化下载按钮和下载进度
     *
     * @param appInfo  下载信息
     * @param subItemV 单个应用下载
     * @param jumpUrl  应用跳转地址
     */
    private void initDownloadProgress(final AppInfo appInfo, final BmRecommendAppItemV subItemV, final String jumpUrl) {
        // When appstatus is 2 and neither AppUtil nor MODInstalledAppUtils finds the package, the
        // user is told it was uninstalled. The status is then reset to 0, a sticky
        // NotifyExceptionEvent carries the AppInfo, and no download starts.
        subItemV.setOnButtonListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (appInfo.getAppstatus() == 2) {
                    boolean isInstalled = AppUtil.isInstalled(getContext(), appInfo.getApppackagename());
                    boolean isThirdPartApp = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());
                    if (!isInstalled && !isThirdPartApp) {
                        BMToast.show(getContext(), "发现您已经卸载该应用，请重新安装");
                        appInfo.setAppstatus(0);
                        EventBus.getDefault().postSticky(new NotifyExceptionEvent(appInfo));
                        return;
                    }
                }
                // A download starts only when EasyPermissions.a accepts the storage permission.
                // Otherwise an AppSettingsDialog is built, which casts the context, so the
                // provider's context must be an Activity.
                if (EasyPermissions.a(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    //上报下载点击
                    TCAgent.onEvent(getContext(), "首页-精选和热门-点击下载", appInfo.getAppname());
                    BuildAppInfoBiz.startDownload(getContext(), appInfo, subItemV.getDownBtn(), jumpUrl);
                } else {
                    new AppSettingsDialog.a_2((Activity) getContext())
                            .a(getContext().getString(com.torvenix.basecommonres.R.string.permission_requirements))
                            .b(getContext().getString(com.torvenix.basecommonres.R.string.permission_requirements_hint))
                            .c(getContext().getString(com.torvenix.basecommonres.R.string.setting))
                            .d(getContext().getString(com.torvenix.basecommonres.R.string.no))
                            .f(125)
                            .a().a();
                }
            }
        });
        //用来记录appId
        appItemVMap.values().remove(subItemV);
        // Together with the removal just above, a recycled item view ends up keyed only by the app
        // it now shows, so progress for its previous app no longer reaches it.
        appItemVMap.put(appInfo.getAppid(), subItemV);
        // Current progress and status are drawn at once, so the button is correct even before any
        // payload update arrives.
        subItemV.updateProgress(appInfo.getProgress());
        subItemV.updateStatus(appInfo);
    }


    /**
     * 更新进度条
     */
    private void updateDownloadProgress(AppInfo appInfo) {
        // A null AppInfo, or an app id with no bound view, is ignored.
        if (appInfo == null)
            return;
        BmRecommendAppItemV subItemV = appItemVMap.get(appInfo.getAppid());
        if (subItemV != null) {
            subItemV.updateProgress(appInfo.getProgress());
            subItemV.updateStatus(appInfo);
        }
    }
}
