/*
 * Handles a tap on a list download button. It first checks an item whose status is 2 against both
 * the system and the MOD store. If it is installed in neither, it shows a toast, resets the status
 * to 0, posts a sticky NotifyExceptionEvent so listeners can refresh, and stops there. Otherwise,
 * with write-storage permission granted, it calls the adapter's startDown. On a MOD page it first
 * asks for confirmation when the app's start mode is not the MOD flag, its built state is -1 and
 * it is not installed on the system. Without the permission it shows a settings dialog instead of
 * downloading.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressNewButton;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 下载按钮点击：检查安装状态与存储权限后开始下载
 */
class AppCommonAdapterClosure7 extends NoDoubleClickListener {
    /**
     * The four fields are captured when the listener is built and reused on every tap; info is
     * changed in place when the status is reset.
     */
    final AppCommonAdapter adapter;
    final AppInfo info;
    final AppInfoEntity item;
    final BmDetailProgressNewButton button;

    AppCommonAdapterClosure7(AppCommonAdapter adapter, AppInfo info, AppInfoEntity item, BmDetailProgressNewButton button) {
        this.adapter = adapter;
        this.info = info;
        this.item = item;
        this.button = button;
    }

    /**
     * NoDoubleClickListener calls this instead of onClick for taps it lets through.
     */
    @Override
    public void onNoDoubleClick(View v) {
        if (info.getAppstatus() == 2) {
            boolean install = AppUtil.isInstalled(adapter.getContext(), info.getApppackagename());
            boolean modInstalled = MODInstalledAppUtils.isAppInstalled(info.getApppackagename());
            if (!install && !modInstalled) {
                BMToast.show(adapter.getContext(), "发现您已经卸载该应用，请重新安装");
                info.setAppstatus(0);
                EventBus.getDefault().postSticky(new NotifyExceptionEvent(info));
                return;
            }
        }
        if (EasyPermissions.hasPermissions(adapter.getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
            if (adapter.isModPage) {
                // A fresh AppInfo is built from the entity's package, name, icon and start mode,
                // and its state and install check decide whether the MOD warning dialog is needed.
                AppInfo target = BuildAppInfoBiz.initAppInfo(item.getAndroidPackage(), item.getApp().getName(), item.getApp().getIcon(), item.getApp().getStartMode());
                boolean app = AppUtil.isInstalled(adapter.getContext(), target.getApppackagename());
                if (item.getApp().getStartMode() != BmConstants.FLAG_APP_MOD && target.getState() == -1 && !app) {
                    BmCommonDialog bmCommonDialog = BMDialogUtils.getDialogTwoBtn(adapter.getContext(), "MOD下载提醒", "该应用暂不支持安装至MOD，是否继续下载？", adapter.getContext().getString(R.string.cancel_download), adapter.getContext().getString(R.string.continue_download), (dialog, which) -> {
                        // Only a button value of 3 starts the download; any other value does
                        // nothing here.
                        if (which == 3) {
                            adapter.startDown(item, info, button);

                        }
                    });
                    bmCommonDialog.show();
                } else {
                    adapter.startDown(item, info, button);
                }
            } else {
                adapter.startDown(item, info, button);
            }
        } else {
            // The dialog is built with the adapter's context cast to Activity and request code
            // 125, so the host screen can recognise its result.
            new AppSettingsDialog.Builder((Activity) adapter.getContext())
                    .setTitle(adapter.getContext().getString(com.torvenix.basecommonres.R.string.permission_requirements))
                    .setRationale(adapter.getContext().getString(com.torvenix.basecommonres.R.string.permission_requirements_hint))
                    .setPositiveButton(adapter.getContext().getString(com.torvenix.basecommonres.R.string.setting))
                    .setNegativeButton(adapter.getContext().getString(com.torvenix.basecommonres.R.string.no))
                    .setRequestCode(125)
                    .build()
                    .show();
        }
    }


}
