/*
 * Binds GVFollowBean video items into gv_item_video_common cards. Each card shows a cover sized to
 * the video's aspect ratio, the title, counts, author, app name and icon, the like state and a
 * per-app download button. downloadButtons maps each parsed app id to its DownloadView, so
 * updateProgress can push download progress and status to the matching button. A tap on the
 * button, throttled to one per two seconds, builds a fresh AppInfo from the bean. With storage
 * permission, it then opens or downloads the app through DownloadTaskHelper; without it, a dialog
 * leads to system settings.
 */
package com.torvenix.braroria.mvp.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.braroria.bean.GVFollowBean;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import app.common.util.TimeUtils;
import app.common.util.TipFlagStore;
import app.download.callback.DownloadView;
import app.download.task.DownloadRecord;
import app.download.util.CommonUtils;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import app.util.ImageLoader;
import app.braroria.feed.AppUtils;
import app.braroria.feed.StatusBarUtils;
import app.callback5.AppInfoEvent;
import app.util.StatisticsUtils;
import app.util.ToastUtils;
import app.util2.DownloadTaskHelper;
import app.util2.PackageUtils;
import com.jakewharton.rxbinding2.view.RxView;

public class GVFollowAdapter extends BaseQuickAdapter<GVFollowBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Keyed by the app id parsed from each bean, with -10 when it doesn't parse, so beans sharing
     * an id share one entry. convert writes it and updateProgress reads it.
     */
    public ConcurrentHashMap<Long, DownloadView> downloadButtons = new ConcurrentHashMap<>();

    public GVFollowAdapter(@Nullable List<GVFollowBean> data) {
        super(R.layout.gv_item_video_common, data);
    }

    /**
     * Scans every item for one whose parsed app id equals info's appid and has a registered
     * button. For each match it updates that button's progress and status, then refreshes the
     * whole list once per match.
     */
    public void updateProgress(AppInfo info) {
        if (getData() != null && getData().size() > 0) {
            for (int i = 0; i < getData().size(); i++) {
                GVFollowBean followBean = getData().get(i);
                long appId = CommonUtils.parseLongOrDefault(followBean.getApp_id(), -10);
                if (info.getAppid() == appId && downloadButtons.containsKey(appId)) {
                    DownloadView downloadView = downloadButtons.get(appId);
                    downloadView.updateProgress(info.getProgress());
                    downloadView.updateStatus(info);
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, final GVFollowBean bean) {
        // A missing width defaults to 1 and a missing height to 0. In adjustCoverLayout this makes
        // the ratio infinite, so the cover gets the landscape width and a height of 0.
        int mWidth = CommonUtils.parseIntOrDefault(bean.getWidth(), 1);
        int mHeight = CommonUtils.parseIntOrDefault(bean.getHeight(), 0);
        adjustCoverLayout(helper, mWidth, mHeight);

        helper.setText(R.id.tv_gv_common_item_title, bean.getTitle());
        helper.setText(R.id.tv_gv_common_item_praisenum, formatCount(bean.getLike_num()));
        helper.setText(R.id.tv_gv_common_item_commentnum, formatCount(bean.getComment_num()));
        helper.setText(R.id.tv_gv_common_item_rewardnum, formatCount(bean.getBm_dou_num()));
        helper.setText(R.id.tv_gv_common_item_username, bean.getUser_nick());
        helper.setText(R.id.tv_gv_common_item_appname, bean.getApp_name());
        helper.setText(R.id.tv_gv_common_item_share, bean.getShare_num());

        if (!TextUtils.isEmpty(bean.getCreate_time())) {
            helper.setText(R.id.tv_gv_common_item_time, TimeUtils.formatRelativeDateTime(TimeUtils.parseDateMinute(bean.getCreate_time())));
        }
        ImageLoader.INSTANCE.loadPlaceholder(getContext(), bean.getHead_url(),
                (ImageView) helper.getViewOrNull(R.id.img_gv_common_item_head), R.drawable.default_icon);
        ImageLoader.INSTANCE.loadCenterCropUrl(getContext(), bean.getVideo_cover_img(), (ImageView) helper.getViewOrNull(R.id.img_gv_common_item_cover), R.drawable.default_icon);
        ImageLoader.INSTANCE.loadCenterCropUrl(getContext(), bean.getApp_icon(), (ImageView) helper.getViewOrNull(R.id.img_gv_common_item_appicon), R.drawable.default_icon);
        if (bean.getHead_frame() != null && !TextUtils.isEmpty(bean.getHead_frame().getUrl())) {
            ImageLoader.INSTANCE.loadPlaceholder(getContext(), bean.getHead_frame().getUrl(),
                    (ImageView) helper.getViewOrNull(R.id.img_gv_common_item_headframe), R.drawable.default_icon);
            helper.getViewOrNull(R.id.img_gv_common_item_headframe).setVisibility(View.VISIBLE);
        } else {
            helper.getViewOrNull(R.id.img_gv_common_item_headframe).setVisibility(View.INVISIBLE);
        }
        // Only the exact string "1" counts as liked; null or any other value shows the unliked
        // icon.
        if ("1".equals(bean.getIs_like())) {
            helper.setImageResource(R.id.img_gv_common_item_praisenum, R.drawable.ic_gv_like_yes);
        } else {
            helper.setImageResource(R.id.img_gv_common_item_praisenum, R.drawable.gv_follow_like);
        }

        //下载按钮
        long appId = CommonUtils.parseLongOrDefault(bean.getApp_id(), -10);
        // The same field mapping as buildAppInfo, which repeats it at tap time. Here it feeds the
        // initial status shown on the button.
        DownloadRecord downloadRecord = new DownloadRecord();
        downloadRecord.setSavePath(bean.getDownload_url());
        downloadRecord.setUrl(bean.getApp_name());
        downloadRecord.setMd5(bean.getApp_icon());
        downloadRecord.setDownloadedBytes(appId);
        downloadRecord.setCategory(bean.getPackage_name());
        downloadRecord.setVersionName(bean.getVersion_code());
        downloadRecord.setDeveloper("0");

        AppInfo info = DownloadTaskHelper.buildDefaultAppInfo(downloadRecord);
        DownloadView downloadView;
        if (downloadButtons.contains(appId)) {
            downloadView = downloadButtons.get(appId);
        } else {
            downloadView = helper.getViewOrNull(R.id.gv_video_detail_down_game);
            downloadButtons.put(appId, downloadView);
        }

        // When the package is on the device, status 2 is forced before the button is refreshed, so
        // the button reflects the installed state.
        if (PackageUtils.isPackageInstalled(getContext(), bean.getPackage_name()))
            info.setAppstatus(2);
        downloadView.updateStatus(info);


        // throttleFirst passes only the first tap in each two-second window, which guards against
        // starting the same download twice.
        RxView.clicks(helper.getViewOrNull(R.id.gv_video_detail_down_game)).
                throttleFirst(2, TimeUnit.SECONDS).
                subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        StatisticsUtils.track(getContext(), "", "");
                        StatisticsUtils.track(getContext(), "短视频页面下载游戏", bean.getApp_name());
                        // A fresh AppInfo is built at tap time, so the installed check uses the
                        // device state at that moment rather than at bind time.
                        AppInfo temp = buildAppInfo(bean);
                        if (PackageUtils.isPackageInstalled(getContext(), bean.getPackage_name()))
                            temp.setAppstatus(2);
                        int statusBeforeClick = temp.getState();
                        installOrOpenApp(temp, (DownloadView) helper.getViewOrNull(R.id.gv_video_detail_down_game), bean);
                    }
                });
    }

    public String formatCount(float count) {
        if (count < 10000) {
            return String.valueOf((int) count);
        }
        String countString = String.format("", (double) (count / 10000));
        countString += "";
        return countString;
    }

    /**
     * Sizes the cover container from the video's width-to-height ratio, compared against the
     * screen's ratio, then makes the cover image fill it.
     */
    public void adjustCoverLayout(BaseViewHolder helper, int mWidth, int mHeight) {
        float videoWidth = mWidth * 1f;
        float videoHeight = mHeight * 1f;

        float mVideoRatio = videoWidth / videoHeight;
        int screenWidth = AppUtils.getScreenWidth();
        int screenAllHeight = AppUtils.getScreenHeight();
        int statusBar = StatusBarUtils.getStatusBarHeight(getContext());
        // The full height used for notched screens is the reported screen height plus the status
        // bar. screenRatio below uses the height without it.
        screenAllHeight = screenAllHeight + statusBar;
        float screenRatio = (AppUtils.getScreenWidth() * 1f) / (AppUtils.getScreenHeight());
        ViewGroup.LayoutParams coverLayoutParams = helper.getViewOrNull(R.id.paly_careview_parent).getLayoutParams();
        // A video at least as wide as the screen's ratio gets a width first, and its height
        // follows the ratio. For example, 1920x1080 on a 1080x2340 screen at density 3 has a ratio
        // of 1.78, which is at least 0.46. The width is 1080−2×42=996 and the height is about 560.
        if (mVideoRatio >= screenRatio) {
            int videoLayoutWidth;
            if (mWidth > mHeight) {
                videoLayoutWidth = screenWidth - UIUtil.dip2px(getContext(), 14) * 2;
            } else {
                // A portrait video that is still wide enough takes half the screen width. For
                // example, 720x1280 (ratio 0.5625) on a 1080-wide screen gives a width of 540 and
                // a height of 960.
                videoLayoutWidth = screenWidth / 2;
            }
            int videoLayoutHeight = (int) (videoLayoutWidth / mVideoRatio);
            coverLayoutParams.width = videoLayoutWidth;
            coverLayoutParams.height = videoLayoutHeight;
        } else {
            // For a video narrower than the screen ratio without a notch, the height is the screen
            // width. A portrait width is (int)(screenWidth/ratio)/3, e.g. 1080/0.45=2400, giving
            // 800. With a notch, the full height is used and the width follows the ratio, halved
            // for portrait.
            if (!AppUtils.hasNotch()) {
                coverLayoutParams.height = screenWidth;
                coverLayoutParams.width = mWidth > mHeight ? (int) (screenWidth * mVideoRatio) : (int) (screenWidth / mVideoRatio) / 3;
            } else {
                coverLayoutParams.height = screenAllHeight;
                coverLayoutParams.width = mWidth > mHeight ? (int) (screenAllHeight * mVideoRatio) : (int) (screenAllHeight * mVideoRatio) / 2;
            }
        }

        helper.getViewOrNull(R.id.paly_careview_parent).setLayoutParams(coverLayoutParams);
        RelativeLayout.LayoutParams videoLayoutParams
                = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // New MATCH_PARENT params make the cover image fill the resized parent.
        helper.getViewOrNull(R.id.img_gv_common_item_cover).setLayoutParams(videoLayoutParams);
    }

    /**
     * Builds the AppInfo for a tap from the same bean fields as the mapping in convert, using -10
     * for an unparseable app id.
     */
    private AppInfo buildAppInfo(GVFollowBean bean) {
        DownloadRecord downloadRecord = new DownloadRecord();
        downloadRecord.setSavePath(bean.getDownload_url());
        downloadRecord.setUrl(bean.getApp_name());
        downloadRecord.setMd5(bean.getApp_icon());
        downloadRecord.setDownloadedBytes(CommonUtils.parseLongOrDefault(bean.getApp_id(), -10));
        downloadRecord.setCategory(bean.getPackage_name());
        downloadRecord.setVersionName(bean.getVersion_code());
        downloadRecord.setDeveloper("0");

        return DownloadTaskHelper.buildDefaultAppInfo(downloadRecord);
    }

    /**
     * getContext must be an Activity, since the permission dialog casts it to one. Request code
     * 125 identifies the dialog's result.
     */
    private void installOrOpenApp(AppInfo info, DownloadView downloadView, GVFollowBean bean) {
        //如果已经有了存储权限，则直接处理下载
        if (EasyPermissions.hasPermissions(getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
            //标记为已安装但实际已卸载时，提示重新安装并重置状态
            if (info.getAppstatus() == 2) {
                // The reinstall tip applies only when status is 2, the package is no longer on the
                // device, and TipFlagStore hasn't recorded the tip as shown. In every other case
                // the flow falls through to opening or downloading with the bean's jump rule.
                boolean isShown = TipFlagStore.isShown(info.getApppackagename());
                if (!PackageUtils.isPackageInstalled(getContext(), info.getApppackagename()) && !isShown) {
                    ToastUtils.show(getContext(), "发现您已经卸载该应用，请重新安装");
                    info.setAppstatus(0);
                    // A sticky AppInfoEvent carrying status 0 lets later subscribers also see the
                    // reset state. The return skips the open-or-download step for this tap.
                    EventBus.getDefault().postSticky(new AppInfoEvent(info));
                    return;
                }
            }
            /**
             * 按跳转规则打开或下载游戏
             */
            DownloadTaskHelper.openDetailsAndDownload(getContext(), info, downloadView, bean.getJump_rule());
        } else {
            //如果没有存储权限，提示一个权限申请窗口，当点击确定后跳转到系统设置界面
            new AppSettingsDialog.Builder((Activity) getContext())
                    .setTitle(getContext().getString(R.string.permission_requirements))
                    .setRationale(getContext().getString(R.string.permission_requirements_hint))
                    .setPositiveButton(getContext().getString(R.string.setting))
                    .setNegativeButton(getContext().getString(R.string.no))
                    .setRequestCode(125)
                    .build().show();
        }
    }
}
