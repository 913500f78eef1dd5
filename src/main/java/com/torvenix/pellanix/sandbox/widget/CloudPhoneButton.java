/*
 * Wraps one AppInfoEntity as an AppData list entry. The constructor works out the install state
 * once, from the local install check and the download lookup, and starts an asynchronous icon load
 * through Glide. When the icon arrives, or the handler gets message 1, the shared adapter redraws.
 * installed() and unInstalled() let callers change the state later. The entry is never openable,
 * loading or accelerable.
 */
package com.torvenix.pellanix.sandbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import com.syvimex.bean.AppData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;

import app.lib.base.interfaces.callback.RequestingCodeListener;
import app.lib.download.db.AppLookup;

public class CloudPhoneButton implements AppData {
    public Drawable icon;
    public int appId;
    public String name;
    public Context context;
    public RecyclerView.Adapter<?> mHeaderAndFooterWrapper;
    public AppInfoEntity cloudPhoneAppInfo;// 单个的appInfoentities子项
    public boolean canDelete = false;
    /**
     * 2 means installed, and only then is the entry deletable. 3 means the lookup listener
     * reported state 5. 1 covers every other case. It stays 0 if the constructor returns early.
     */
    public int installState;
    public String packageName = "";

    public CloudPhoneButton(AppInfoEntity cloudPhoneAppInfos, Context context, RecyclerView.Adapter<?> mHeaderAndFooterWrapper) {
        this.context = context;
        this.cloudPhoneAppInfo = cloudPhoneAppInfos;
        this.mHeaderAndFooterWrapper = mHeaderAndFooterWrapper;
        // On a null entity or package the constructor returns here. appId stays 0, packageName
        // stays "", installState stays 0 and icon stays null.
        if (this.cloudPhoneAppInfo == null || this.cloudPhoneAppInfo.getAndroidPackage() == null) {
            return;
        }
        AppPackageEntity appPackage = this.cloudPhoneAppInfo.getAndroidPackage();
        if (this.cloudPhoneAppInfo.getApp() != null)
            appId = this.cloudPhoneAppInfo.getApp().getId();
        packageName = cloudPhoneAppInfos.getAndroidPackage().getPackageName();
        boolean isInstalled = MODInstalledAppUtils.isAppInstalled(appPackage.getPackageName());
        // The lookup result may be null; the branch below tests it before reading its state.
        RequestingCodeListener requestingListener = AppLookup.getAppInfo(appPackage.getAppId());
        // The install check wins over the lookup: an installed app whose lookup state is 5 still
        // gets state 2.
        if (isInstalled) {
            installState = 2;
            canDelete = true;
        } else if (requestingListener != null && requestingListener.getState() == 5) {
            installState = 3;
            canDelete = false;
        } else {
            installState = 1;
            canDelete = false;
        }
        if (this.cloudPhoneAppInfo.getApp() != null && this.cloudPhoneAppInfo.getApp().getIcon() != null) {
            // Until this callback runs, icon is null and getIcon returns null. On arrival the
            // whole adapter is refreshed, not only this entry's row.
            Target<Drawable> target = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    icon = resource;
                    if (mHeaderAndFooterWrapper != null) {
                        mHeaderAndFooterWrapper.notifyDataSetChanged();
                    }
                }
            };
            Glide.with(context).load(this.cloudPhoneAppInfo.getApp().getIcon()).into(target);
        }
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

    @Override
    public String getName(Context context) {
        return cloudPhoneAppInfo != null && cloudPhoneAppInfo.getApp() != null ? cloudPhoneAppInfo.getApp().getName() : "";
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
            // Only message 1 triggers a redraw; any other message is ignored.
            if (msg.what == 1 && mHeaderAndFooterWrapper != null) {
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }
        }
    };

    /**
     * installed() and unInstalled() only set fields and do not notify the adapter, so the caller
     * must refresh the list itself.
     */
    public void installed() {
        installState = 2;
        canDelete = true;
    }

    public void unInstalled() {
        installState = 1;
        canDelete = false;
    }
}
