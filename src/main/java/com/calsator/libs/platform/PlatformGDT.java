/*
 * Resolves an ad's click-through link with a second request and rewrites the ad bean with the
 * result. fetchFlashLink and fetchVideoLink build the request URL from the bean on a fresh
 * instance, and fetchLinkInfo sends it through LinkRequestManager. parseResponse turns the JSON
 * into dstLink, clickId and an app name cut from the link. GdtCallback.onSuccess gets these three
 * values, which match the inputs of prepareFlashBean and prepareVideoBean: those set the target
 * URL and app name and put clickId into the download and install tracking URLs.
 */
package com.calsator.libs.platform;

import android.widget.Toast;

import com.calsator.libs.QYSdk;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.util.StringUtil2;
import com.calsator.libs.report.ReportUtil;
import com.calsator.libs.request.LinkRequestManager;
import com.calsator.libs.request.RequestCallback2;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class PlatformGDT {

    private GdtCallback callback;

    /**
     * Sets the flash bean to action type 4 and points it at dstLink. Each tracking URL list gets
     * clickId substituted through ReportUtil.replaceMacro, with a different code for each list.
     * The bean is changed in place and also returned.
     */
    public static FlashBean prepareFlashBean(FlashBean bean, String dstLink, String clickId, String appName) {
        bean.actionType = 4;
        bean.targetUrl = dstLink;
        bean.appName = appName;
        //替换下载开始上报链接
        bean.downloadStartUrls = ReportUtil.replaceMacro(bean.downloadStartUrls, 5, clickId);
        //替换下载完成上报链接
        bean.downloadFinishUrls = ReportUtil.replaceMacro(bean.downloadFinishUrls, 7, clickId);
        //替换安装完成上报链接
        bean.installFinishUrls = ReportUtil.replaceMacro(bean.installFinishUrls, 6, clickId);
        //替换安装开始上报链接
        bean.installStartUrls = ReportUtil.replaceMacro(bean.installStartUrls, 8, clickId);
        return bean;
    }

    /**
     * Same rewrite as prepareFlashBean, except that actionType keeps its current value.
     */
    public static VideoBean prepareVideoBean(VideoBean bean, String dstLink, String clickId, String appName) {
        bean.targetUrl = dstLink;
        bean.appName = appName;
        bean.downloadStartUrls = ReportUtil.replaceMacro(bean.downloadStartUrls, 5, clickId);
        bean.downloadFinishUrls = ReportUtil.replaceMacro(bean.downloadFinishUrls, 7, clickId);
        bean.installFinishUrls = ReportUtil.replaceMacro(bean.installFinishUrls, 6, clickId);
        bean.installStartUrls = ReportUtil.replaceMacro(bean.installStartUrls, 8, clickId);
        return bean;
    }

    public static void fetchFlashLink(FlashBean bean, GdtCallback callback) {
        String flashReqUrl = ReportUtil.buildRequestUrl(bean.targetUrl, bean);
        // A new instance for each call keeps each request's callback apart from other fetches in
        // flight.
        PlatformGDT manager = new PlatformGDT();
        manager.fetchLinkInfo(flashReqUrl, callback);

    }

    public static void fetchVideoLink(VideoBean bean, GdtCallback callback) {
        String videoReqUrl = ReportUtil.buildRequestUrl(bean.targetUrl, bean);
        PlatformGDT manager = new PlatformGDT();
        manager.fetchLinkInfo(videoReqUrl, callback);
    }

    public void fetchLinkInfo(String reqUrl, GdtCallback callback) {
        this.callback = callback;
        // The callback is stored first, but an empty request URL returns without calling it, so
        // the caller gets neither onSuccess nor onFailed.
        if (StringUtil2.isEmpty(reqUrl)) return;
        LinkRequestManager.getInstance().request(reqUrl, new RequestCallback2() {
            @Override
            public void onSuccess(int tag, String result) {
                if (PlatformGDT.this.callback == null) return;
                PlatformGDTBean gdtBean = parseResponse(result);
                // Success needs both dstLink and clickId to pass StringUtil2.isEmpty. appName may
                // be null, because extractAppName returns null when the link has no usable fsname.
                if (gdtBean == null)
                    PlatformGDT.this.callback.onFailed();
                else if (!StringUtil2.isEmpty(gdtBean.dstLink) && !StringUtil2.isEmpty(gdtBean.clickId))
                    PlatformGDT.this.callback.onSuccess(gdtBean.dstLink, gdtBean.clickId, gdtBean.appName);
                else
                    PlatformGDT.this.callback.onFailed();
            }

            @Override
            public void onError(int tag, int errorCode, String errorMsg) {
                Toast.makeText(QYSdk.getAppContext(), "请求失败", Toast.LENGTH_SHORT).show();
                if (PlatformGDT.this.callback != null)
                    PlatformGDT.this.callback.onFailed();
            }
        });
        // This toast appears right after the request is issued, before any result arrives.
        Toast.makeText(QYSdk.getAppContext(), "正在请求,请稍后", Toast.LENGTH_SHORT).show();
    }

    /**
     * Expects an object with a data object holding dstlink and clickid. Missing keys become empty
     * strings through optString. A missing data object or invalid JSON throws inside the try, and
     * the method returns null.
     */
    public static PlatformGDTBean parseResponse(String result) {
        PlatformGDTBean bean = null;
        try {
            JSONObject root = new JSONObject(result);
            JSONObject data = root.optJSONObject("data");
            String dstLink = data.optString("dstlink");
            String clickId = data.optString("clickid");
            String appName = extractAppName(dstLink);
            bean = new PlatformGDTBean();
            bean.dstLink = dstLink;
            bean.clickId = clickId;
            bean.appName = appName;
            return bean;
        } catch (Exception e) {
            return bean;
        }
    }

    public static boolean isFlashDownloadable(FlashBean bean) {
        if (bean == null) return false;
        // Only action type 8 with a non-empty target URL counts. A bean rewritten by
        // prepareFlashBean has type 4, so it fails this check.
        return bean.actionType == 8 && !StringUtil2.isEmpty(bean.targetUrl);
    }

    public static boolean isVideoEligible(VideoBean bean) {
        if (bean == null) return false;
        // Example: actionType 4 with a URL ending in .html passes. The same bean fails if the URL
        // ends in .apk or is empty, and so does actionType 8 with any URL.
        if (StringUtil2.isEmpty(bean.targetUrl) || bean.targetUrl.endsWith(".apk")) return false;
        int[] types = new int[]{1, 4, 6};
        boolean matchType = false;
        for (int type : types) {
            if (bean.actionType == type) {
                matchType = true;
                break;
            }
        }
        return matchType;
    }

    /**
     * 从链接的 fsname= 参数中截取第一个下划线之前的部分.
     */
    private static String extractAppName(String dstLink) {
        if (dstLink == null || dstLink.trim().length() < 1) return null;
        Pattern pattern = Pattern.compile("fsname=(.*?)apk");
        Matcher matcher = pattern.matcher(dstLink);
        if (matcher.find()) {
            String matchGroup = matcher.group();
            // The match starts with the 7 characters of fsname=, so the name runs from index 7 to
            // the first underscore. Example: fsname=game_v1.apk has its underscore at 11 and
            // returns game. fsname=a_x.apk has it at 8, fails the > 8 test and returns null.
            if (matchGroup != null && matchGroup.indexOf("_") > 8) {
                return matchGroup.substring(7, matchGroup.indexOf("_"));
            } else {
                return null;
            }
        }
        return null;
    }


    /**
     * Holds the three values parseResponse pulls from a link response.
     */
    public static class PlatformGDTBean implements Serializable {
        public String dstLink;//广告链接.
        public String clickId;//点击id.
        public String appName;
    }
}
