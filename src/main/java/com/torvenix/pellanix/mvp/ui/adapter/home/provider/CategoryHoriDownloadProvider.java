/*
 * Binds a row of horizontal app cards with download buttons. convert shows one BmRecommendAppItemH
 * child of parentLayout per app entry and hides the extra children. It records each app id against
 * the holder's adapter position in the map passed to the constructor, and initAppItemH fills each
 * card's icon, name, detail click and download button. Each card with a package is kept in
 * appItemHMap by app id, so a partial refresh carrying an AppInfo payload updates only that card's
 * progress and status.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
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
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmRecommendAppItemH;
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

public class CategoryHoriDownloadProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    /**
     * Card per app id. Entries are only put, never removed, and a later bind of the same id
     * replaces the earlier card.
     */
    private ConcurrentHashMap<Long, BmRecommendAppItemH> appItemHMap = new ConcurrentHashMap<>();
    /**
     * Received from the creator of this provider; this class only writes to it.
     */
    private ConcurrentHashMap<Long, Integer> mDownloadPositionMap;

    public CategoryHoriDownloadProvider(ConcurrentHashMap<Long, Integer> mDownloadPositionMap) {
        this.mDownloadPositionMap = mDownloadPositionMap;
    }

    @Override
    public int getItemViewType() {
        return 303;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_recommend_new;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel item) {

        // The number of card slots is fixed by the layout, not by the data. With 4 children and 6
        // entries, slots 0 to 3 show entries 0 to 3 and entries 4 and 5 are not shown; with 3
        // entries, slot 3 is hidden.
        LinearLayout parentLayout = (LinearLayout) helper.getViewOrNull(R.id.parentLayout);
        if (item == null || item.getHomeAppInfoDatas() == null) {
            return;
        }
        int size = item.getHomeAppInfoDatas().size();
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            View verticalAppLayout = parentLayout.getChildAt(i);
            if (i < size) {
                if (verticalAppLayout != null) {
                    verticalAppLayout.setVisibility(View.VISIBLE);
                    AppEntity appEntity = item.getHomeAppInfoDatas().get(i).getApp();
                    if (appEntity != null) {
                        // Key is the app id widened to long, value is the holder's adapter
                        // position at bind time. Entries without an app are not recorded.
                        mDownloadPositionMap.put((long) appEntity.getId(), helper.getAdapterPosition());
                    }
                    // initAppItemH casts the child to BmRecommendAppItemH, so every child of
                    // parentLayout must be of that type.
                    initAppItemH(parentLayout, item, i);
                }
            } else {
                if (verticalAppLayout != null) {
                    verticalAppLayout.setVisibility(View.GONE);
                }
            }

        }

    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, HomeMultipleTypeModel item, @NotNull List<?> payloads) {
        // The payload is expected to be an AppInfo at index 0. A wrong type or a null is logged,
        // and the card keeps its current progress and status.
        super.convert(helper, item, payloads);
        try {
            AppInfo appInfo = (AppInfo) payloads.get(0);
            updateDownloadProgress(appInfo);
        } catch (ClassCastException | NullPointerException e) {
            BmLogUtils.eTag("CategoryHoriDownload", e);
        }
    }

    private void initAppItemH(LinearLayout parentLayout, HomeMultipleTypeModel item, int i) {
        BmRecommendAppItemH bmRecommendAppItemH = (BmRecommendAppItemH) parentLayout.getChildAt(i);
        bmRecommendAppItemH.setDownBtn("3");
        BmHomeAppInfoEntity bmHomeAppInfoEntity = item.getHomeAppInfoDatas().get(i);
        AppEntity app = item.getHomeAppInfoDatas().get(i).getApp();
        AppPackageEntity appPackage = item.getHomeAppInfoDatas().get(i).getAndroidPackage();
        // Without an app or a package, only the download button is hidden. The icon, name and
        // detail click below are still set when the app is present.
        if (app == null || appPackage == null) {
            bmRecommendAppItemH.getBtn().setVisibility(View.GONE);

        } else {
            // A new AppInfo is built on every bind from the package plus the app's name, icon and
            // start mode. The button listener and appItemHMap both use this instance.
            AppInfo mAppInfo = BuildAppInfoBiz.initAppInfo(appPackage, app.getName(), app.getIcon(), app.getStartMode());
            // Passed to installUpdate as whether the package is installed according to
            // MODInstalledAppUtils.
            final boolean local = MODInstalledAppUtils.isAppInstalled(mAppInfo.getApppackagename());
            //根据APP状态，修改item UI
            GetAppListUtils.installUpdate(getContext(), mAppInfo, local);

            bmRecommendAppItemH.setOnButtonListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // When the status is 2, both install checks run again. If neither finds the
                    // package, the status is reset to 0, a sticky NotifyExceptionEvent is posted
                    // and the click ends without a download.
                    if (mAppInfo.getAppstatus() == 2) {
                        boolean installed = AppUtil.isInstalled(getContext(), mAppInfo.getApppackagename());
                        boolean appInstalled = MODInstalledAppUtils.isAppInstalled(mAppInfo.getApppackagename());
                        if (!installed && !appInstalled) {
                            BMToast.show(getContext(), "发现您已经卸载该应用，请重新安装");
                            mAppInfo.setAppstatus(0);
                            EventBus.getDefault().postSticky(new NotifyExceptionEvent(mAppInfo));
                            return;
                        }
                    }
                    // When the check on WRITE_EXTERNAL_STORAGE passes, the click logs an event and
                    // starts the download through the card's button. Otherwise the context is cast
                    // to Activity for the dialog, so the provider must run in an Activity.
                    if (EasyPermissions.a(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        TCAgent.onEvent(getContext(), "横排带下载-点击下载", app.getName());
                        BuildAppInfoBiz.startDownload(getContext(), mAppInfo, bmRecommendAppItemH.getBtn(), app.getJumpUrl());
                    } else {
                        // Storage permission missing: offer the app settings
                        new AppSettingsDialog.a_2((Activity) getContext()).a(getContext().getString(com.torvenix.basecommonres.R.string.permission_requirements)).b(getContext().getString(com.torvenix.basecommonres.R.string.permission_requirements_hint)).c(getContext().getString(com.torvenix.basecommonres.R.string.setting)).d(getContext().getString(com.torvenix.basecommonres.R.string.no)).f(125).a().a();
                    }
                }
            });

            // The card is registered only after its listener is set. Progress and status are then
            // applied from the fresh AppInfo, so a rebound card shows the current state at once.
            appItemHMap.put(mAppInfo.getAppid(), bmRecommendAppItemH);
            bmRecommendAppItemH.updateProgress(mAppInfo.getProgress());
            bmRecommendAppItemH.updateStatus(mAppInfo);
        }
        // Without an app, the icon, name, corner mark and detail click are not set, so a recycled
        // card keeps what an earlier bind put there.
        if (app == null || bmHomeAppInfoEntity == null) return;
        bmRecommendAppItemH.setIcon(app.getIcon());
        bmRecommendAppItemH.setAppCornerMark(bmHomeAppInfoEntity.getAppCornerMarks());
        bmRecommendAppItemH.setName(app.getName());
        // A detail tap logs "<statisticsType>-进入应用详情" with the app name, opens the app's jump URL
        // with its id as a string under "appId", and reports the open to UserBaseDatas.
        bmRecommendAppItemH.setOnClickListener(v -> {
            BmLogUtils.aTag("SY", item.getStatisticsType() + "-进入应用详情" + app.getName());
            TCAgent.onEvent(getContext(), item.getStatisticsType() + "-进入应用详情", app.getName());
            Bundle bundle = new Bundle();
            bundle.putString("appId", String.valueOf(app.getId()));
            PageJumpUtil.jumpToPage(getContext(), app.getJumpUrl(), bundle);
            UserBaseDatas.getInstance().gameInfo(getContext(), "", item.getStatisticsType(), String.valueOf(app.getId()), app.getName());
        });

    }

    private void updateDownloadProgress(AppInfo appInfo) {
        if (appInfo == null) return;
        // A progress event for an app that no bound card has registered finds nothing and is
        // ignored.
        BmRecommendAppItemH bmRecommendAppItemH = appItemHMap.get(appInfo.getAppid());
        if (bmRecommendAppItemH != null) {
            bmRecommendAppItemH.updateProgress(appInfo.getProgress());
            bmRecommendAppItemH.updateStatus(appInfo);
        }
    }
}
