/*
 * Connects the SDK to the Yike ad service in both directions. buildCommonParams assembles the
 * device, app, network and location fields of an ad request, using getCarrier and getNetType to
 * turn operator and connection type into the service's numeric codes. toMgcAdBeanList maps the
 * response's Data entries into MgcAdBean objects for the rest of the SDK. All methods are static,
 * share no state, and read device details through the passed Context on each call.
 */
package com.pelnefen.game.base.be.util;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.galrenex.leto.game.base.utils.DeviceInfo;
import com.pelnefen.game.base.be.bean.mgc.FallbackAd;
import com.pelnefen.game.base.be.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.be.bean.mgc.VideoBean;
import com.pelnefen.game.base.be.bean.mgc.VideoExt;
import com.pelnefen.game.base.be.bean.yike.Data;
import com.pelnefen.game.base.be.bean.yike.YikeAdResult;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.pelnefen.game.base.util.LocationUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.pelnefen.game.base.util.MacUtil;
import com.pelnefen.game.base.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class YikeUtil {
    /**
     * Maps the operator code from NetUtil.getNop to "1" for the first three listed codes and "2"
     * for the next two. Anything else, including null, becomes "3".
     */
    public static String getCarrier(Context context) {
        String nop = NetUtil.getNop(context);
        return ("46000".equals(nop) || "46002".equals(nop) || "46007".equals(nop)) ? "1" : ("46001".equals(nop) || "46006".equals(nop)) ? "2" : "3";
    }

    /**
     * Maps NetUtil's network type name: wifi "1", 2g "2", 3g "3", 4g "4". Any other value,
     * including null, becomes "5".
     */
    public static String getNetType(Context context) {
        String networkType = NetUtil.getNetworkType(context);
        if ("wifi".equals(networkType)) {
            return "1";
        }
        if ("2g".equals(networkType)) {
            return "2";
        }
        if ("3g".equals(networkType)) {
            return "3";
        }
        return "4g".equals(networkType) ? "4" : "5";
    }

    /**
     * Returns a new mutable map on each call, so a caller can add request-specific keys. Screen
     * size is stored as Integer values and coordinates as Double values.
     */
    public static Map<String, Object> buildCommonParams(Context context) {
        HashMap hashMap = new HashMap();
        hashMap.put("packName", context.getPackageName());
        // Inside an ILetoContainer the configured game name is used; otherwise the name
        // BaseAppUtil reports for this package. An empty result in either case falls back to
        // "Leto".
        String gameName = context instanceof ILetoContainer ? ((ILetoContainer) context).getAppConfig().getGameName() : BaseAppUtil.getAppName(context, context.getPackageName());
        if (TextUtils.isEmpty(gameName)) {
            gameName = "Leto";
        }
        hashMap.put("appName", gameName);
        hashMap.put("verCode", DeviceInfo.getVersionCode(context));
        hashMap.put("os", "android");
        hashMap.put("osVersion", DeviceInfo.SdkRelease());
        hashMap.put("carrier", getCarrier(context));
        hashMap.put("conn", getNetType(context));
        hashMap.put("deviceVendor", DeviceInfo.getPhoneBrand());
        hashMap.put("deviceVersion", DeviceInfo.getPhoneModel());
        hashMap.put("imei", DeviceInfo.getIMEI(context));
        hashMap.put("androidId", DeviceInfo.getAndroidID(context));
        hashMap.put("mac", MacUtil.getMacAddress(context));
        // The width and height strings are parsed to int, so a non-numeric value throws
        // NumberFormatException out of this method.
        hashMap.put("screenWidth", Integer.valueOf(Integer.parseInt(DeviceInfo.getPhoneWidth(context))));
        hashMap.put("screenHeight", Integer.valueOf(Integer.parseInt(DeviceInfo.getPhoneHeight(context))));
        Location location = LocationUtil.getLocation(context, false);
        // When LocationUtil returns null, lat and lon are still sent, as 0.0, so both keys are
        // present on every request.
        if (location != null) {
            hashMap.put("lat", Double.valueOf(location.getLatitude()));
            hashMap.put("lon", Double.valueOf(location.getLongitude()));
        } else {
            hashMap.put("lat", Double.valueOf(0.0d));
            hashMap.put("lon", Double.valueOf(0.0d));
        }
        hashMap.put("dpi", DeviceInfo.getPhoneDensityDpi(context));
        hashMap.put("ua", DeviceInfo.getUserAgent(context));
        hashMap.put("limit", 1);
        hashMap.put("rt", "c");
        return hashMap;
    }

    /**
     * Builds one MgcAdBean for each Data entry whose adt exceeds 3, keeping response order. A null
     * or non-numeric adt or adStyle throws NumberFormatException, which aborts the whole
     * conversion. A null data list throws NullPointerException.
     */
    public static List<MgcAdBean> toMgcAdBeanList(Context context, YikeAdResult yikeAdResult) {
        VideoExt videoExt;
        VideoBean videoBean;
        ArrayList arrayList = new ArrayList();
        for (Data data : yikeAdResult.data) {
            int parseInt = Integer.parseInt(data.adt);
            // Ad types up to 3 are skipped
            if (parseInt > 3) {
                MgcAdBean mgcAdBean = new MgcAdBean();
                mgcAdBean.adLogo = data.source;
                // The first creative's url doubles as the download-app icon. With no creatives,
                // the icon is the empty string.
                mgcAdBean.dappIconUrl = (data.creatives == null || data.creatives.isEmpty()) ? "" : data.creatives.get(0).url;
                if (data.appInfo != null) {
                    mgcAdBean.dappName = data.appInfo.name;
                    mgcAdBean.dappSize = data.appInfo.size;
                    mgcAdBean.dappPkgName = data.appInfo.pkgName;
                    // These assignments replace the bean's default empty lists with appInfo's own
                    // list objects. dappStartInstallReportUrls gets none and keeps its empty
                    // default.
                    mgcAdBean.dappStartDownloadReportUrls = data.appInfo.dsul;
                    mgcAdBean.dappDownloadedReportUrls = data.appInfo.dful;
                    mgcAdBean.dappInstalledReportUrls = data.appInfo.sful;
                    mgcAdBean.dappOpenedReportUrls = data.appInfo.dpul;
                    // A deeplink counts only when it is non-empty and not the literal text "null".
                    // It then becomes both clickUrl and deeplinkUrl, and the dpul list is also
                    // used for deeplink reporting.
                    if (!TextUtils.isEmpty(data.appInfo.deeplink) && !"null".equals(data.appInfo.deeplink)) {
                        mgcAdBean.clickUrl = data.appInfo.deeplink;
                        mgcAdBean.deeplinkUrl = data.appInfo.deeplink;
                        mgcAdBean.dappDeepLinkReportUrls = data.appInfo.dpul;
                    }
                }
                mgcAdBean.posId = data.adPos;
                mgcAdBean.adActionType = Integer.parseInt(data.adStyle);
                // adStyle 3 is folded into action type 2, so styles 2 and 3 act alike downstream.
                // Other styles pass through as parsed.
                if (mgcAdBean.adActionType == 3) {
                    mgcAdBean.adActionType = 2;
                }
                mgcAdBean.adTextContent = data.adDescription;
                mgcAdBean.adSubtitle = "";
                mgcAdBean.adTitle = data.adTitle;
                mgcAdBean.adIcon = "https://image.adview.cn/images/adicon.png";
                mgcAdBean.adActionIconUrl = "";
                mgcAdBean.adId = data.adId;
                // alternateClickUrl always keeps the response's clickUrl. clickUrl takes it only
                // when no deeplink was set above, so with a valid deeplink the two fields differ.
                mgcAdBean.alternateClickUrl = data.clickUrl;
                if (TextUtils.isEmpty(mgcAdBean.clickUrl)) {
                    mgcAdBean.clickUrl = data.clickUrl;
                }
                // A null tracker list adds no key, leaving exposeReportUrls empty.
                if (data.impression_trackers != null) {
                    mgcAdBean.exposeReportUrls.put("0", data.impression_trackers);
                }
                // adt 4 becomes adType 0, adt 5 and 6 become 5, and adt 7 becomes 4. Any larger
                // adt matches no case and leaves adType at its int default of 0.
                switch (parseInt) {
                    case 4:
                        mgcAdBean.adType = 0;
                        break;
                    case 5:
                    case 6:
                        mgcAdBean.adType = 5;
                        break;
                    case 7:
                        mgcAdBean.adType = 4;
                        break;
                }
                mgcAdBean.adIconUrl = "";
                mgcAdBean.adPictureUrls = data.allCreativeUrls();
                mgcAdBean.adHtmlContent = "";
                // clickReportUrls now refers to the response's click_tracker list instead of the
                // default one.
                mgcAdBean.clickReportUrls = data.click_tracker;
                mgcAdBean.lastResortClickUrl = "";
                // Only adt 5 and 6 build a VideoBean, and only when their video object is present.
                // Every other entry keeps video null.
                switch (parseInt) {
                    case 5:
                        if (data.video != null) {
                            mgcAdBean.video = new VideoBean();
                            videoBean = mgcAdBean.video;
                            // For adt 5, xmltype is set to 2, vastxml is left empty and the video
                            // URL comes straight from data.video. Icon, title, size and duration
                            // are left blank or zero.
                            videoBean.xmltype = 2;
                            videoBean.vastxml = "";
                            videoBean.videourl = data.video.videoUrl;
                            mgcAdBean.video.iconurl = "";
                            mgcAdBean.video.title = "";
                            mgcAdBean.video.desc = "";
                            mgcAdBean.video.duration = 0L;
                            mgcAdBean.video.width = 0;
                            mgcAdBean.video.height = 0;
                            // Without vpt, playPercentage keeps whatever default VideoBean gives
                            // it.
                            if (data.video.vpt != null) {
                                mgcAdBean.video.playPercentage = data.video.vpt.playPercentage;
                            }
                            mgcAdBean.video.ext = new VideoExt();
                            mgcAdBean.video.ext.preimgurl = "";
                            mgcAdBean.video.ext.endhtml = "";
                            mgcAdBean.video.ext.endimgurl = "";
                            mgcAdBean.video.ext.endiconurl = "";
                            mgcAdBean.video.ext.endtitle = data.adTitle;
                            mgcAdBean.video.ext.enddesc = data.adDescription;
                            videoExt = mgcAdBean.video.ext;
                            // The end-card button links to the click URL only when adStyle is the
                            // text "1"; otherwise it is empty.
                            videoExt.endbuttonurl = "1".equals(data.adStyle) ? data.clickUrl : "";
                            mgcAdBean.video.ext.endbutton = data.video.ctaText;
                            mgcAdBean.video.ext.endcomments = (long) ((Math.random() % 10000.0d) + 5000.0d);
                            mgcAdBean.video.ext.endrating = 5L;
                            break;
                        } else {
                            break;
                        }
                    // For adt 6, size, duration, load and error trackers and the end-card fields
                    // come from incVideo. The VideoExt end card is built only when endCardInfo is
                    // present; otherwise video.ext stays unset.
                    case 6:
                        if (data.incVideo != null) {
                            mgcAdBean.video = new VideoBean();
                            videoBean = mgcAdBean.video;
                            videoBean.xmltype = 2;
                            videoBean.vastxml = "";
                            videoBean.videourl = data.incVideo.videoUrl;
                            mgcAdBean.video.iconurl = "";
                            mgcAdBean.video.title = data.adTitle;
                            mgcAdBean.video.desc = data.adDescription;
                            mgcAdBean.video.duration = data.incVideo.duration;
                            mgcAdBean.video.width = data.incVideo.videoWidth;
                            mgcAdBean.video.height = data.incVideo.videoHeight;
                            mgcAdBean.video.loadedtrackers = data.incVideo.loadedTrackers;
                            mgcAdBean.video.errortrackers = data.incVideo.errorTrackers;
                            if (data.incVideo.playTrackers != null) {
                                mgcAdBean.video.playPercentage = data.incVideo.playTrackers.playPercentage;
                            }
                            mgcAdBean.video.endhtml = data.incVideo.endCardHtml;
                            mgcAdBean.video.endurl = data.incVideo.endCardUrl;
                            mgcAdBean.video.endimg = data.incVideo.endCardImg;
                            if (data.incVideo.endCardInfo != null) {
                                mgcAdBean.video.ext = new VideoExt();
                                mgcAdBean.video.ext.endimgurl = data.incVideo.endCardInfo.endimgurl;
                                mgcAdBean.video.ext.endiconurl = data.incVideo.endCardInfo.endiconurl;
                                mgcAdBean.video.ext.endtitle = data.incVideo.endCardInfo.endtitle;
                                mgcAdBean.video.ext.enddesc = data.incVideo.endCardInfo.enddesc;
                                VideoExt endCardExt = mgcAdBean.video.ext;
                                endCardExt.endbuttonurl = data.incVideo.endCardInfo != null ? data.incVideo.endCardInfo.endbuttonurl : data.clickUrl;
                                mgcAdBean.video.ext.endbutton = data.incVideo.endCardInfo != null ? data.incVideo.endCardInfo.endbutton : context.getString(MResource.getIdByName(context, "R.string.leto_view_now"));
                                mgcAdBean.video.ext.endcomments = data.incVideo.endCardInfo.endcomments;
                                mgcAdBean.video.ext.endrating = data.incVideo.endCardInfo.endrating;
                                break;
                            }
                        }
                        break;
                }
                // A source type of "sdk", in any letter case, adds a FallbackAd that carries the
                // source as platform, plus adPositionId and appId. Other types leave fallbackAd
                // null.
                if ("sdk".equalsIgnoreCase(data.type)) {
                    mgcAdBean.fallbackAd = new FallbackAd();
                    mgcAdBean.fallbackAd.platform = data.source;
                    mgcAdBean.fallbackAd.posId = data.adPositionId;
                    mgcAdBean.fallbackAd.appId = data.appId;
                }
                arrayList.add(mgcAdBean);
            }
        }
        return arrayList;
    }
}
