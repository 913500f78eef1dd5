/*
 * Renders one download-list row: icon, title, a DownloadBar with size and status text, an action
 * button, a collapsible panel of delete, redownload and uninstall buttons, and an optional section
 * header. Only viewHeight is looked up at inflation. Every other child is found on first use and
 * then cached, so methods that use a view found elsewhere need that method to run first; for
 * example, updateProgress and showException use actionBtn, which a setButtonListener call finds.
 * setRate(AppInfo) turns progress, app status and state into HTML-colored size and status text.
 * getSpeed keeps the last downloaded size between calls so it can work out each increment.
 */
package com.torvenix.pellanix.mvp.ui.view.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.view.DownloadBar;
import com.torvenix.basecommonres.view.BmProgressButton;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.DownManage;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.DownUtil;
import com.torvenix.downframework.utils.FileUtil;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public class BmDownloadItem extends LinearLayout {
    private ImageView iconView,arrowDown,arrowUp;
    private TextView titleView;
    private DownloadBar downloadBar;
    private FrameLayout oprationView;
    private BmProgressButton actionBtn;
    private TextView deleteBtn;
    private TextView unInstallBtn;
    private TextView redownloadBtn;
    DecimalFormat format = new DecimalFormat("0.0");
    private long mLastRefreshTime;
    /**
     * The downloaded byte count seen by the previous getSpeed call, which is subtracted from the
     * next reading to get the increment.
     */
    private long mLastDownloadSize;
    /**
     * Kept from the constructor for image loading, size formatting and starting downloads.
     */
    private Context context;
    private RelativeLayout down_app_item_head_layout;
    private TextView down_app_item_header_text;
    private TextView down_app_item_header_button;
    private View viewHeight;


    public BmDownloadItem(Context context) {
        super(context);
        initViews(context);
    }

    public BmDownloadItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BmDownloadItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        View view = inflate(context, R.layout.item_download_manager,this);
        // Only the spacer view is resolved here; the methods that use the other children look them
        // up lazily.
        viewHeight = view.findViewById(R.id.view_height);
    }
    /**
     * The header views are looked up once, on the first call. string must not be null, because
     * equals is called on it. The header button is shown and given the listener only when the text
     * equals the installed label, and it is hidden for any other header.
     */
    public void setHead(String string, OnClickListener listener){
        if(down_app_item_head_layout==null){
            down_app_item_head_layout = findViewById(R.id.down_app_item_head_layout);
            down_app_item_header_button = findViewById(R.id.down_app_item_header_button);
            down_app_item_header_text = findViewById(R.id.down_app_item_header_text);
        }
        down_app_item_head_layout.setVisibility(VISIBLE);
        if(string.equals("已安装")){
            down_app_item_header_button.setVisibility(VISIBLE);
            down_app_item_header_button.setOnClickListener(listener);
        }else{
            down_app_item_header_button.setVisibility(GONE);
        }
        down_app_item_header_text.setText(string);
    }
    public void setIcon(String iconUrl){
        if(iconView==null) {
            iconView = findViewById(R.id.item_download_list_icon);
        }
        BmImageLoader.displayRoundImage(context,iconUrl,iconView);
    }

    /**
     * 设置下载进度，100 时隐藏进度条
     */
    public void setProgressBar(int progress){
        if(downloadBar==null) {
            downloadBar = findViewById(R.id.item_download_list_progressbar);
        }
        // Exactly 100 hides the bar without updating its value. Any other value, including one
        // above 100 or below 0, shows the bar and passes the number on.
        if(progress==100) {
            downloadBar.setmProgressBarVisibility(false);
        } else {
            downloadBar.setmProgressBarVisibility(true);
            downloadBar.setProgressBar(progress);
        }
    }

    /**
     * 设置下载状态文字
     */
    public void setRate(String progress){
        if(downloadBar==null) {
            downloadBar = findViewById(R.id.item_download_list_progressbar);
        }
        downloadBar.setStatus(progress);
    }

    /**
     * 设置下载状态和下载速度
     */
    public void setRate(AppInfo appInfo){
        // progress chooses between the finished case and the in-progress case, then app status and
        // state choose the text.
        int mProgress = appInfo.getProgress();
        int mAppstatus = appInfo.getAppstatus();
        int mStatus = appInfo.getState();

        // Each finished-case branch only builds the status string, and the single setSize call
        // after the chain applies it. A combination that matches none of the branches therefore
        // clears the size text with an empty string.
        if (mProgress == 100) {
            if(downloadBar==null) {
                downloadBar = findViewById(R.id.item_download_list_progressbar);
            }
            String status = "";
            int appstatus = appInfo.getAppstatus();
            int state = appInfo.getState();

            if (DownUtil.isDownloaded(state, appstatus)) {
                if (FileUtil.exists(appInfo.getApksavedpath())) {
                    status = "<font color='#323232'>已下载完成,期待您的安装!</font>";
                } else {
                    // When the package file is gone, the AppInfo itself is changed to app status 0
                    // and state 8, the same pair the next branch treats as a deleted package, so
                    // later calls go straight to that branch.
                    appInfo.setAppstatus(0);
                    appInfo.setState(8);
                    status = "<font color='#E63946'>安装包已删除，请重新下载!</font>";
                }
            } else if (state == 8 && appstatus == 0) {
                status = "<font color='#E63946'>安装包已删除，请重新下载!</font>";
            } else if (appstatus == 2 || state == 5) {
                // Builds the version, then the size. The version is dropped when it is empty or
                // the literal text null, and the size is dropped when byteToM gives an empty
                // string or 0M.
                StringBuilder builder = new StringBuilder();

                builder.append("<font color='#323232'>");
                String gameSize = FileUtil.byteToM(appInfo.getGameSize());
                builder.append(!TextUtils.isEmpty(appInfo.getVersion()) && !"null".equals(appInfo.getVersion()) ? appInfo.getVersion() : "");
                builder.append(" </font>");
                builder.append("<font color='#9E9E9E'>");
                //0M 不显示
                builder.append(TextUtils.isEmpty(gameSize) || TextUtils.equals("0M", gameSize) ? "" : gameSize);
                builder.append("</font>");
                status = builder.toString();
            } else if (state == 4 || state == 3) {
                String currentSize = FileUtil.byteToM(appInfo.getFakeDownload());
                String totalSize = FileUtil.byteToM(appInfo.getGameSize());
                status = "<font color='#323232'>" + currentSize + "/</font><font color='#9E9E9E'>" + totalSize + "</font>";
                // Besides setting the size text, this case also overwrites the status line.
                downloadBar.setStatus("下载失败");
            }
            downloadBar.setSize(status);

        } else {
            // Below 100 percent, any app status other than 2 shows current/total, with the fake
            // downloaded size and the game size both formatted by byteToM.
            if (mAppstatus != 2) {
                if (downloadBar == null) {
                    downloadBar = findViewById(R.id.item_download_list_progressbar);
                }
                String allSize = FileUtil.byteToM(appInfo.getGameSize());
                String currentSize = FileUtil.byteToM(appInfo.getFakeDownload());
                String value = "<font color='#323232'>" + currentSize + "/</font><font color='#9E9E9E'>" + allSize + "</font>";
                downloadBar.setSize(value);
                // Only state 2 shows a speed; every other state shows the paused label.
                if (mStatus != 2) {
                    downloadBar.setStatus("已暂停");
                } else {
                    String status = getSpeed(appInfo);
                    downloadBar.setStatus(status);
                }
            } else if (mAppstatus == 2) {
                if (downloadBar == null) {
                    downloadBar = findViewById(R.id.item_download_list_progressbar);
                }
                String appVersion = !TextUtils.isEmpty(appInfo.getVersion()) && !"null".equals(appInfo.getVersion()) ? appInfo.getVersion() : "";

                String currentSize = FileUtil.byteToM(appInfo.getFakeDownload());

                String value = "<font color='#323232'>" + appVersion + " </font><font color='#9E9E9E'>" + (TextUtils.isEmpty(currentSize) || TextUtils.equals("0M", currentSize) ? "" : currentSize) + "</font>";
                downloadBar.setSize(value);
            }
        }
    }


    /**
     * 计算下载速度，每次增量上限为 100MB
     */
    private String getSpeed(AppInfo appInfo) {
        String info;
        long currSize = appInfo.getFakeDownload();
        // mLastDownloadSize is only updated here, and getSpeed is called only for state 2, so the
        // first reading after a pause compares against the size recorded before the pause.
        long durSize = currSize - mLastDownloadSize;
        mLastDownloadSize = currSize;
        // The increment is clamped to 0..104857600 bytes (100 MB). For example, a previous size of
        // 2,000,000 and a current size of 3,048,576 give 1,048,576, which Formatter.formatFileSize
        // formats and /s is appended to. A negative increment, such as when the size goes down,
        // becomes 0.
        if (durSize > 104857600L)
            durSize = 104857600L;
        if (durSize < 0)
            durSize = 0;
        info = Formatter.formatFileSize(context, durSize) + "/s";
        return info;
    }

    public void setSize(String progress){
        if(downloadBar==null) {
            downloadBar = findViewById(R.id.item_download_list_progressbar);
        }
        downloadBar.setSize(progress);
    }

    public void setTitle(String title){
        if(titleView==null) {
            titleView = findViewById(R.id.item_download_list_title);
        }
        titleView.setText(title);
    }

    /**
     * Each call flips the panel and the arrows: a visible panel is hidden with the down arrow
     * shown, and a hidden panel is shown with the up arrow. The flag then picks uninstall alone,
     * or delete plus redownload. A button whose listener setter has not run yet is still null and
     * is skipped.
     */
    public void setOprationViewVisibility(boolean isShowUnInstall){
        if (oprationView == null) {
            oprationView = findViewById(R.id.item_download_opration);
            arrowUp = findViewById(R.id.item_arrow_up);
            arrowDown = findViewById(R.id.item_arrow_down);
        }
        if (oprationView.getVisibility() == VISIBLE) {
            oprationView.setVisibility(GONE);
            arrowDown.setVisibility(VISIBLE);
            arrowUp.setVisibility(GONE);
        } else {
            oprationView.setVisibility(VISIBLE);
            arrowDown.setVisibility(GONE);
            arrowUp.setVisibility(VISIBLE);
        }
        if(isShowUnInstall){
            if(deleteBtn!=null)deleteBtn.setVisibility(GONE);
            if(redownloadBtn!=null)redownloadBtn.setVisibility(GONE);
            if(unInstallBtn!=null) unInstallBtn.setVisibility(VISIBLE);
        }else{
            if(deleteBtn!=null)deleteBtn.setVisibility(VISIBLE);
            if(redownloadBtn!=null)redownloadBtn.setVisibility(VISIBLE);
            if(unInstallBtn!=null)unInstallBtn.setVisibility(GONE);
        }
    }

    /**
     * Returns null until setOprationViewVisibility has run once, since that call does the lookup.
     */
    public FrameLayout getOprationView(){
        return oprationView;
    }

    public void setButtonDeleteListener(OnClickListener listener){
        if(deleteBtn==null) {
            deleteBtn = findViewById(R.id.item_download_delete);
        }
        deleteBtn.setOnClickListener(listener);
    }

    public void setIconListener(OnClickListener listener){
        if(iconView==null) {
            iconView = findViewById(R.id.item_download_list_icon);
        }
        iconView.setOnClickListener(listener);
    }

    public void setUninstallListener(OnClickListener listener) {
        if(unInstallBtn==null) {
            unInstallBtn = findViewById(R.id.item_download_uninstall);
        }
        unInstallBtn.setOnClickListener(listener);
    }

    public void setRedownloadListener(OnClickListener listener) {
        if(redownloadBtn==null) {
            redownloadBtn = findViewById(R.id.item_download_redownload);
        }
        redownloadBtn.setOnClickListener(listener);
    }

    @SuppressLint("CheckResult")
    public void setButtonListener(final AppInfo appInfo){
        if(actionBtn==null) {
            actionBtn = findViewById(R.id.item_download_list_action);
        }
        actionBtn.setText(appInfo);
        // throttleFirst passes the first click and drops further clicks for the next 2 seconds, so
        // rapid taps start only one download.
        RxView.clicks(actionBtn).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> startDownload(appInfo));
    }

    public void setButtonListener(OnClickListener listener,AppInfo appInfo){
        if(actionBtn==null) {
            actionBtn = findViewById(R.id.item_download_list_action);
        }
        actionBtn.setText(appInfo);
        // Here the caller's listener handles clicks directly, with no throttling.
        actionBtn.setOnClickListener(listener);
    }

    public void showException(AppInfo info){
        // Requires actionBtn from an earlier setButtonListener call. Only the bar and the button
        // are refreshed, not the rate text.
        setProgressBar(info.getProgress());
        actionBtn.setText(info);
    }

    public void updateProgress(AppInfo info) {
        // Order: first the bar visibility and value, then the size and status text, then the
        // button label, all from the same AppInfo.
        setProgressBar(info.getProgress());
        setRate(info);
        actionBtn.setText(info);
    }

    public void startDownload(AppInfo info){
        // When offline, the status and size text are cleared first, but the download call below
        // still runs.
        if(!BmNetWorkUtils.isNetworkAvailable()) {
            if(downloadBar==null) {
                downloadBar = findViewById(R.id.item_download_list_progressbar);
            }
            downloadBar.setStatus("");
            downloadBar.setSize("");
        }

        BuildAppInfoBiz.startDownload(context,info);
    }

    private void restartDownload(AppInfo appInfo){
        AppInfo newInfo = AppCache.updateAppInfoDownStatus(appInfo);
        actionBtn.setText(newInfo);
        newInfo.setAppstatus(0);
        DownManage.getInstance().down(getContext(), newInfo);
    }

    private void restart(AppInfo info){
        AppCache.restartDownloadInfo(info);
        restartDownload(info);
    }

    public View getViewHeight(){
        return viewHeight;
    }
}
