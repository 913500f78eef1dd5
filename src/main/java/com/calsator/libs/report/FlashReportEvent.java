/*
 * Sends tracking URL reports for one flash ad and remembers which events were already sent. Each
 * reportX method builds the URLs for its event through ReportUrlBuilder and passes them to
 * AdRequestManager.report. Unless the bean sets unlimitedReport, a per-event flag lets only the
 * first call send, and later calls pass null instead. Download start and finish, install start and
 * finish, and app open also post an AdvertEvent on EventBus2 the first time they send. The
 * ReportEventListener callbacks route to these methods. The flags live on this instance, so
 * reusing it for another ad keeps the earlier flags.
 */
package com.calsator.libs.report;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.bean.VideoPlayProgressBean;
import com.calsator.libs.bus.EventBus2;
import com.calsator.libs.util.Logger;
import com.calsator.libs.event.AdvertEvent;
import com.calsator.libs.request.AdRequestManager;

import java.io.Serializable;
import java.util.List;

public class FlashReportEvent implements ReportEventListener, Serializable {

    /**
     * One flag per event type. Each starts false and is set by the first report of its event when
     * unlimitedReport is off; no method here clears them. Because they are instance fields,
     * serializing the object carries them along.
     */
    private boolean shownReported = false;    //展示上报.
    private boolean clickReported = false;    //点击上报.
    private boolean deepLinkSuccessReported = false;//DeepLink成功上报.
    private boolean deepLinkFailReported = false;//DeepLink失败上报.
    private boolean videoStartReported = false;//视频开始播放.
    private boolean videoEndReported = false;//视频播放完成.
    private boolean videoPauseReported = false;//视频暂停.
    private boolean downloadStartReported = false;//下载开始上报.
    private boolean downloadFinishReported = false;//下载完成上报
    private boolean installStartReported = false;//安装开始上报.
    private boolean installFinishReported = false;//安装完成上报.
    private boolean appOpenReported = false;//应用打开.
    private boolean reservedFlagO = false;//未使用.
    private boolean replayReported = false;//视频重播.
    private boolean soundOpenReported = false;//视频声音打开.
    private boolean soundCloseReported = false;//视频声音关闭.
    private boolean landingShownReported = false;//落地页展示.
    private boolean reservedFlagT = false;//未使用.
    private boolean reservedFlagU = false;//未使用.
    private boolean fullscreenReported = false;//视频全屏展示.
    private boolean resumeReported = false;//视频继续播放.
    private boolean adCloseReported = false;//广告关闭.
    /**
     * Ad type copied into every AdvertEvent posted here.
     */
    private int adType;
    private String label;

    public FlashReportEvent(int adType) {
        // label is worked out from adType once, here. Later calls to typeLabel return a value but
        // do not change label.
        this.label = typeLabel(adType);
        this.adType = adType;
    }

    @Override
    public void onAppOpen(Object o) {
        reportAppOpen((FlashBean) o);
    }

    @Override
    public void onInstallFinish(Object o) {
        reportInstallFinish((FlashBean) o);
    }

    @Override
    public void onInstallStart(Object o) {
        reportInstallStart((FlashBean) o);
    }

    @Override
    public void onDownloadFinish(Object o) {
        reportDownloadFinish((FlashBean) o);
    }

    @Override
    public void onDownloadStart(Object o) {
        reportDownloadStart((FlashBean) o);
    }

    /**
     * 上报展示.
     */
    public void reportShow(FlashBean bean) {
        // A null bean returns before any URL is built or flag is touched, so it never uses up the
        // single allowed report.
        if (bean == null) return;
        // URLs are built before the repeat check, so a repeated call still builds them and then
        // drops them. The log line is written in both cases.
        String[] monitors = ReportUrlBuilder.buildShowUrls(bean, bean.showUrls);
        if (!bean.unlimitedReport) {//true表示不按次数限制上报.
            // On a repeat the array becomes null, so report receives null for a suppressed event.
            // With unlimitedReport on, every call sends.
            if (shownReported) monitors = null;
            else shownReported = true;
        }
        Logger.log("MyHTTP:", label + "展示上报");
        AdRequestManager.getInstance().report(monitors);
    }

    /**
     * 上报点击.
     */
    public void reportClick(FlashBean bean) {
        if (bean == null) return;
        String[] monitors = ReportUrlBuilder.buildClickUrls(bean, bean.clickUrls);
        if (!bean.unlimitedReport) {
            if (clickReported) monitors = null;
            else clickReported = true;
        }
        Logger.log("MyHTTP:", label + "点击上报");
        AdRequestManager.getInstance().report(monitors);
    }

    /**
     * 下载开始上报.
     */
    public void reportDownloadStart(FlashBean bean) {
        if (bean == null) return;
        String[] monitors = ReportUrlBuilder.buildDownloadStartUrls(bean, bean.downloadStartUrls);
        if (!bean.unlimitedReport) {
            if (downloadStartReported) monitors = null;
            else {
                // The AdvertEvent, with event code 3, is posted only on this first send. With
                // unlimitedReport on, no event is posted at all.
                downloadStartReported = true;
                AdvertEvent eventBean = new AdvertEvent();
                eventBean.setAdType(adType);
                eventBean.setEventType(3);
                EventBus2.getInstance().post(eventBean);
            }
        }
        Logger.log("MyHTTP:", label + "开始下载上报");
        AdRequestManager.getInstance().report(monitors);
    }

    /**
     * 下载完成上报.
     */
    public void reportDownloadFinish(FlashBean bean) {
        if (bean == null) return;
        String[] monitors = ReportUrlBuilder.buildDownloadFinishUrls(bean, bean.downloadFinishUrls);
        if (!bean.unlimitedReport) {
            if (downloadFinishReported) monitors = null;
            else {
                downloadFinishReported = true;
                AdvertEvent eventBean = new AdvertEvent();
                eventBean.setAdType(adType);
                // Event code 4 marks download finish. The methods below use 6 for install start, 5
                // for install finish and 7 for app open, each posted under the same first-send
                // rule.
                eventBean.setEventType(4);
                EventBus2.getInstance().post(eventBean);
            }
        }
        Logger.log("MyHTTP:", label + "下载完成上报");
        AdRequestManager.getInstance().report(monitors);
    }

    public void reportInstallStart(FlashBean bean) {
        if (bean == null) return;
        String[] monitors = ReportUrlBuilder.buildInstallStartUrls(bean, bean.installStartUrls);
        if (!bean.unlimitedReport) {
            if (installStartReported) monitors = null;
            else {
                installStartReported = true;
                AdvertEvent eventBean = new AdvertEvent();
                eventBean.setAdType(adType);
                eventBean.setEventType(6);
                EventBus2.getInstance().post(eventBean);
            }
        }
        Logger.log("MyHTTP:", label + "开始安装上报");
        AdRequestManager.getInstance().report(monitors);
    }

    public void reportInstallFinish(FlashBean bean) {
        if (bean == null) return;
        String[] monitors = ReportUrlBuilder.buildInstallFinishUrls(bean, bean.installFinishUrls);
        if (!bean.unlimitedReport) {
            if (installFinishReported) monitors = null;
            else {
                installFinishReported = true;
                AdvertEvent eventBean = new AdvertEvent();
                eventBean.setAdType(adType);
                eventBean.setEventType(5);
                EventBus2.getInstance().post(eventBean);
            }
        }
        Logger.log("MyHTTP:", label + "安装完成上报");
        AdRequestManager.getInstance().report(monitors);
    }

    public void reportAppOpen(FlashBean bean) {
        if (bean == null) return;
        String[] monitors = ReportUrlBuilder.buildAppOpenUrls(bean, bean.appOpenUrls);
        if (!bean.unlimitedReport) {
            if (appOpenReported) monitors = null;
            else {
                appOpenReported = true;
                AdvertEvent eventBean = new AdvertEvent();
                eventBean.setAdType(adType);
                eventBean.setEventType(7);
                EventBus2.getInstance().post(eventBean);
            }
        }
        Logger.log("MyHTTP:", label + "app打开上报");
        AdRequestManager.getInstance().report(monitors);
    }

    /**
     * Deep link, video, sound, landing page and close reports follow the same single-send rule but
     * post no bus event.
     */
    public void reportDeepLinkSuccess(FlashBean bean) {
        if (bean == null) return;
        String[] monitors = ReportUrlBuilder.buildDeepLinkSuccessUrls(bean, bean.deepLinkSuccessUrls);
        if (!bean.unlimitedReport) {
            if (deepLinkSuccessReported) monitors = null;
            else deepLinkSuccessReported = true;
        }
        Logger.log("MyHTTP:", label + "deepLink成功上报");
        AdRequestManager.getInstance().report(monitors);
    }

    public void reportDeepLinkFail(FlashBean bean) {
        if (bean == null) return;
        String[] monitors = ReportUrlBuilder.buildDeepLinkFailUrls(bean, bean.deepLinkFailUrls);
        if (!bean.unlimitedReport) {
            if (deepLinkFailReported) monitors = null;
            else deepLinkFailReported = true;
        }
        Logger.log("MyHTTP:", label + "deepLink失败上报");
        AdRequestManager.getInstance().report(monitors);
    }

    public void reportVideoStart(FlashBean bean) {
        if (bean == null) return;
        String[] monitors = ReportUrlBuilder.buildVideoStartUrls(bean, bean.videoStartUrls);
        if (!bean.unlimitedReport) {
            if (videoStartReported) monitors = null;
            else videoStartReported = true;
        }
        Logger.log("MyHTTP:", label + "视频播放开始上报");
        AdRequestManager.getInstance().report(monitors);
    }

    public void reportVideoEnd(FlashBean bean) {
        if (bean == null) return;
        String[] monitors = ReportUrlBuilder.buildVideoEndUrls(bean, bean.videoEndUrls);
        if (!bean.unlimitedReport) {
            if (videoEndReported) monitors = null;
            else videoEndReported = true;
        }
        Logger.log("MyHTTP:", label + "视频播放结束上报");
        AdRequestManager.getInstance().report(monitors);
    }

    public void reportVideoPause(FlashBean bean) {
        if (bean == null) return;
        String[] monitors = ReportUrlBuilder.buildVideoEndUrls(bean, bean.videoPauseUrls);
        if (!bean.unlimitedReport) {
            if (videoPauseReported) monitors = null;
            else videoPauseReported = true;
        }
        Logger.log("MyHTTP:", label + "视频播放暂停上报");
        AdRequestManager.getInstance().report(monitors);
    }

    public void reportProgress(FlashBean bean, int progress) {
        if (bean == null) return;
        // Progress reports skip this object's flags. Repeats are tracked per progress point on the
        // bean's progress items, inside findProgressUrls.
        String[] monitors = ReportUrlBuilder.buildProgressUrls(bean, findProgressUrls(bean, progress));
        AdRequestManager.getInstance().report(monitors);
    }

    public void reportReservedM(FlashBean bean) {
    }

    public void reportReservedN(FlashBean bean) {
    }

    public void reportVideoReplay(FlashBean bean) {
        if (bean == null) return;
        // Replay, fullscreen and resume all build their URLs through buildVideoPlayUrls, each from
        // its own URL list and with its own flag.
        String[] monitors = ReportUrlBuilder.buildVideoPlayUrls(bean, bean.videoReplayUrls);
        if (!bean.unlimitedReport) {
            if (replayReported) monitors = null;
            else replayReported = true;
        }
        Logger.log("MyHTTP:", label + "视频重复开始播放上报");
        AdRequestManager.getInstance().report(monitors);
    }

    public void reportFullscreen(FlashBean bean) {
        if (bean == null) return;
        String[] monitors = ReportUrlBuilder.buildVideoPlayUrls(bean, bean.videoFullscreenUrls);
        if (!bean.unlimitedReport) {
            if (fullscreenReported) monitors = null;
            else fullscreenReported = true;
        }
        Logger.log("MyHTTP:", label + "视频全屏播放上报");
        AdRequestManager.getInstance().report(monitors);
    }

    public void reportVideoResume(FlashBean bean) {
        if (bean == null) return;
        String[] monitors = ReportUrlBuilder.buildVideoPlayUrls(bean, bean.videoResumeUrls);
        if (!bean.unlimitedReport) {
            if (resumeReported) monitors = null;
            else resumeReported = true;
        }
        Logger.log("MyHTTP:", label + "视频继续播放上报");
        AdRequestManager.getInstance().report(monitors);
    }

    public void reportSoundOpen(FlashBean bean) {
        if (bean == null) return;
        String[] monitors = ReportUrlBuilder.buildSoundOpenUrls(bean, bean.soundOpenUrls);
        if (!bean.unlimitedReport) {
            if (soundOpenReported) monitors = null;
            else soundOpenReported = true;
        }
        Logger.log("MyHTTP:", label + "视频声音打开上报");
        AdRequestManager.getInstance().report(monitors);
    }

    public void reportSoundClose(FlashBean bean) {
        if (bean == null) return;
        String[] monitors = ReportUrlBuilder.buildSoundCloseUrls(bean, bean.soundCloseUrls);
        if (!bean.unlimitedReport) {
            if (soundCloseReported) monitors = null;
            else soundCloseReported = true;
        }
        Logger.log("MyHTTP:", label + "视频声音关闭上报");
        AdRequestManager.getInstance().report(monitors);
    }

    public void reportLandingShow(FlashBean bean) {
        if (bean == null) return;
        String[] monitors = ReportUrlBuilder.buildLandingShowUrls(bean, bean.landingShowUrls);
        if (!bean.unlimitedReport) {
            if (landingShownReported) monitors = null;
            else landingShownReported = true;
        }
        Logger.log("MyHTTP:", label + "落地页展示上报");
        AdRequestManager.getInstance().report(monitors);
    }

    public void reportAdClose(FlashBean bean) {
        if (bean == null) return;
        String[] monitors = ReportUrlBuilder.buildAdCloseUrls(bean, bean.adCloseUrls);
        if (!bean.unlimitedReport) {
            if (adCloseReported) monitors = null;
            else adCloseReported = true;
        }
        Logger.log("MyHTTP:", label + "广告关闭上报");
        AdRequestManager.getInstance().report(monitors);
    }

    //按进度(整数或比例)查找对应的上报链接
    private String[] findProgressUrls(FlashBean bean, int progress) {
        List<VideoPlayProgressBean> list = bean.videoProgressList;
        if (list == null || list.isEmpty()) return null;
        // A progress of 1 never reports, even when an item has that value.
        if (progress == 1) return null;
        for (VideoPlayProgressBean item : list) {
            // An item matches its own value or that value times 100, and the loop stops at the
            // first match. Example: progress 25 matches an item with progress 25, and progress 100
            // also matches an item with progress 1.
            if (item.progress == progress || item.progress * 100 == progress) {
                Logger.log("MyHTTP:", label + "视频播放进度:" + progress + "%上报");
                // With unlimitedReport, the URLs are returned every time, and the item's reported
                // flag is neither read nor set.
                if (bean.unlimitedReport) return item.urls;
                // The reported flag sits on the list item inside the bean, so any other
                // FlashReportEvent using the same bean sees it too.
                if (item.reported) return null;
                item.reported = true;
                return item.urls;
            }
        }
        return null;
    }

    public String typeLabel(int adType) {
        // Gives the log prefix for ad types 1, 2, 3, 5 and 6. Any other value, such as 4, gives an
        // empty prefix. Example: new FlashReportEvent(3) makes reportShow log 插屏广告-展示上报.
        String typeLabel = "";
        switch (adType) {
            case 1:
                typeLabel = "开屏广告-";
                break;
            case 2:
                typeLabel = "banner广告-";
                break;
            case 3:
                typeLabel = "插屏广告-";
                break;
            case 5:
                typeLabel = "信息流广告-";
                break;
            case 6:
                typeLabel = "应用广告-";
                break;
        }
        return typeLabel;
    }
}
