/*
 * Binds the download manager list, which is split into sections. Headers show a title and, for the
 * installed section only, a header button. Rows show the app icon, the name, a DownloadBar with
 * progress and size/status texts, and an action button that is given the AppInfo. A full bind sets
 * everything and collapses the row, while a payload bind refreshes only the progress, the texts
 * and the button. setRate and getSpeed read AppInfo fields and also write status, state and last
 * download size back to the AppInfo objects the list holds, so binding changes those records.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.ImageView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.BmDownloadSection;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.view.DownloadBar;
import com.torvenix.basecommonres.view.BmProgressButton;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.DownUtil;
import com.torvenix.downframework.utils.FileUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BmDownloadManagerAdapter extends BaseSectionQuickAdapter<BmDownloadSection, BaseViewHolder> {
    public BmDownloadManagerAdapter(int headerResId, int layoutResId, @Nullable List<BmDownloadSection> data) {
        super(headerResId, layoutResId, data);
        setNormalLayout(layoutResId);
    }

    @Override
    protected void convertHeader(@NotNull BaseViewHolder helper, @NotNull BmDownloadSection item) {
        helper.setText(R.id.down_app_item_header_text, item.getHeader());
        // Only the section titled "已安装" (installed) shows its header button. Every other header
        // hides it, which also resets recycled header views.
        if (TextUtils.equals("已安装", item.getHeader())) {
            helper.setGone(R.id.down_app_item_header_button, false);
        } else {
            helper.setGone(R.id.down_app_item_header_button, true);
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, BmDownloadSection item) {
        if (item == null || item.getAppInfo() == null) {
            return;
        }
        AppInfo appInfo = item.getAppInfo();
        ImageView downListIcon = (ImageView) helper.getViewOrNull(R.id.item_download_list_icon);
        BmImageLoader.displayRoundImage(getContext(), appInfo.getIcon(), downListIcon);

        // A sign of "1" prefixes the name with "(加速版)". Any other value, including null, shows the
        // plain name.
        if (TextUtils.equals("1", appInfo.getSign())) {
            helper.setText(R.id.item_download_list_title, "(加速版)" + appInfo.getAppname());
        } else {
            helper.setText(R.id.item_download_list_title, appInfo.getAppname());
        }



        DownloadBar progressBar = (DownloadBar) helper.getViewOrNull(R.id.item_download_list_progressbar);
        // App status 2 forces the value 100, which hides the bar whatever progress is stored.
        if (appInfo.getAppstatus() == 2) {
            setProgressBar(progressBar, 100);
        } else {
            setProgressBar(progressBar, appInfo.getProgress());
        }
        setRate(progressBar, appInfo);


        BmProgressButton downListAction = (BmProgressButton) helper.getViewOrNull(R.id.item_download_list_action);
        if (downListAction != null) {
            downListAction.setText(appInfo);
        }


        // The expandable bottom area is collapsed on every full bind, so a recycled row never
        // reappears expanded.
        helper.setGone(R.id.item_download_bottom_container, true);
        helper.setGone(R.id.item_arrow_up, true);
        helper.setGone(R.id.item_arrow_down, false);


    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, BmDownloadSection item, @NotNull List payloads) {
        super.convert(helper, item, payloads);
        DownloadBar progressBar = (DownloadBar) helper.getViewOrNull(R.id.item_download_list_progressbar);
        Object obj = payloads.get(0);
        if (obj instanceof BmDownloadSection) {
            AppInfo appinfos = ((BmDownloadSection) obj).getAppInfo();
            if(appinfos != null){
                setProgressBar(progressBar, appinfos.getProgress());
                setRate(progressBar, appinfos);
                BmProgressButton actionBtnText = helper.getViewOrNull(R.id.item_download_list_action);
                if (actionBtnText != null) {
                    actionBtnText.setText(appinfos);
                }
            }
        }
    }

    /**
     * A progress of exactly 100 hides the bar instead of filling it. Any other value, including
     * values above 100, is passed through to the bar.
     */
    public void setProgressBar(DownloadBar progressBar, int progress) {
        if (progressBar == null) {
            return;
        }
        if (progress == 100) {
            progressBar.setmProgressBarVisibility(false);
        } else {
            progressBar.setmProgressBarVisibility(true);
            progressBar.setProgressBar(progress);
        }
    }

    /**
     * Chooses the size and status texts from the progress, the app status and the download state.
     * Both texts are cleared first so a recycled row keeps no old text. The texts carry HTML
     * font-colour markup.
     */
    public void setRate(DownloadBar downloadBar, AppInfo appInfo) {
        if (downloadBar == null) {
            return;
        }
        downloadBar.setStatus("");
        downloadBar.setSize("");
        int progress = appInfo.getProgress();
        int appStatus = appInfo.getAppstatus();
        int downloadState = appInfo.getState();
        if (progress == 100) {
            appStatus = appInfo.getAppstatus();
            downloadState = appInfo.getState();
            // When DownUtil reports a finished download but the saved APK path no longer exists,
            // the AppInfo is rewritten to status 0 and state 8. That is the same pair the next
            // branch matches, and both paths show the deleted-package message.
            if (DownUtil.isDownloaded(downloadState, appStatus)) {
                if (!FileUtil.exists(appInfo.getApksavedpath())) {
                    appInfo.setAppstatus(0);
                    appInfo.setState(8);
                    downloadBar.setSize("<font color='#E63946'>安装包已删除，请重新下载!</font>");
                } else {
                    downloadBar.setSize("<font color='#323232'>已下载完成,期待您的安装!</font>");
                }
            } else if (downloadState == 8 && appStatus == 0) {
                downloadBar.setSize("<font color='#E63946'>安装包已删除，请重新下载!</font>");
            } else if (appStatus == 2 || downloadState == 5) {
                String sizeSp = FileUtil.byteToM(appInfo.getGameSize());
                String version = appInfo.getVersion();
                StringBuilder sb = new StringBuilder();
                sb.append("<font color='#323232'>");
                sb.append((TextUtils.isEmpty(version) || "null".equals(version)) ? "" : version);
                sb.append(" </font>");
                sb.append("<font color='#9E9E9E'>");
                sb.append((TextUtils.isEmpty(sizeSp) || TextUtils.equals("0M", sizeSp)) ? "" : sizeSp);
                sb.append("</font>");
                downloadBar.setSize(sb.toString());
            } else if (downloadState == 4 || downloadState == 3) {
                String fakeDownload = FileUtil.byteToM(appInfo.getFakeDownload());
                String sizeSp = FileUtil.byteToM(appInfo.getGameSize());
                StringBuilder sb = new StringBuilder();
                sb.append("<font color='#323232'>");
                sb.append(fakeDownload).append("/");
                sb.append("</font>");
                sb.append("<font color='#9E9E9E'>");
                sb.append(sizeSp);
                sb.append("</font>");
                downloadBar.setSize(sb.toString());
                downloadBar.setStatus("下载失败");
            }
        } else if (appStatus != 2) {
            //未安装
            String fakeDownload = FileUtil.byteToM(appInfo.getFakeDownload());
            String sizeSp = FileUtil.byteToM(appInfo.getGameSize());
            StringBuilder sb = new StringBuilder();
            sb.append("<font color='#323232'>");
            sb.append(fakeDownload).append("/");
            sb.append("</font>");
            sb.append("<font color='#9E9E9E'>");
            sb.append(sizeSp);
            sb.append("</font>");
            downloadBar.setSize(sb.toString());

            // Only state 2 shows a live speed. Every other state below 100 percent is labelled
            // "已暂停" (paused).
            if (downloadState != 2) {
                downloadBar.setStatus("已暂停");
            } else {
                String speedStr = getSpeed(appInfo);
                downloadBar.setStatus(speedStr);
            }

        } else {
            // This branch is reached when the status is 2 and the progress is below 100. The size
            // shown here comes from the downloaded byte count, not from the game size.
            String version = appInfo.getVersion();
            String sizeSp = FileUtil.byteToM(appInfo.getFakeDownload());
            StringBuilder sb = new StringBuilder();
            sb.append("<font color='#323232'>");
            sb.append((TextUtils.isEmpty(version) || "null".equals(version)) ? "" : version);
            sb.append(" </font>");
            sb.append("<font color='#9E9E9E'>");
            sb.append((TextUtils.isEmpty(sizeSp) || TextUtils.equals("0M", sizeSp)) ? "" : sizeSp);
            sb.append("</font>");
            downloadBar.setSize(sb.toString());

        }
    }


    /**
     * The speed is the change in the downloaded byte count since the previous call, and this
     * method stores the current count back on the AppInfo, so each call consumes the delta. For
     * example, 5,242,880 now and 4,194,304 last time gives 1,048,576 bytes, which is formatted by
     * Formatter.formatFileSize with a "/s" suffix. The delta is clamped to 0..100 MiB, so a
     * counter that went backwards shows zero.
     */
    private String getSpeed(AppInfo manager) {
        long downSpeed = manager.getFakeDownload();
        long speed = downSpeed - manager.getLastDownloadSize();
        manager.setLastDownloadSize(downSpeed);
        if (speed > 100 * 1024 * 1024) {
            speed = 100 * 1024 * 1024;
        }
        if (speed < 0L) {
            speed = 0L;
        }
        return Formatter.formatFileSize(getContext(), speed) + "/s";
    }
}
