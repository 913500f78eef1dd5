package com.torvenix.downframework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.ApkUninstallReportEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.InstallAcceleratorEvent;
import com.torvenix.downframework.data.entity.InstallAppEvent;
import com.torvenix.downframework.data.entity.UnInstallAppEvent;
import com.torvenix.downframework.manage.BMDownloadManager;
import com.torvenix.downframework.service.BMDownloadService;

import org.greenrobot.eventbus.EventBus;

import app.core.base.config.AppConfig;

/**
 * Follows installs and uninstalls of the apps in the download list: marks the entry installed (app
 * status 2) or not (0) and tells the screens through the event bus; so too for the network accelerator.
 */
public class BMPackageReceiver extends BroadcastReceiver {

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() == null) {
            return;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        if (AppConfig.gameAcceleratorPackage.equals(packageName)) {
            // the network accelerator that overseas games start through: the start page shows it installed or not
            EventBus.getDefault().post(new InstallAcceleratorEvent(Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())));
        }
        AppInfo appInfo = findByPackage(BMDownloadService.getDownloadManager(context), packageName);
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            if (appInfo != null) {
                appInfo.setAppstatus(2);
                AppCache.updateAppStatus(appInfo);
                EventBus.getDefault().post(new InstallAppEvent(appInfo));
            }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            if (appInfo != null) {
                appInfo.setAppstatus(0);
                AppCache.updateAppStatus(appInfo);
                EventBus.getDefault().post(new ApkUninstallReportEvent(String.valueOf(appInfo.getAppid()), packageName));
            }
            EventBus.getDefault().post(new UnInstallAppEvent(appInfo));
        }
    }

    private static AppInfo findByPackage(BMDownloadManager manager, String packageName) {
        for (AppInfo info : manager.getDownloadInfoList()) {
            if (packageName.equals(info.getApppackagename())) {
                return info;
            }
        }
        return null;
    }
}
