/*
 * Asks a channel platform for an ad's real download link and click ID, then writes those values
 * into ad beans. requestFlash and requestVideo build a URL from the bean with FieldCodec and hand
 * it to requestPlatform, which stores the callback, sends the HTTP request and shows a toast. On
 * success, parsePlatformBean reads data.dstlink and data.clickid and gets the app name through
 * extractAppName. fillFlashBean and fillVideoBean take the same link, click ID and app name to set
 * the target URL and put the click ID into four tracking URLs, while isFlashDownload and
 * isVideoDownloadable classify beans by actionType.
 */
package com.calsator.libs.platform;

import android.widget.Toast;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.bean.VideoBean;

import sdk.core.base.SDKInitializer;
import sdk.core.base.util.StringUtils;
import sdk.core.base.callback.PlatformCallback;
import sdk.core.base.codec.FieldCodec;
import sdk.core.base.net.HttpClient;
import sdk.core.base.net.ResponseCallback;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 渠道平台请求：获取广告的真实下载链接与点击ID
 */
public class Platform {
    /**
     * Callback for the current request: set by requestPlatform and read by the HTTP response
     * callbacks.
     */
    public PlatformCallback listener;

    /**
     * 从链接的fsname参数中提取appname
     */
    public static String extractAppName(String dstlink) {
        if (dstlink == null || dstlink.trim().length() < 1) {
            return null;
        }
        // The lazy group stops at the first "apk", and group() below returns the whole match,
        // which always starts with the 7 characters of "fsname=".
        String regexStr = "fsname=(.*?)apk";
        Pattern p = Pattern.compile(regexStr);
        Matcher m = p.matcher(dstlink);
        if (m.find()) {
            String value = m.group();
            // The name runs from index 7 up to the first underscore, so an underscore at index 8
            // or less (a name of at most one character) gives null. For example
            // "fsname=game_v1.apk" has its underscore at 11, so the result is "game".
            if (value != null && value.indexOf("_") > 8) {
                return value.substring(7, value.indexOf("_"));
            }
        }
        return null;
    }

    public static class PlatformBean implements Serializable {
        public String clickId;
        public String appName;
        public String link;
    }

    /**
     * 填充逻辑
     *
     * @param clickId 点击ID
     */
    public static FlashBean fillFlashBean(FlashBean bean, String dstlink, String clickId, String appName) {
        // Overwrites actionType with 4 whatever it held before; the bean passed in is changed in
        // place and returned.
        bean.actionType = 4;
        bean.targetUrl = dstlink;
        bean.appName = appName;
        // Each tracking URL gets the click ID through its own macro code (5, 7, 6, 8).
        bean.downloadStartUrl = FieldCodec.replaceMacro(bean.downloadStartUrl, 5, clickId);
        bean.installStartUrl = FieldCodec.replaceMacro(bean.installStartUrl, 7, clickId);
        bean.downloadCompleteUrl = FieldCodec.replaceMacro(bean.downloadCompleteUrl, 6, clickId);
        bean.installCompleteUrl = FieldCodec.replaceMacro(bean.installCompleteUrl, 8, clickId);
        return bean;
    }

    /**
     * 填充逻辑
     *
     * @param clickId 点击ID
     */
    public static VideoBean fillVideoBean(VideoBean bean, String dstlink, String clickId, String appName) {
        // Same as fillFlashBean except that actionType is left unchanged.
        bean.targetUrl = dstlink;
        bean.appName = appName;
        bean.downloadStartUrl = FieldCodec.replaceMacro(bean.downloadStartUrl, 5, clickId);
        bean.installStartUrl = FieldCodec.replaceMacro(bean.installStartUrl, 7, clickId);
        bean.downloadCompleteUrl = FieldCodec.replaceMacro(bean.downloadCompleteUrl, 6, clickId);
        bean.installCompleteUrl = FieldCodec.replaceMacro(bean.installCompleteUrl, 8, clickId);
        return bean;
    }

    /**
     * 请求FlashBean
     *
     * @param bean
     * @param listener
     */
    public static void requestFlash(FlashBean bean, PlatformCallback listener) {
        // A new Platform per request gives each request its own listener field.
        new Platform().requestPlatform(FieldCodec.buildRequestUrl(bean.targetUrl, bean), listener);
    }

    /**
     * 请求VideoBean
     *
     * @param bean
     * @param listener
     */
    public static void requestVideo(VideoBean bean, PlatformCallback listener) {
        new Platform().requestPlatform(FieldCodec.buildRequestUrl(bean.targetUrl, bean), listener);
    }

    /**
     * 判断闪屏广告是否为下载类型
     */
    public static boolean isFlashDownload(FlashBean flashBean) {
        if (flashBean == null) {
            return false;
        }
        return flashBean.actionType == 8 && !StringUtils.isEmpty(flashBean.targetUrl);
    }

    /**
     * 判断视频广告是否包含下载
     */
    public static boolean isVideoDownloadable(VideoBean videoBean) {
        if (videoBean == null) {
            return false;
        }
        // An empty target or a direct ".apk" link counts as not downloadable before actionType is
        // checked.
        if (StringUtils.isEmpty(videoBean.targetUrl) || videoBean.targetUrl.endsWith(".apk")) {
            return false;
        }
        int templateAdExperienceAdDownload = 6;
        int templateAdExperienceAdDownloadAppObject = 1;
        int templateAdExperienceAdDownloadObject = 4;
        int[] availableCategories = new int[]{templateAdExperienceAdDownloadAppObject, templateAdExperienceAdDownloadObject, templateAdExperienceAdDownload};
        // True only for actionType 1, 4 or 6. For example, a page URL with actionType 4 gives
        // true, and with actionType 8 gives false.
        for (int i = 0, size = availableCategories.length; i < size; i++) {
            if (videoBean.actionType == availableCategories[i]) {
                return true;
            }
        }
        return false;
    }

    public void requestPlatform(String url, final PlatformCallback callback) {
        // The callback is stored before the URL check, but an empty URL returns without ever
        // calling onSuccess or onFail.
        this.listener = callback;
        if (StringUtils.isEmpty(url)) {
            return;
        }

        HttpClient.getInstance().request(url, new ResponseCallback() {
            @Override
            public void onFailure(int errorCode, int statusCode, String response) {
                // Every failure shows a toast before onFail is called, even when no listener is
                // set.
                Toast.makeText(SDKInitializer.getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                if(listener != null) {
                    listener.onFail();
                }
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                if(listener == null) {
                    return;
                }
                PlatformBean platformBean = parsePlatformBean(response);
                if(platformBean == null) {
                    listener.onFail();
                    return;
                }
                // Link and click ID are required, but appName may be null when dstlink has no
                // usable fsname.
                if(StringUtils.isEmpty(platformBean.link) || StringUtils.isEmpty(platformBean.clickId)) {
                    listener.onFail();
                } else {
                    listener.onSuccess(platformBean.link, platformBean.clickId, platformBean.appName);
                }
            }
        });
        // This toast is shown right after the request is handed to HttpClient, not after the
        // response arrives.
        Toast.makeText(SDKInitializer.getContext(), "正在请求,请稍后", Toast.LENGTH_SHORT).show();
    }

    public static PlatformBean parsePlatformBean(String paramsResult) {
        try {
            // A missing "data" object leaves object null, and invalid JSON throws. Both end in the
            // catch and return null, which the caller reports as onFail.
            JSONObject object = new JSONObject(paramsResult).optJSONObject("data");
            // optString gives "" for missing keys, so absent fields reach the empty check in
            // onSuccess and do not cause an exception here.
            String dstLink = object.optString("dstlink");
            String clickId = object.optString("clickid");
            String appName = extractAppName(dstLink);

            PlatformBean bean = new PlatformBean();
            bean.link = dstLink;
            bean.clickId = clickId;
            bean.appName = appName; // 注意此处可能为null
            return bean;
        } catch (Exception e) {

        }
        return null;
    }
}
