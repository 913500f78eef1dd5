/*
 * Lists archive-audit apps, each with a download/install button, and starts the sandbox install
 * when a download finishes. convert binds a row and records its adapter position under the app id
 * in downloadMap. updateProgress takes an AppInfo from the caller, uses that map to refresh only
 * the button through a payload (handled by onBindViewHolder) or the whole list, then calls
 * autoInstall. autoInstall checks 64-bit conditions and posts EventBus Messages that pass the
 * install on.
 */
package com.torvenix.pellanix.sandbox.adapter;

import android.annotation.SuppressLint;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.BmConstants;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditBean;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.solrotro.virtualbox_core.VirtualCore;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils;
import com.torvenix.pellanix.sandbox.utils.Mod64Utils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class ArchiveAuditAdapter extends BaseQuickAdapter<ArchiveAuditBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Maps app id to adapter position, headers included. It is filled only during convert, so
     * updateProgress ignores apps whose rows have not yet been bound.
     */
    private ConcurrentHashMap<Long, Integer> downloadMap;

    public ArchiveAuditAdapter(@Nullable List<ArchiveAuditBean> data) {
        super(R.layout.item_archive_audit, data);
        downloadMap = new ConcurrentHashMap<>();
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder holder, ArchiveAuditBean item) {
        // Rows lacking the app or its Android package are left unbound.
        if (item == null || item.getApp() == null || item.getAndroidPackage() == null) {
            return;
        }

        //缓存item位置
        int currentPosition = holder.getAdapterPosition() - getHeaderLayoutCount();
        // The position is the holder's adapter position minus the header count, so it indexes
        // getData(). The header count is added back before storing, so notifyItemChanged gets a
        // real adapter position.
        if (currentPosition < getData().size()) {
            ArchiveAuditBean app = getData().get(currentPosition);
            if (app != null && app.getApp() != null) {
                downloadMap.put((long) app.getApp().getId(), currentPosition + getHeaderLayoutCount());
            }
        }

        BmRoundCardImageView ivAppLogo = holder.getView(R.id.iv_app_icon);
        ivAppLogo.setIconImage(item.getApp().getIcon());
        holder.setText(R.id.tv_app_name, item.getApp().getName());

        // Audit status 1 shows the deadline. Any other status shows the count of unaudited
        // archives.
        if (item.getAuditStatus() == 1) {
            holder.setText(R.id.tv_app_content, String.format(getContext().getString(R.string.audit_deadline), item.getCutOffTime()));
        } else {
            holder.setText(R.id.tv_app_content, String.format(getContext().getString(R.string.archives_audited_num), item.getUnAuditNum()));
        }

        AppDetailProgressButton downloadButton = holder.getView(R.id.id_bpb_item_down);
        downloadButton.setDownString(getContext().getString(R.string.install_to_mod));
        downloadButton.setAutoSize(true);
        downloadButton.setTextSize(14);

        // Copies the app's id into the package when it is 0, before it is used to build the
        // AppInfo.
        if (item.getAndroidPackage().getAppId() == 0) {
            int appId = item.getApp().getId();
            item.getAndroidPackage().setAppId(appId);
        }

        AppInfo appInfo = BuildAppInfoBiz.initAppInfo(item.getAndroidPackage(), item.getApp().getName(),
                item.getApp().getIcon(), BmConstants.FLAG_APP_MOD);

        boolean isAppInstalled = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());//app是否安装在MOD上
        boolean isInstalled = AppUtil.isInstalled(getContext(), appInfo.getApppackagename());

        // Being installed in MOD takes precedence: status 2. A plain device install gives status
        // 0, and otherwise the status from initAppInfo is kept.
        if (isAppInstalled) {
            appInfo.setAppstatus(2);
        } else if (isInstalled) {
            appInfo.setAppstatus(0);
        }

        downloadButton.updateProgress(appInfo.getProgress());
        downloadButton.updateStatus(appInfo);
    }

    public void updateProgress(AppInfo appInfo) {
        // Updates for apps not in downloadMap do nothing, and autoInstall is not reached.
        if (appInfo != null && downloadMap.containsKey(appInfo.getAppid())) {
            int position = downloadMap.get(appInfo.getAppid());
            // A state other than -1 with a status other than 2 refreshes only that row through the
            // AppInfo payload. Otherwise the whole list is rebound.
            if (appInfo.getState() != -1 && appInfo.getAppstatus() != 2) {
                notifyItemChanged(position, appInfo);
            } else {
                notifyDataSetChanged();
            }
            // Runs after every tracked update; autoInstall acts only on a finished "mod" download.
            autoInstall(appInfo, position);
        }
    }

    /**
     * 安装游戏到mod
     * 这里对64变量进行处理
     */
    private void autoInstall(AppInfo appInfo, int position) {
        // && binds tighter than ||, so the test is status 0, or status 3 with modListId 1. For
        // example, state 5 with status 3 and modListId 2 is skipped, while status 0 passes
        // whatever modListId is.
        if ("mod".equals(appInfo.getModName()) && appInfo.getState() == 5 &&
                (appInfo.getAppstatus() == 0 || appInfo.getAppstatus() == 3 && appInfo.getModListId() == 1L)) {
            Log.i("janus_test", "choiceModGame: gameName " + appInfo.getGameName());
            //手机和游戏都是64位，并且一像素activity没有存在
            if (Mod64Utils.getInstance().is64PhoneAbi(getContext()) && VirtualCore.get().isIncompatibleAbi(appInfo.getApksavedpath()) &&
                    !ModAloneUtils.Companion.getInstance().isConnect()) {
                // A 64-bit phone, an APK reported as incompatible ABI and no 64-bit connection:
                // start the one-pixel activity and post nothing on this call.
                ModAloneUtils.Companion.getInstance().start64OnePixelActivity(getContext());
                return;
            }

            // The ABI check is repeated and kept for the permission test and the icon step below.
            boolean is64ApkAbi = VirtualCore.get().isIncompatibleAbi(appInfo.getApksavedpath());
            // 64位手机，64位游戏， 64进程已经存活
            if (Mod64Utils.getInstance().is64PhoneAbi(getContext())
                    && is64ApkAbi && ModAloneUtils.Companion.getInstance().isConnect() && !ModAloneUtils.Companion.getInstance().hasWRPermissions()) {
                Log.i("janus_test", "choiceModGame: 申请64管理器存储权限");
                // Once connected but lacking storage permissions, the install stops at the
                // permission dialog.
                Mod64Utils.getInstance().showDialogRequestPermissions(getContext(), null);
                return;
            }

            // The -1000 message is posted before the -3000 one, which carries the AppInfo after
            // its status is set to 1.
            Message msg = new Message();
            msg.what = -1000;
            EventBus.getDefault().post(msg);

            appInfo.setAppstatus(1);
            Message msgok = new Message();
            msgok.what = -3000;
            msgok.obj = appInfo;
            // 64位游戏， 用于图标Icon
            if (is64ApkAbi) {
                // Saves the row icon for 64-bit games so the sandbox's list can show it; the view is
                // null if the row is off screen.
                BmRoundCardImageView ivAppLogo = (BmRoundCardImageView) getViewByPosition(position, R.id.iv_app_icon);
                // The icon is saved only if the row's view is currently available.
                if (ivAppLogo != null) {
                    MODInstalledAppUtils.SANDBOXAPPICON.put(appInfo.getApppackagename(), ivAppLogo.getIconImageView().getDrawable());
                }
            }
            EventBus.getDefault().post(msgok);
        }
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        // With a payload, only the first one is used and only the button is updated. Without one,
        // the full convert path runs.
        if (payloads != null && !payloads.isEmpty()) {
            Object payload = payloads.get(0);
            if (payload instanceof AppInfo) {
                AppInfo info = (AppInfo) payload;
                AppDetailProgressButton button = (AppDetailProgressButton) holder.getView(R.id.id_bpb_item_down);
                button.updateProgress(info.getProgress());
                button.updateStatus(info);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }
}
