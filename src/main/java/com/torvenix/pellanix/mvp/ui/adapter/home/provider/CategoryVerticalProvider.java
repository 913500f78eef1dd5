/*
 * Binds the vertical category section of the home list: an optional title row that opens a "more"
 * page, and a column of app rows that each have a download button. The full convert fills each
 * child of the container after the first with the matching app entry and hides surplus rows. It
 * also records each app id against this adapter position in the position map shared through the
 * constructor. Each row that gets a download button is registered in appItemHMap by app id. When
 * the adapter later rebinds with an AppInfo payload, the partial convert finds that row there and
 * refreshes only its progress and status, so a full bind must come before payload updates can
 * reach a row.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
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

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述：竖版“分类专区”
 */
public class CategoryVerticalProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    /**
     * Maps an app id to the row view that currently shows it. Entries are replaced as rows are
     * rebound, and payload updates look rows up here.
     */
    private ConcurrentHashMap<Long, BmRecommendAppItemV> appItemHMap = new ConcurrentHashMap<>();
    //下载item的map列表
    private ConcurrentHashMap<Long, Integer> mDownloadPositionMap;

    /**
     * Stores the caller's map itself rather than a copy, so the positions written in convert are
     * visible to the code that passed it in.
     */
    public CategoryVerticalProvider(ConcurrentHashMap<Long, Integer> downloadPositionMap) {
        this.mDownloadPositionMap = downloadPositionMap;
    }

    @Override
    public int getItemViewType() {
        // The adapter hands items of type 304 to this provider, so this value must stay distinct
        // from the other providers' types.
        return 304;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_category_commend_v;
    }

    @Override
    public void convert(@NonNull final BaseViewHolder helper, HomeMultipleTypeModel data) {
        LinearLayout listContainer = helper.getViewOrNull(R.id.ll_container);
        LinearLayout titleLayout = helper.getViewOrNull(R.id.ll_home_template_title_container);
        if (data == null) return;

        // The title row is shown only when the title list has at least one entry, and only that
        // first entry supplies the text and the click target.
        if (data.getTitle() != null && data.getTitle().getData() != null && data.getTitle().getData().size() > 0) {
            titleLayout.setVisibility(View.VISIBLE);
            final String titleStr = data.getTitle().getData().get(0).getLeftTitle();
             if (!TextUtils.isEmpty(titleStr)) {
                helper.setText(R.id.tv_home_template_title, titleStr);
            } else {
                // Setting an empty string keeps a recycled view from showing an earlier section's
                // title.
                helper.setText(R.id.tv_home_template_title, "");
            }
            // On click the handler logs "<statisticsType>-更多" with the title, then passes the
            // title, data id and filter of the first title entry to the page at its jump URL.
            titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String jumpUrl = data.getTitle().getData().get(0).getJumpUrl();
                    int dataId = data.getTitle().getData().get(0).getDataId();
                    String filter = data.getTitle().getData().get(0).getFilter();
                    TCAgent.onEvent(getContext(), data.getStatisticsType() + "-更多", titleStr);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", titleStr);
                    bundle.putInt("manage_dataid", dataId);
                    bundle.putString("jump_common_list_filter", filter);
                    PageJumpUtil.jumpToPage(getContext(), jumpUrl, bundle);
                }
            });
        } else {
            // Without title data the whole title row is removed from the layout.
            titleLayout.setVisibility(View.GONE);
        }


        if (data.getHomeAppInfoDatas() != null) {
            int gameCount = data.getHomeAppInfoDatas().size();
            // Child 0 is skipped, and child i shows app entry i-1. For example, with 4 children
            // and 2 apps, children 1 and 2 show entries 0 and 1 and child 3 is hidden.
            for (int i = 1; i < listContainer.getChildCount(); i++) {
                BmRecommendAppItemV appItemV = (BmRecommendAppItemV) listContainer.getChildAt(i);
                int appInfoIndex = i - 1;
                if (appInfoIndex < gameCount) {
                    if (appItemV != null) {
                        appItemV.setVisibility(View.VISIBLE);
                        // An entry whose app is null gets no position record, but its row is still
                        // bound below.
                        AppEntity appEntity = data.getHomeAppInfoDatas().get(appInfoIndex).getApp();
                        if (appEntity != null) {
                            //存入下载item列表
                            mDownloadPositionMap.put((long) appEntity.getId(), helper.getAdapterPosition());
                        }
                        // Binding goes through initAppItemV, which skips null entries.
                        initAppItemV(appItemV, data, appInfoIndex);
                    }
                } else {
                    if (appItemV != null)
                        appItemV.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, HomeMultipleTypeModel data, @NotNull List<?> payloads) {
        try {
            // Only the first payload is used. A payload of another type, or a null, is logged and
            // the row is left unchanged.
            AppInfo appInfo = (AppInfo) payloads.get(0);
            updateDownloadProgress(appInfo);
        } catch (ClassCastException | NullPointerException e) {
            BmLogUtils.eTag("CategoryVerticalDownload", e);
        }
    }

    private void initAppItemV(BmRecommendAppItemV appItemV, HomeMultipleTypeModel model, int index) {
        // A null entry skips binding, so the row keeps whatever it showed before.
        if (model.getHomeAppInfoDatas().get(index) != null)
            setAppItemV(appItemV, model.getHomeAppInfoDatas().get(index), model.getStatisticsType());
    }

    private void setAppItemV(final BmRecommendAppItemV appItemV, final BmHomeAppInfoEntity BmHomeAppInfoEntity, final String statisticsType) {
        // The entity's prepared download info is used when present.
        AppInfo downLoadAppInfo = BmHomeAppInfoEntity.getDownloadAppInfo();
        //当下载的appInfo为null时重新生成进行下载
        if (downLoadAppInfo == null && BmHomeAppInfoEntity.getApp() != null && BmHomeAppInfoEntity.getAndroidPackage() != null) {
            // Otherwise one is built from the package, name, icon and start mode, and
            // installUpdate is given whether that package is already installed.
            downLoadAppInfo = BuildAppInfoBiz.initAppInfo(BmHomeAppInfoEntity.getAndroidPackage(),
                    BmHomeAppInfoEntity.getApp().getName(),
                    BmHomeAppInfoEntity.getApp().getIcon(),
                    BmHomeAppInfoEntity.getApp().getStartMode());
            boolean isInstalled = MODInstalledAppUtils.isAppInstalled(downLoadAppInfo.getApppackagename());
            GetAppListUtils.installUpdate(getContext(), downLoadAppInfo, isInstalled);
        }
        // The download button is shown only when some AppInfo exists, whether prepared or built.
        if (downLoadAppInfo != null) {
            appItemV.getDownBtn().setVisibility(View.VISIBLE);
            final AppInfo finalDownLoadAppInfo = downLoadAppInfo;
            initDownloadProgress(finalDownLoadAppInfo, appItemV, BmHomeAppInfoEntity.getApp().getJumpUrl(), statisticsType);
        } else {
            appItemV.getDownBtn().setVisibility(View.GONE);
        }

        if (BmHomeAppInfoEntity.getApp() != null) {
            appItemV.setAppIcon(BmHomeAppInfoEntity.getApp().getIcon());
            appItemV.setAppName(BmHomeAppInfoEntity.getApp().getName());
        }
        appItemV.setTagImage(BmHomeAppInfoEntity.getAppCornerMarks());

        // The download count defaults to 0 and the size to "" when the count or package data is
        // missing.
        int downloadNum = 0;
        if (BmHomeAppInfoEntity.getAppCount() != null)
            downloadNum = BmHomeAppInfoEntity.getAppCount().getDownloadNum();
        String apkSize = "";
        if (BmHomeAppInfoEntity.getAndroidPackage() != null) {
            apkSize = BmHomeAppInfoEntity.getAndroidPackage().getSizeStr();
        }
        appItemV.addKeyWord(BmHomeAppInfoEntity.getTags(), downloadNum, apkSize);

        final String summary;
        if (BmHomeAppInfoEntity.getApp() == null) summary = "";
        else summary = BmHomeAppInfoEntity.getApp().getSummary();
        // The first tag's name serves as the game type, and an empty string is used when there are
        // no tags.
        if (BmHomeAppInfoEntity.getTags() != null && BmHomeAppInfoEntity.getTags().size() > 0)
            appItemV.setIntroduceLayout(BmHomeAppInfoEntity.getAppKeywords(), BmHomeAppInfoEntity.getTags().get(0).getName(), summary);
        else
            appItemV.setIntroduceLayout(BmHomeAppInfoEntity.getAppKeywords(), "", summary);

        // The click handler does nothing when the entity has no app.
        appItemV.getParentLayot().setOnClickListener(v -> {
            if (BmHomeAppInfoEntity.getApp() == null) return;
            TCAgent.onEvent(getContext(), statisticsType + "-进入应用详情", BmHomeAppInfoEntity.getApp().getName());
            Bundle bundle = new Bundle();
            bundle.putString("appId", String.valueOf(BmHomeAppInfoEntity.getApp().getId()));
            PageJumpUtil.jumpToPage(getContext(), BmHomeAppInfoEntity.getApp().getJumpUrl(), bundle);
            // After opening the detail page, the view is recorded with an empty first argument,
            // the section type, the app id and the name.
            UserBaseDatas.getInstance().gameInfo(getContext(), "", statisticsType, String.valueOf(BmHomeAppInfoEntity.getApp().getId()), BmHomeAppInfoEntity.getApp().getName());
        });
    }

    /**
     * Sets the button's click handling, registers the row under the app id, and draws the current
     * progress and status right away.
     */
    private void initDownloadProgress(final AppInfo info, final BmRecommendAppItemV subItemV, String jumpUrl, final String statisticsType) {
        subItemV.setOnButtonListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 状态为已安装时，确认应用是否已被卸载
                if (info.getAppstatus() == 2) {
                    // Both install checks must report the package as missing before the app counts
                    // as uninstalled.
                    boolean appInstalled = AppUtil.isInstalled(getContext(), info.getApppackagename());
                    boolean appInstalled2 = MODInstalledAppUtils.isAppInstalled(info.getApppackagename());
                    // In that case the status is reset to 0, a sticky event carrying the info is
                    // posted, and the click ends without starting a download.
                    if (!appInstalled && !appInstalled2) {
                        BMToast.show(getContext(), "发现您已经卸载该应用，请重新安装");
                        info.setAppstatus(0);
                        EventBus.getDefault().postSticky(new NotifyExceptionEvent(info));
                        return;
                    }
                }
                // When this call returns true, the click is logged and the download starts with
                // the row's button. Otherwise a settings dialog is built from the permission
                // strings and shown.
                if (EasyPermissions.a(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    TCAgent.onEvent(getContext(), statisticsType + "-点击下载", info.getAppname());
                    BuildAppInfoBiz.startDownload(getContext(), info, subItemV.getDownBtn(), jumpUrl);
                } else {
                    new AppSettingsDialog.a_2((Activity) getContext())
                            .a(getContext().getString(com.torvenix.basecommonres.R.string.permission_requirements))
                            .b(getContext().getString(com.torvenix.basecommonres.R.string.permission_requirements_hint))
                            .c(getContext().getString(com.torvenix.basecommonres.R.string.setting))
                            .d(getContext().getString(com.torvenix.basecommonres.R.string.no))
                            .f(125)
                            .a()
                            .a();
                }
            }
        });
        // A recycled row may still be registered under another app. Removing it first keeps that
        // app's updates off this row. For example, a row that showed app 7 and is now bound to app
        // 9 loses key 7 and gains key 9.
        appItemHMap.values().remove(subItemV);
        appItemHMap.put(info.getAppid(), subItemV);
        // The current progress is painted immediately, so the row is correct before any payload
        // update arrives.
        subItemV.updateProgress(info.getProgress());
        subItemV.updateStatus(info);
    }

    //当前item逻辑处理
    private void updateDownloadProgress(AppInfo info) {
        // Updates for apps with no registered row are dropped.
        if (info == null) return;
        BmRecommendAppItemV appItemV = appItemHMap.get(info.getAppid());
        if (appItemV != null) {
            appItemV.updateProgress(info.getProgress());
            appItemV.updateStatus(info);
        }
    }
}
