/*
 * Turns a list of Google app entries into one combined AppData list entry. The constructor scans
 * every entry and derives a shared state: 1 install, 2 installed, 3 update. The
 * com.google.android.gms entry becomes the displayed one, and its icon is loaded through Glide.
 * The click listener scans again against local installs and opens the Google update dialog on page
 * 102 or 101. Download callbacks rewrite the text and state, then post message 1 so the handler
 * refreshes the shared adapter.
 */
package com.torvenix.pellanix.sandbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvimex.bean.AppData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;
import com.torvenix.pellanix.sandbox.utils.GoogleAppsUtils;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.torvenix.downframework.data.entity.AppInfo;
import com.sandbox.joke.d.core.SandBoxCore;

import app.lib.download.db.AppLookup;

import java.io.File;
import java.util.List;

/**
 * google 安装按钮
 */
public class GoogleInstallButton implements AppData {

    /**
     * Parsed version code of the gms entry, handed to the update dialog.
     */
    public int updateVersion;
    public Drawable icon;
    public String name;
    public Context context;
    public RecyclerView.Adapter<?> mHeaderAndFooterWrapper;
    public AppInfoEntity googleAppInfo;// 展示的对象
    public List<AppInfoEntity> googleAppInfos;// 展示的对象
    public String installText = "";
    public boolean canDelete = false;
    /**
     * 1, 2 and 3 match the texts set in setInstallState.
     */
    public int installState = 1;
    public String packageName;


    public GoogleInstallButton(List<AppInfoEntity> googleAppInfos,AppInfoEntity googleAppInfo, Context context, RecyclerView.Adapter<?> mHeaderAndFooterWrapper) {

        this.context = context;
        this.googleAppInfo = googleAppInfo;
        this.googleAppInfos = googleAppInfos;
        this.mHeaderAndFooterWrapper = mHeaderAndFooterWrapper;

        // A null list returns before any state or icon work. installText stays "", installState
        // stays 1 and icon stays null.
        if(googleAppInfos == null)return;

        int tempType = 1; //1表示安装   2：已安装  3：更新

        // Every entry must be installed in the sandbox and known to AppLookup, otherwise the
        // result becomes 1 and the scan stops. Once 3 is reached it is never lowered to 2.
        // Example: entry A has net version 10 against local 9, giving 3; entry B has 5 against 5
        // and leaves 3 in place.
        for (AppInfoEntity appInfoEntity :googleAppInfos){

            // A null entry or package leaves the whole constructor. The state switch and the icon
            // load are skipped, but gms fields recorded earlier in the scan are kept.
            if (appInfoEntity == null || appInfoEntity.getAndroidPackage() == null) {
                return;
            }

            try {
                // Replaces the passed-in googleAppInfo, so the name, icon and dialog data come
                // from the gms entry whenever the list has one.
                if("com.google.android.gms".equals( appInfoEntity.getAndroidPackage().getPackageName())){
                    this.googleAppInfo = appInfoEntity;
                    this.updateVersion = Integer.parseInt(appInfoEntity.getAndroidPackage().getVersionCode());
                    packageName = appInfoEntity.getAndroidPackage().getPackageName();
                    this.name = appInfoEntity.getApp().getName();
                }
                int netVersion = Integer.parseInt(appInfoEntity.getAndroidPackage().getVersionCode());
                boolean isSandboxInstalled = SandBoxCore.get() != null
                        && SandBoxCore.get().getInstalledAppInfo(appInfoEntity.getAndroidPackage().getPackageName(), 0) != null;
                AppInfo appInfo = AppLookup.getAppInfo(appInfoEntity.getAndroidPackage().getAppId());
                if(isSandboxInstalled && appInfo != null){
                    if(netVersion > appInfo.getVersioncode()){
                        tempType = 3;
                    }else if(tempType != 3){
                        tempType = 2;
                    }
                }else {
                    tempType = 1;
                    break;
                }
            }catch (NumberFormatException e){
                e.printStackTrace();
                tempType = 1;
                break;
            }catch (NullPointerException e){
                e.printStackTrace();
                tempType = 1;
                break;
            }
        }


        // tempType only ever holds 1, 2 or 3, so exactly one case runs.
        switch (tempType){
            case 1:
                this.installText = "安装";
                this.installState = 1;
                this.canDelete = false;
                break;
            case 2:
                this.installText = "已装";
                this.installState = 2;
                this.canDelete = true;
                break;
            case 3:
                this.installText = "更新";
                this.installState = 3;
                this.canDelete = true;
                break;
        }

        Target<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                icon = resource;
                if (mHeaderAndFooterWrapper != null) {
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                }
            }
        };
        // The icon comes from whichever entry googleAppInfo now holds. getIcon returns null until
        // the callback fires, and then the whole adapter redraws.
        Glide.with(context).load(this.googleAppInfo.getApp().getIcon()).into(target);
    }

    @Override
    public boolean canDelete() {
        return canDelete;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    public int getInstallState() {
        return installState;
    }

    public String getInstallText() {
        return installText;
    }

    @Override
    public String getName(Context context) {
        return googleAppInfo != null && googleAppInfo.getApp() != null ? googleAppInfo.getApp().getName() : "";
    }

    @Override
    public boolean canAccelerate() {
        return false;
    }

    @Override
    public int getAccelerateSize() {
        return 0;
    }

    @Override
    public boolean isOpenState() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && mHeaderAndFooterWrapper != null) {
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }
        }
    };

    public void installed() {
        this.installText = "已装";
        this.installState = 2;
        this.canDelete = true;
    }

    public void unInstalled() {
        this.installText = "安装";
        this.installState = 1;
        this.canDelete = false;
    }

    public View.OnClickListener getInstallListener() {
        // This scan uses MODInstalledAppUtils rather than the sandbox check, and catches only
        // NumberFormatException. It runs again on every click, so the result follows the current
        // install state.
        return view -> {

            boolean isInstalled = false;
            int tempType = 1; //1表示安装   2：已安装  3：更新
            // A null list skips the scan and opens the install page, as below.
            if (googleAppInfos == null) {
                showUpdateGoogleDialog(102);
                return;
            }

            for (AppInfoEntity appInfoEntity :googleAppInfos){

                if (appInfoEntity == null || appInfoEntity.getAndroidPackage() == null) {
                    // A null entry or package ends the click without showing any dialog.
                    return;
                }

                try {
                    if("com.google.android.gms".equals( appInfoEntity.getAndroidPackage().getPackageName())){
                        this.googleAppInfo = appInfoEntity;
                        this.updateVersion = Integer.parseInt(appInfoEntity.getAndroidPackage().getVersionCode());
                    }
                    int netVersion = Integer.parseInt(appInfoEntity.getAndroidPackage().getVersionCode());
                    isInstalled = MODInstalledAppUtils.isAppInstalled(appInfoEntity.getAndroidPackage().getPackageName());
                    AppInfo appInfo = AppLookup.getAppInfo(appInfoEntity.getAndroidPackage().getAppId());

                    if(isInstalled && appInfo != null){
                        if(netVersion > appInfo.getVersioncode()){
                            tempType = 3;
                        }else if(tempType != 3){
                            tempType = 2;
                        }
                    }else {
                        isInstalled = false;
                        tempType = 1;
                        break;
                    }
                }catch (NumberFormatException e){
                    e.printStackTrace();
                    isInstalled = false;
                    tempType = 1;
                    break;
                }
            }


            // Page 102 is shown when an entry is missing or the list has fewer than two entries.
            // Page 101 is shown when all entries are present and at least one is newer online.
            // When everything is present and current (state 2), nothing is shown. Example: two
            // entries, both installed, each with equal net and local versions: no dialog.
            if(!isInstalled || googleAppInfos == null || googleAppInfos.size()<2){
                //表示未安装
                showUpdateGoogleDialog(102);
            } else if(tempType == 3){
                //表示有更新
                showUpdateGoogleDialog(101);
            }
        };
    }


    /**
     * Reached only from freshComplete on a successful download.
     */
    private void setDownComplete() {
        setInstallState(2);
        handler.sendEmptyMessage(1);
    }

    /**
     * Only installText changes and the state stays the same. The message makes the adapter redraw
     * on the handler's thread.
     */
    public void freshProgress(int p, int appId) {
        this.installText = appId + "% 安装中";
        handler.sendEmptyMessage(1);
    }

    public void freshComplete(File file) {
        // A null file counts as a failed download: the state goes back to 1 with a failure text.
        // Any other file moves to state 2.
        if (file != null) {
            setDownComplete();
        } else {
            setInstallState(1);
            this.installText = "安装失败";
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * True only when the displayed entry has a package with a download URL.
     */
    public boolean isCanInstall() {
        return googleAppInfo != null && googleAppInfo.getAndroidPackage()
                != null && googleAppInfo.getAndroidPackage()
                .getDownloadUrl() != null;
    }

    public boolean isShowTestFlag() {
        return false;
    }



    private void downGoogleApp(int appId) {
        GoogleAppsUtils.downloadGoogleApps(appId, googleAppInfos);
    }

    /**
     * All dialog arguments come from the fields; the last two flags are always false and true.
     */
    private void showUpdateGoogleDialog(int page) {
        GoogleAppsUtils.showUpdateGoogleDialog(updateVersion, page, googleAppInfo, context, googleAppInfos, false, true);
    }

    /**
     * A value outside 1 to 3 is stored, but installText and canDelete stay as they were.
     */
    public void setInstallState(int installState) {
        this.installState = installState;
        if (installState == 1) {
            this.installText = "安装";
            this.canDelete = false;
        } else if (installState == 2) {
            this.installText = "已装";
            this.canDelete = true;
        } else if (installState == 3) {
            this.installText = "更新";
            this.canDelete = true;
        }
    }
}
