/*
 * Holds one ad in the form the SDK renders and reports on: text and image creatives, click and
 * deeplink targets, download-app details, an optional video and fallback placement, and lists of
 * tracking URLs for each event. Converters such as YikeUtil.toMgcAdBeanList fill the public fields
 * directly. buildMgcReportUrl then adds the SDK's own show and click report URLs. It builds them
 * from app, device and user details read through the passed Context.
 */
package com.pelnefen.game.base.be.bean.mgc;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.galrenex.leto.game.base.utils.DeviceInfo;
import com.pelnefen.game.base.be.bean.MgcAdDotRequestBean;
import com.galrenex.leto.game.base.bean.ThirdUser;
import com.pelnefen.game.base.http.SdkApi;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.pelnefen.game.base.util.DataEncoder;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MacUtil;
import com.pelnefen.game.base.util.NetUtil;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class MgcAdBean implements Serializable {
    public int adActionType;
    public String adHtmlContent;
    public String adIcon;
    public String adIconUrl;
    public String adId;
    public String adSubtitle;
    public String adTextContent;
    public String adTitle;
    public int adType;
    public String alternateClickUrl;
    public String appId;
    public String clickUrl;
    public String dappIconUrl;
    public String dappName;
    public String dappPkgName;
    public String deeplinkUrl;
    public int height;
    public boolean hideVideoBottom;
    /**
     * Set by buildMgcReportUrl only after the expose URL is built, so it stays at its prior value
     * if either encoding step throws.
     */
    public String mgcClickReportUrl;
    /**
     * Set by buildMgcReportUrl. It stays at its prior value, null by default, if that call's
     * encoding step throws.
     */
    public String mgcExposeReportUrl;
    public String posId;
    public VideoBean video;
    public int width;
    public int dappSize = 0;
    /**
     * YikeUtil puts the impression trackers under the key "0". Converters may replace this map's
     * default lists, and the empty lists below, with list objects taken from the source response.
     */
    public Map<String, List<String>> exposeReportUrls = new HashMap();
    public List<String> clickReportUrls = new ArrayList();
    public List<String> dappStartDownloadReportUrls = new ArrayList();
    public List<String> dappDownloadedReportUrls = new ArrayList();
    public List<String> dappStartInstallReportUrls = new ArrayList();
    public List<String> dappInstalledReportUrls = new ArrayList();
    public List<String> dappOpenedReportUrls = new ArrayList();
    public List<String> dappDeepLinkReportUrls = new ArrayList();
    public List<String> landingPageShowReportUrls = new ArrayList();
    public List<String> landingPageClickReportUrls = new ArrayList();
    public List<String> landingPageCloseReportUrls = new ArrayList();
    public List<String> adPictureUrls = new ArrayList();
    public FallbackAd fallbackAd = null;
    public int finalAdFrom = 1;
    public boolean enableClickVideoPlaying = true;
    public String adActionIconUrl;
    public long loadTime = 0;

    public String lastResortClickUrl;
    public String platform = null;
    public String adLogo = null;

    /**
     * Builds the expose and click report URLs from one request payload, so both carry the same
     * code, device and user fields and differ only in their endpoint and ad_op (1 show, 2 click).
     */
    public void buildMgcReportUrl(Context context, String gameid, int origin, int pt) {
        String channelID = BaseAppUtil.getChannelID(context);
        MgcAdDotRequestBean mgcAdDotRequestBean = new MgcAdDotRequestBean();
        mgcAdDotRequestBean.ad_app_id = this.appId;
        mgcAdDotRequestBean.ad_posId = this.posId;
        mgcAdDotRequestBean.pt = pt;
        mgcAdDotRequestBean.gameid = gameid;
        mgcAdDotRequestBean.pack = context.getPackageName();
        mgcAdDotRequestBean.gameagentid = channelID;
        mgcAdDotRequestBean.origin = origin;
        mgcAdDotRequestBean.mobile = LoginManager.getUserId(context);
        ThirdUser thirdUserInfo = GameUtil.getThirdUserInfo(context);
        if (thirdUserInfo != null) {
            mgcAdDotRequestBean.guid = thirdUserInfo.getGuid();
        }
        String androidID = DeviceInfo.getAndroidID(context);
        // A per-call id made of the Android ID, an underscore and the current epoch millis. For
        // example, ID "a1" at 1000 ms gives "a1_1000", so repeated calls yield distinct codes.
        mgcAdDotRequestBean.code = androidID + "_" + System.currentTimeMillis();
        mgcAdDotRequestBean.macid = MacUtil.getMacAddress(context);
        mgcAdDotRequestBean.androidid = androidID;
        mgcAdDotRequestBean.ua = DeviceInfo.getUserAgent(context);
        mgcAdDotRequestBean.imei = DeviceInfo.getIMEI(context);
        mgcAdDotRequestBean.device_id = DeviceInfo.getAndroidID(context);
        mgcAdDotRequestBean.mac = MacUtil.getMacAddress(context);
        mgcAdDotRequestBean.network = NetUtil.getNetworkType(context);
        mgcAdDotRequestBean.userua = DeviceInfo.getUserAgent(context);
        mgcAdDotRequestBean.local_ip = DeviceInfo.getIPAddress(context);
        // The expose payload is serialized while ad_op is 1. The same bean is then switched to 2,
        // so the expose URL must be built first or both URLs would carry 2.
        mgcAdDotRequestBean.ad_op = 1;
        try {
            // The serialized request is encoded and passed as the "mgc" query parameter
            this.mgcExposeReportUrl = SdkApi.getMgcAdShowDot() + "?mgc=" + URLEncoder.encode(DataEncoder.encode(new Gson().toJson(mgcAdDotRequestBean).getBytes()), "utf-8");
            mgcAdDotRequestBean.ad_op = 2;
            this.mgcClickReportUrl = SdkApi.getMgcAdClickDot() + "?mgc=" + URLEncoder.encode(DataEncoder.encode(new Gson().toJson(mgcAdDotRequestBean).getBytes()), "utf-8");
        } catch (Exception e) {
        }
    }
}
