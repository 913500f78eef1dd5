/*
 * Represents a list of Google apps as one grid entry whose install state sums up the whole list.
 * The constructor scans googleAppInfos, takes the com.google.android.gms entry as the
 * representative for name, version and icon, and folds every entry into state 1, 2 or 3 with a
 * matching label and canDelete. The click listener repeats the scan with MODInstalledAppUtils and
 * opens the GoogleAppsUtils dialog with 101 for update or 102 for install. freshProgress and
 * freshComplete rewrite the label from download progress and post to the handler, which refreshes
 * the shared HeaderAndFooterWrapper.
 */
package com.fennonor.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syvimex.bean.AppData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.util.GoogleAppsUtils;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.shahe.d.core.VirtualCore;
import com.fennonor.utils.MODInstalledAppUtils;
import com.fennonor.widgets.headerandfooter.HeaderAndFooterWrapper;

import java.io.File;
import java.util.List;

public class GoogleInstallButton implements AppData {

    private Context context;
    private AppInfoEntity googleAppInfo;
    public String packageName;
    public String name;
    private List<AppInfoEntity> googleAppInfos;
    public Drawable icon;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private String installText = "";
    private boolean canDelete = false;
    /**
     * Version code of the gms entry parsed from its string form; it stays 0 when no gms entry is
     * seen.
     */
    private int updateVersion;
    /**
     * Defaults to 1, but installText is only set by the switch, so an early constructor return
     * leaves state 1 with an empty label.
     */
    private int installState = 1;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * created the button; the fresh methods post what == 1 here to refresh the wrapper.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (mHeaderAndFooterWrapper != null) {
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                }
            }
        }
    };

    public GoogleInstallButton(List<AppInfoEntity> googleAppInfos, AppInfoEntity googleAppInfo, Context context, HeaderAndFooterWrapper mHeaderAndFooterWrapper) {
        this.context = context;
        this.googleAppInfo = googleAppInfo;
        this.googleAppInfos = googleAppInfos;
        this.mHeaderAndFooterWrapper = mHeaderAndFooterWrapper;
        if (googleAppInfos == null)
            return;
        // Folds the list into one state: any entry not installed or not cached sets 1 and stops,
        // an entry newer than its cached version sets 3, and 3 is never lowered back to 2.
        // Example: [installed v10 cached 10, installed v5 cached 4] gives 2 then 3; adding a third
        // up-to-date entry keeps 3.
        int newState = 1;
        for (AppInfoEntity info : googleAppInfos) {
            // A null entry or package returns from the whole constructor, skipping the switch and
            // the icon load.
            if (info == null || info.getAndroidPackage() == null)
                return;
            try {

                if ("com.google.android.gms".equals(info.getAndroidPackage().getPackageName())) {
                    this.googleAppInfo = info;
                    updateVersion = Integer.valueOf(info.getAndroidPackage().getVersionCode());
                    packageName = info.getAndroidPackage().getPackageName();
                    name = info.getApp().getName();
                }
                int version = Integer.valueOf(info.getAndroidPackage().getVersionCode());
                // Installed here means VirtualCore.get() is non-null and returns installed-app
                // info for the package.
                boolean isInstalled = VirtualCore.get() != null && VirtualCore.get().getInstalledAppInfo(info.getAndroidPackage().getPackageName(), 0) != null;
                AppInfo appInfo = AppCache.getAppInfoById(info.getAndroidPackage().getAppId());
                if (isInstalled && appInfo != null) {
                    // The server version code, parsed as an int, is compared against the cached
                    // versioncode; equal or lower counts as up to date.
                    if (version > appInfo.getVersioncode()) {
                        newState = 3;
                    } else {
                        if (newState != 3)
                            newState = 2;
                    }
                } else {
                    newState = 1;
                    break;
                }
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
                newState = 1;
                break;
            }
        }
        // The same state-to-label and canDelete mapping as setInstallState, so both paths stay
        // consistent.
        switch (newState) {
            case 3:
                installText = "有更新";
                installState = 3;
                canDelete = true;
                break;
            case 2:
                installText = "已安装";
                installState = 2;
                canDelete = true;
                break;
            case 1:
                installText = "立即安装";
                installState = 1;
                canDelete = false;
                break;
        }

        SimpleTarget target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                icon = resource;
                if (mHeaderAndFooterWrapper != null) {
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                }
            }
        };
        // googleAppInfo is the gms entry when one was found, otherwise the entry passed in; its
        // getApp() must be non-null here.
        Glide.with(context)
                .load(this.googleAppInfo.getApp().getIcon())
                .into(target);
    }


    /**
     * Values other than 1 to 3 are stored but leave the label and canDelete unchanged.
     */
    public void setInstallState(int installState) {
        this.installState = installState;
        if (installState == 1) {
            installText = "立即安装";
            canDelete = false;
        } else if (installState == 2) {
            installText = "已安装";
            canDelete = true;
        } else if (installState == 3) {
            installText = "有更新";
            canDelete = true;
        }
    }

    /**
     * Same result as setInstallState(2) without the branch.
     */
    public void installed() {
        installText = "已安装";
        installState = 2;
        canDelete = true;
    }

    public int getInstallState() {
        return installState;
    }

    public void unInstalled() {
        installText = "立即安装";
        installState = 1;
        canDelete = false;
    }

    @Override
    public boolean canReorder() {
        return true;
    }

    @Override
    public boolean isFirstOpen() {
        return false;
    }

    @Override
    public boolean canDelete() {
        return canDelete;
    }

    @Override
    public boolean canCreateShortcut() {
        return true;
    }

    @Override
    public boolean canLaunch() {
        return true;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getName(Context context) {
        if (googleAppInfo == null || googleAppInfo.getApp() == null)
            return "";
        return this.googleAppInfo.getApp().getName();
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean isShowTestFlag() {
        return false;
    }

    @Override
    public View.OnClickListener getInstallListener() {

        // Rescans the list on each click, using MODInstalledAppUtils rather than VirtualCore; it
        // may replace googleAppInfo and updateVersion but never changes installState or the label.
        return view -> {
            int newState = 1;
            boolean isInstalled = false;
            // A null googleAppInfos skips the scan and opens the install dialog, as below.
            if (googleAppInfos == null) {
                showUpdateGoogleDialog(102);
                return;
            }
            for (AppInfoEntity info : googleAppInfos) {
                // A null entry or package ends the click with no dialog at all.
                if (info == null || info.getAndroidPackage() == null)
                    return;
                try {
                    if ("com.google.android.gms".equals(info.getAndroidPackage().getPackageName())) {
                        this.googleAppInfo = info;
                        updateVersion = Integer.valueOf(info.getAndroidPackage().getVersionCode());
                    }
                    int version = Integer.valueOf(info.getAndroidPackage().getVersionCode());
                    isInstalled = MODInstalledAppUtils.isAppInstalled(info.getAndroidPackage().getPackageName());
                    AppInfo appInfo = AppCache.getAppInfoById(info.getAndroidPackage().getAppId());
                    if(isInstalled && appInfo != null) {
                        if (version > appInfo.getVersioncode()) {
                            newState = 3;
                        } else {
                            if (newState != 3)
                                newState = 2;
                        }
                    } else {
                        isInstalled = false;
                        newState = 1;
                        break;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    isInstalled = false;
                    newState = 1;
                    break;
                }
            }


            // isInstalled ends true only when every entry passed, because any failure sets it
            // false and breaks. Example: all installed, at least two entries, one outdated gives
            // 101; all current gives no dialog; a one-entry or empty list, or any missing app,
            // gives 102.
            if (isInstalled && googleAppInfos != null && googleAppInfos.size() >= 2) {
                if (newState == 3)//显示更新
                    showUpdateGoogleDialog(101);
            } else {
                showUpdateGoogleDialog(102);
            }
        };
    }

    @Override
    public String getInstallText() {
        return installText;
    }

    @Override
    public boolean isCanInstall() {

        // Installability depends only on the representative entry having a download URL.
        if (googleAppInfo != null && googleAppInfo.getAndroidPackage() != null && googleAppInfo.getAndroidPackage().getDownloadUrl() != null)
            return true;
        else
            return false;
    }


    /**
     * 显示谷歌组件更新/安装对话框
     *
     * @param reqCode 101更新 102安装
     */
    private void showUpdateGoogleDialog(int reqCode) {
        GoogleAppsUtils.showUpdateGoogleDialog(updateVersion, reqCode, googleAppInfo, context, googleAppInfos, false);
    }


    /**
     * 下载谷歌 依赖项
     *
     * @param tag 101:更新 102:安装
     */
    private void downGoogleApp(int tag) {
        // Forwards the tag and the full list, so every entry is handed to the download helper.
        GoogleAppsUtils.downloadGoogleApps(tag, googleAppInfos);
    }

    /**
     * Marks the entry installed and refreshes the adapter through the handler.
     */
    private void setDownComplete() {
        setInstallState(2);
        handler.sendEmptyMessage(1);
    }

    /**
     * Only disPro appears in the label; for disPro 45 the text becomes "45% 安装中".
     */
    public void freshProgress(int totalPro, int disPro) {
        installText = disPro + "% 安装中";
        handler.sendEmptyMessage(1);
    }

    /**
     * A null file means failure: state goes to 1 and canDelete to false, then the label set there
     * is replaced by the failure text before the refresh is posted.
     */
    public void freshComplete(File file) {
        if (file != null) {
            setDownComplete();
        } else {
            setInstallState(1);
            installText = "安装失败";
            handler.sendEmptyMessage(1);
        }
    }
}
