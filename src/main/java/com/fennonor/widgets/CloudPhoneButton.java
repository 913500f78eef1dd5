/*
 * Wraps one app description as a grid entry, deciding its install state once at construction and
 * loading its icon asynchronously with Glide. installState takes 2 when the package is installed,
 * 3 when the cached AppInfo has state 5, and 1 otherwise; canDelete is true only with state 2.
 * Both the Glide target and the message handler refresh the shared HeaderAndFooterWrapper when one
 * was given. installed() and unInstalled() let callers move the state later.
 */
package com.fennonor.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syvimex.bean.AppData;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.fennonor.utils.MODInstalledAppUtils;
import com.fennonor.widgets.headerandfooter.HeaderAndFooterWrapper;

public class CloudPhoneButton implements AppData {

    private Context context;
    private AppInfoEntity cloudPhoneAppInfo;
    public Drawable icon;
    public String name;
    /**
     * Starts empty and stays empty when the constructor returns early for a missing description or
     * package.
     */
    public String packageName = "";
    public int appId;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * Left at 0 if the constructor returns early, so getInstallState can report 0 as well as 1 to
     * 3.
     */
    private int installState;
    private boolean canDelete = false;

    /**
     * Messages with what == 1 trigger an adapter refresh; other codes are ignored.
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

    public CloudPhoneButton(AppInfoEntity cloudPhoneAppInfo, Context context, HeaderAndFooterWrapper mHeaderAndFooterWrapper) {
        this.context = context;
        this.cloudPhoneAppInfo = cloudPhoneAppInfo;
        this.mHeaderAndFooterWrapper = mHeaderAndFooterWrapper;
        // An early return leaves packageName "", appId 0, installState 0, canDelete false and icon
        // null, and getName then returns "".
        if (this.cloudPhoneAppInfo == null || this.cloudPhoneAppInfo.getAndroidPackage() == null)
            return;
        // The package name is read after the null checks above, so cloudPhoneAppInfo and its
        // package are non-null here.
        this.packageName = this.cloudPhoneAppInfo.getAndroidPackage().getPackageName();
        AppPackageEntity appPackageEntity = this.cloudPhoneAppInfo.getAndroidPackage();
        if (this.cloudPhoneAppInfo.getApp() != null)
            this.appId = this.cloudPhoneAppInfo.getApp().getId();
        // The installed check goes by package name, while the cache lookup below goes by the
        // package entity's app id, so the two may describe different records.
        boolean isInstalled = MODInstalledAppUtils.isAppInstalled(appPackageEntity.getPackageName());

        AppInfo appInfo = AppCache.getAppInfoById(appPackageEntity.getAppId());
        // Installed takes precedence: an installed package whose cached AppInfo also has state 5
        // still gets state 2.
        if (isInstalled) {
            installState = 2;
            canDelete = true;
        } else if (appInfo != null && appInfo.getState() == 5) {
            installState = 3;
            canDelete = false;
        } else {
            installState = 1;
            canDelete = false;

        }


        if (this.cloudPhoneAppInfo.getApp() != null && this.cloudPhoneAppInfo.getApp().getIcon() != null) {
            // Until Glide delivers the drawable, getIcon returns null; on delivery the field is
            // set and the wrapper is asked to redraw so the new icon shows.
            SimpleTarget target = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    icon = resource;
                    if (mHeaderAndFooterWrapper != null) {
                        mHeaderAndFooterWrapper.notifyDataSetChanged();
                    }
                }
            };
            Glide.with(context)
                    .load(this.cloudPhoneAppInfo.getApp().getIcon())
                    .into(target);
        }
    }

    public int getInstallState() {
        return installState;
    }

    /**
     * Mirrors the constructor's installed branch so callers can mark the entry installed without
     * rebuilding it.
     */
    public void installed() {
        installState = 2;
        canDelete = true;
    }

    /**
     * Resets to the not-installed state, which also disables deletion.
     */
    public void unInstalled() {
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
        // The label is read from the description on each call; the public name field is not
        // consulted.
        if (cloudPhoneAppInfo == null || cloudPhoneAppInfo.getApp() == null)
            return "";
        return this.cloudPhoneAppInfo.getApp().getName();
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

        return null;
    }

    @Override
    public String getInstallText() {
        return "";
    }

    @Override
    public boolean isCanInstall() {
        // Reports true regardless of installState.
        return true;
    }
}
