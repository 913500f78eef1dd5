/*
 * Sends tracking reports for one video ad. Each reportX method turns a VideoBean into an array of
 * report URLs through ReportParamBuilder and hands that array to the AdRequestManager singleton.
 * The onX listener callbacks pass download, install and app-open events to the matching report
 * method. When the bean's repeatReport is false, every event kind except progress is sent at most
 * once per instance. One boolean flag per kind enforces this: it is set on the first send and
 * never cleared here. Progress is deduplicated instead by a reported flag on each
 * VideoPlayProgressBean held by the bean.
 */
package com.calsator.libs.report;

import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.bean.VideoPlayProgressBean;
import com.calsator.libs.request.AdRequestManager;
import com.calsator.libs.utils.Logger;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 视频广告素材上报事件
 */
public class VideoReportEvent implements ReportEventListener, Serializable {

    /**
     * One-shot guards, one per event kind, shared by every VideoBean passed to this instance. A
     * reportX method sets its own flag on its first call when the bean's repeatReport is false,
     * and nothing in this class clears them, so a reused instance stays silent for those kinds.
     */
    private boolean showReported = false;
    private boolean clickReported = false;
    private boolean deepLinkSuccessReported = false;
    private boolean deepLinkFailReported = false;
    private boolean playStartReported = false;
    private boolean playEndReported = false;
    private boolean appOpenReported = false;
    private boolean pauseReported = false;
    private boolean videoLoadedReported = false;
    private boolean errorReported = false;
    private boolean closeReported = false;
    private boolean downloadStartReported = false;
    private boolean downloadFinishReported = false;
    private boolean installStartReported = false;
    private boolean installFinishReported = false;
    private boolean midCloseReported = false;
    private boolean replayReported = false;
    private boolean soundOnReported = false;
    private boolean soundOffReported = false;
    private boolean landingShowReported = false;
    private boolean landingClickReported = false;
    private boolean landingCloseReported = false;
    private boolean landingClosedReported = false;

    /**
     * Prefix for log messages only; it has no effect on the URLs that are sent.
     */
    private String adTag = "视频广告-";

    /**
     * app打开
     */
    @Override
    public void onAppOpen(Object o) {
        // The cast requires a VideoBean, and any other type throws ClassCastException. A null
        // argument casts without error, and reportAppOpen then returns without sending.
        reportAppOpen((VideoBean) o);
    }

    /**
     * 安装完成
     */
    @Override
    public void onInstallFinish(Object o) {
        // Same cast rule as onAppOpen; the call lands in the once-per-instance install-finish
        // report.
        reportInstallFinish((VideoBean) o);
    }

    /**
     * 开始安装
     */
    @Override
    public void onInstallStart(Object o) {
        reportInstallStart((VideoBean) o);
    }

    /**
     * 下载完成
     */
    @Override
    public void onDownloadFinish(Object o) {
        reportDownloadFinish((VideoBean) o);
    }

    /**
     * 开始下载
     */
    @Override
    public void onDownloadStart(Object o) {
        reportDownloadStart((VideoBean) o);
    }


    /**
     * 广告曝光-打点
     */
    public void reportShow(VideoBean bean) {
        // A null bean sends nothing and leaves showReported unchanged, so a later call with a real
        // bean can still report.
        if (null == bean) return;
        // URLs are built before the dedupe check, so the builder runs even on calls whose result
        // is then dropped.
        String[] tems = ReportParamBuilder.buildShow(bean, bean.showUrls);
        // With repeatReport true the flag is neither read nor set, and every call sends. With it
        // false, the first call sets showReported and each later call replaces the array with
        // null.
        if (!bean.repeatReport) {
            if (showReported) {
                tems = null;
            } else {
                showReported = true;
            }
        }
        Logger.log("MyHTTP:", adTag + "展示上报");
        // Reached even when tems was set to null by the dedupe step, so the null case is left to
        // AdRequestManager.report.
        AdRequestManager.getInstance().report(tems);
    }


    /**
     * 广告点击-打点
     */
    public void reportClick(VideoBean bean) {
        if (null == bean) return;
        // Same once-only pattern as reportShow, keyed on clickReported. For example, two clicks on
        // a bean with repeatReport false build URLs twice, but only the first call passes them on.
        String[] tems = ReportParamBuilder.buildClick(bean, bean.clickUrls);
        if (!bean.repeatReport) {
            if (clickReported) {
                tems = null;
            } else {
                clickReported = true;
            }
        }
        Logger.log("MyHTTP:", adTag + "点击上报");
        AdRequestManager.getInstance().report(tems);
    }

    /**
     * @param bean 开始下载-打点
     */
    public void reportDownloadStart(VideoBean bean) {
        if (null == bean) return;
        // The download and install methods below are the targets of the onDownload and onInstall
        // callbacks and follow the same once-per-instance rule.
        String[] tems = ReportParamBuilder.buildDownloadStart(bean, bean.downloadStartUrls);
        if (!bean.repeatReport) {
            if (downloadStartReported) {
                tems = null;
            } else {
                downloadStartReported = true;
            }
        }
        Logger.log("MyHTTP:", adTag + "开始下载上报");
        AdRequestManager.getInstance().report(tems);
    }

    /**
     * @param bean 下载完成-打点
     */
    public void reportDownloadFinish(VideoBean bean) {
        if (null == bean) return;
        String[] tems = ReportParamBuilder.buildDownloadFinish(bean, bean.downloadFinishUrls);
        if (!bean.repeatReport) {
            if (downloadFinishReported) {
                tems = null;
            } else {
                downloadFinishReported = true;
            }
        }
        Logger.log("MyHTTP:", adTag + "下载完成上报");
        AdRequestManager.getInstance().report(tems);
    }

    /**
     * @param bean 安装开始-打点
     */
    public void reportInstallStart(VideoBean bean) {
        if (null == bean) return;
        String[] tems = ReportParamBuilder.buildInstallStart(bean, bean.installStartUrls);
        if (!bean.repeatReport) {
            if (installStartReported) {
                tems = null;
            } else {
                installStartReported = true;
            }
        }
        Logger.log("MyHTTP:", adTag + "开始安装上报");
        AdRequestManager.getInstance().report(tems);
    }

    /**
     * @param bean 安装完成-打点
     */
    public void reportInstallFinish(VideoBean bean) {
        if (null == bean) return;
        String[] tems = ReportParamBuilder.buildInstallFinish(bean, bean.installFinishUrls);
        if (!bean.repeatReport) {
            if (installFinishReported) {
                tems = null;
            } else {
                installFinishReported = true;
            }
        }
        Logger.log("MyHTTP:", adTag + "安装完成上报");
        AdRequestManager.getInstance().report(tems);
    }

    /**
     * @param bean app打开-打点
     */
    public void reportAppOpen(VideoBean bean) {
        if (null == bean) return;
        String[] tems = ReportParamBuilder.buildAppOpen(bean, bean.appOpenUrls);
        if (!bean.repeatReport) {
            if (appOpenReported) {
                tems = null;
            } else {
                appOpenReported = true;
            }
        }
        Logger.log("MyHTTP:", adTag + "app打开上报");
        AdRequestManager.getInstance().report(tems);
    }

    /**
     * @param bean deepLink成功-打点
     */
    public void reportDeepLinkSuccess(VideoBean bean) {
        if (null == bean) return;
        // Success and failure have separate flags, so one of each can be sent for the same ad.
        String[] tems = ReportParamBuilder.buildDeepLinkSuccess(bean, bean.deepLinkSuccessUrls);
        if (!bean.repeatReport) {
            if (deepLinkSuccessReported) {
                tems = null;
            } else {
                deepLinkSuccessReported = true;
            }
        }
        Logger.log("MyHTTP:", adTag + "deepLink成功上报");
        AdRequestManager.getInstance().report(tems);
    }

    /**
     * @param bean deepLink失败-打点
     */
    public void reportDeepLinkFail(VideoBean bean) {
        if (null == bean) return;
        String[] tems = ReportParamBuilder.buildDeepLinkFail(bean, bean.deepLinkFailUrls);
        if (!bean.repeatReport) {
            if (deepLinkFailReported) {
                tems = null;
            } else {
                deepLinkFailReported = true;
            }
        }
        Logger.log("MyHTTP:", adTag + "deepLink失败上报");
        AdRequestManager.getInstance().report(tems);
    }


    /**
     * @param bean 视频加载-打点
     */
    public void reportVideoLoaded(VideoBean bean) {
        if (null == bean) return;
        String[] tems = ReportParamBuilder.buildVideoLoaded(bean, bean.videoLoadedUrls);
        if (!bean.repeatReport) {
            if (videoLoadedReported) {
                tems = null;
            } else {
                videoLoadedReported = true;
            }
        }
        Logger.log("MyHTTP:", adTag + "视频加载成功上报");
        AdRequestManager.getInstance().report(tems);
    }


    /**
     * 播放开始-打点
     */
    public void reportPlayStart(VideoBean bean) {
        if (null == bean) return;
        // With repeatReport false a second play start is dropped here; reportReplay keeps its own
        // flag and is unaffected.
        String[] tems = ReportParamBuilder.buildPlayStart(bean, bean.playStartUrls);
        if (!bean.repeatReport) {
            if (playStartReported) {
                tems = null;
            } else {
                playStartReported = true;
            }
        }
        Logger.log("MyHTTP:", adTag + "视频播放开始上报");
        AdRequestManager.getInstance().report(tems);
    }

    /**
     * 播放结束-打点
     */
    public void reportPlayEnd(VideoBean bean) {
        if (null == bean) return;
        String[] tems = ReportParamBuilder.buildPlayEnd(bean, bean.playEndUrls);
        if (!bean.repeatReport) {
            if (playEndReported) {
                tems = null;
            } else {
                playEndReported = true;
            }
        }
        Logger.log("MyHTTP:", adTag + "视频播放结束上报");
        AdRequestManager.getInstance().report(tems);
    }

    /**
     * @param bean 暂停-打点
     */
    public void reportPause(VideoBean bean) {
        if (null == bean) return;
        String[] tems = ReportParamBuilder.buildPause(bean, bean.pauseUrls);
        if (!bean.repeatReport) {
            if (pauseReported) {
                tems = null;
            } else {
                pauseReported = true;
            }
        }
        Logger.log("MyHTTP:", adTag + "视频播放暂停上报");
        AdRequestManager.getInstance().report(tems);
    }

    /**
     * 播放出错-打点
     */
    public void reportError(VideoBean bean) {
        if (null == bean) return;
        String[] tems = ReportParamBuilder.buildError(bean, bean.errorUrls);
        if (!bean.repeatReport) {
            if (errorReported) {
                tems = null;
            } else {
                errorReported = true;
            }
        }
        Logger.log("MyHTTP:", adTag + "视频播放出错上报");
        AdRequestManager.getInstance().report(tems);
    }

    /**
     * 关闭-打点
     */
    public void reportClose(VideoBean bean) {
        if (null == bean) return;
        String[] tems = ReportParamBuilder.buildClose(bean, bean.closeUrls);
        if (!bean.repeatReport) {
            if (closeReported) {
                tems = null;
            } else {
                closeReported = true;
            }
        }
        Logger.log("MyHTTP:", adTag + "视频关闭上报");
        AdRequestManager.getInstance().report(tems);
    }


    /**
     * 播放事件-打点
     *
     * @param progress（0-100）
     */
    public void reportProgress(VideoBean bean, int progress) {
        // Progress has no instance flag: deduplication happens per progress entry inside
        // progressUrls, and logging happens there only when an entry matches.
        if (bean == null) return;
        // A null from progressUrls (no list, progress 1, no match, or entry already sent) is
        // passed on to the builder and then to report.
        String[] tems = ReportParamBuilder.buildProgress(bean, progressUrls(bean, progress));
        AdRequestManager.getInstance().report(tems);
    }

    /**
     * 中途关闭播放
     */
    public void reportMidClose(VideoBean bean) {
        if (null == bean) return;
        // Tracked apart from closeReported, so one mid-play close and one close can both be sent.
        String[] tems = ReportParamBuilder.buildMidClose(bean, bean.midCloseUrls);
        if (!bean.repeatReport) {
            if (midCloseReported) {
                tems = null;
            } else {
                midCloseReported = true;
            }
        }
        Logger.log("MyHTTP:", adTag + "视频中途关闭上报");
        AdRequestManager.getInstance().report(tems);
    }

    /**
     * 重复开始播放
     */
    public void reportReplay(VideoBean bean) {
        if (null == bean) return;
        String[] tems = ReportParamBuilder.buildReplay(bean, bean.replayUrls);
        if (!bean.repeatReport) {
            if (replayReported) {
                tems = null;
            } else {
                replayReported = true;
            }
        }
        Logger.log("MyHTTP:", adTag + "视频重复开始播放上报");
        AdRequestManager.getInstance().report(tems);
    }

    /**
     * 声音打开
     */
    public void reportSoundOn(VideoBean bean){
        if (null == bean) return;
        // Sound on and sound off have separate flags. With repeatReport false, the first of each
        // is sent and later toggles are dropped.
        String[] tems = ReportParamBuilder.buildSoundOn(bean, bean.soundOnUrls);
        if (!bean.repeatReport) {
            if (soundOnReported) {
                tems = null;
            } else {
                soundOnReported = true;
            }
        }
        Logger.log("MyHTTP:", adTag + "视频声音打开上报");
        AdRequestManager.getInstance().report(tems);
    }

    /**
     * 声音关闭
     */
    public void reportSoundOff(VideoBean bean){
        if (null == bean) return;
        String[] tems = ReportParamBuilder.buildSoundOff(bean, bean.soundOffUrls);
        if (!bean.repeatReport) {
            if (soundOffReported) {
                tems = null;
            } else {
                soundOffReported = true;
            }
        }
        Logger.log("MyHTTP:", adTag + "视频声音关闭上报");
        AdRequestManager.getInstance().report(tems);
    }

    /**
     * 落地页展示-打点
     */
    public void reportLandingShow(VideoBean bean){
        if (null == bean) return;
        String[] tems = ReportParamBuilder.buildLandingShow(bean, bean.landingShowUrls);
        if (!bean.repeatReport) {
            if (landingShowReported) {
                tems = null;
            } else {
                landingShowReported = true;
            }
        }
        Logger.log("MyHTTP:", adTag + "落地页展示上报");
        AdRequestManager.getInstance().report(tems);
    }

    /**
     * 落地页点击-打点
     */
    public void reportLandingClick(VideoBean bean){
        if (null == bean) return;
        // Landing click and landing close share buildLandingEvent and differ only in the URL list
        // and the flag they use.
        String[] tems = ReportParamBuilder.buildLandingEvent(bean, bean.landingClickUrls);
        if (!bean.repeatReport) {
            if (landingClickReported) {
                tems = null;
            } else {
                landingClickReported = true;
            }
        }
        Logger.log("MyHTTP:", adTag + "落地页点击上报");
        AdRequestManager.getInstance().report(tems);
    }

    /**
     * 落地页关闭-打点
     */
    public void reportLandingClose(VideoBean bean){
        if (null == bean) return;
        String[] tems = ReportParamBuilder.buildLandingEvent(bean, bean.landingCloseUrls);
        if (!bean.repeatReport) {
            if (landingClosedReported) {
                tems = null;
            } else {
                landingClosedReported = true;
            }
        }
        Logger.log("MyHTTP:", adTag + "落地页关闭上报");
        AdRequestManager.getInstance().report(tems);
    }

    /**
     * 播放进度上报
     */
    private String[] progressUrls(VideoBean bean, int progress) {
        String[] urls = null;
        List<VideoPlayProgressBean> progressUrls = bean.progressList;
        // A progress of exactly 1 always yields null, even if an entry matches it. A missing or
        // empty list also yields null.
        if (progressUrls == null || progressUrls.isEmpty() || progress == 1) {
            return urls;
        }
        for (VideoPlayProgressBean b : progressUrls) {
            // An entry matches on its own value or on that value times 100, so an entry of 1 also
            // matches a progress of 100.
            if (b.progress == progress || b.progress * 100 == progress) {
                Logger.log("MyHTTP:", adTag + "视频播放进度:" + progress + "%上报");
                // Only the first matching entry counts. If it was already reported the method
                // returns null without looking further, and the log line above is written either
                // way.
                if (bean.repeatReport) {
                    return b.urls;
                } else {
                    if (b.reported) {
                        return null;
                    } else {
                        // The mark is stored on the VideoPlayProgressBean inside the bean's list,
                        // so it stays with the bean, not with this listener instance.
                        b.reported = true;
                        return b.urls;
                    }
                }
            }
        }
        return urls;
    }

}
