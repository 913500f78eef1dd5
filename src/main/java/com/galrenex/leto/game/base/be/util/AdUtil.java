/*
 * Finds which optional ad adapter classes are on the class path and answers questions about ad
 * screens in the foreground. getSupportAdPlatform tests each adapter's manager class with isExist.
 * For each one that loads, it records the class names of that platform's ad formats in an
 * AdClassMapping under a platform key such as "toutiao" or "kssdk". The same string keys drive
 * isMulInstanceAd and isAdActivityShowing, so a key renamed in one place must be renamed in the
 * others. The activity checks read the current task from ActivityManager and match its base and
 * top activities by class-name prefix. Apart from constants and the white list read from
 * MGCSharedModel, no state is kept between calls.
 */
package com.galrenex.leto.game.base.be.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.be.bean.AdClassMapping;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;

import java.util.HashMap;
import java.util.List;

@Keep
public class AdUtil {

    /**
     * 根据包名判断相应广告是否出现，这些广告平台的Activity全部在各自包名下
     */
    public static final String ad_activity_package_name_zhihe = "com.zhihe.ad";
    /**
     * Each ad_activity_package_name_* value is passed by isAdActivityShowing as a class-name
     * prefix, not as a component package. Any activity class whose name starts with the string
     * counts as that platform's ad screen.
     */
    public static final String ad_activity_package_name_gdt = "com.qq.e.ads";
    public static final String ad_activity_package_name_sigmob = "com.sigmob.sdk";
    public static final String ad_activity_package_name_huiju = "com.joomob.sdk";
    public static final String ad_activity_package_name_huawei = "com.huawei.openalliance.ad";
    public static final String ad_activity_package_name_juliang = "com.uniplay.adsdk";
    public static final String ad_activity_package_name_lightingbox = "com.wannuosili.sdk";
    public static final String ad_activity_package_name_fengfei = "com.fengfei.ffadsdk";
    /**
     * This prefix is short, so it matches any class name beginning with these characters,
     * including ones outside a sub-package of that name.
     */
    public static final String ad_activity_package_name_reaper = "com.fighter";
    public static final String ad_activity_package_name_ks = "com.kwad.sdk";
    public static final String ad_activity_package_name_neomobi = "com.mobi.mobiadsdk";
    public static final String ad_activity_package_name_meizu = "com.meizu.ads";
    public static final String ad_activity_package_name_lenovo = "com.chance.ads";
    public static final String ad_activity_package_name_oppo = "com.oppo.mobad";
    public static final String ad_activity_package_name_vivo = "com.vivo.mobilead";
    public static final String ad_activity_package_name_xiaomi = "com.miui.zeus.mimo.sdk";
    /**
     * Covers the TT activities below that start with this string, but not the two download
     * activities under com.ss.android, which do not share the prefix.
     */
    public static final String ad_activity_package_name_tt = "com.bytedance.sdk";
    public static final String ad_activity_package_name_maplehaze = "com.maplehaze.adsdk";
    public static final String ad_activity_package_name_baidu = "com.baidu.mobads";

    /**
     * provider 各个平台的Activity
     */
    public static final String tt_reward_activity = "com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity";
    public static final String tt_reward_express_activity = "com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity";
    public static final String tt_full_video_activity = "com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity";
    public static final String tt_full_express_video_activity = "com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity";
    public static final String tt_landing_page_activity = "com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity";
    public static final String tt_playable_landing_page_activity = "com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity";
    public static final String tt_video_landing_page_activity = "com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageActivity";

    /**
     * This constant and the two below it appear only through tt_ad_activity_list. The two download
     * activities live in a different package tree from the other TT entries.
     */
    public static final String tt_delegate_activity = "com.bytedance.sdk.openadsdk.activity.TTDelegateActivity";
    public static final String tt_download_task_delete_activity = "com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity";
    public static final String tt_download_task_unknown_activity = "com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity";
    /**
     * The GDT values are also repeated as the zhihe_gdt_* constants further down, so a check
     * against either list matches the same GDT activities.
     */
    public static final String gdt_ad_activity = "com.qq.e.ads.ADActivity";
    public static final String gdt_reward_activity_p = "com.qq.e.ads.RewardvideoPortraitADActivity";
    public static final String gdt_reward_activity_l = "com.qq.e.ads.RewardvideoLandscapeADActivity";
    public static final String gdt_ad_activity_p = "com.qq.e.ads.PortraitADActivity";
    public static final String gdt_ad_activity_l = "com.qq.e.ads.LandscapeADActivity";
    public static final String sigmob_reward_activity = "com.sigmob.sdk.base.common.AdActivity";
    public static final String huiju_reward_activity = "com.joomob.sdk.common.ads.JMRewardActivity";
    public static final String huiju_reward_browser_activity = "com.joomob.sdk.common.ads.JMBrowserActivity";


    /**
     * Both juliang entries share the ad_activity_package_name_juliang prefix, so the package-based
     * check in isAdActivityShowing already covers them.
     */
    public static final String juliang_reward_activity_l = "com.uniplay.adsdk.AdActivity";
    public static final String juliang_interstitial_activity_l = "com.uniplay.adsdk.InterstitialAdActivity";
    public static final String ks_reward_activity_p = "com.kwad.sdk.api.proxy.app.KsRewardVideoActivity";
    public static final String ks_reward_activity_l = "com.kwad.sdk.api.proxy.app.KSRewardLandScapeVideoActivity";
    public static final String ks_full_video_activity_l = "com.kwad.sdk.api.proxy.app.KsFullScreenLandScapeVideoActivity";
    public static final String ks_full_video_activity_p = "com.kwad.sdk.api.proxy.app.KsFullScreenVideoActivity";
    public static final String ks_feed_download_activity_p = "com.kwad.sdk.api.proxy.app.FeedDownloadActivity";
    /**
     * Since matching uses startsWith, a proxy base-class name matches only a class whose full name
     * begins with it, not subclasses with different names.
     */
    public static final String ks_proxy_activity = "com.kwad.sdk.api.proxy.BaseProxyActivity";
    public static final String ks_proxy_fragment_activity = "com.kwad.sdk.api.proxy.BaseProxyFragmentActivity";


    public static final String baidu_reward_activity = "com.baidu.mobads.production.rewardvideo.MobRewardVideoActivity";

    public static final String zhihe_reward_activity = "com.zhihe.ad.tsdk.zhihe.ui.ZHRewardVideoActivity";
    public static final String zhihe_reward_activity_2 = "com.zhihe.ad.tsdk.zhihe.ui.ZHRewardVideo2Activity";
    public static final String zhihe_app_web_activity = "com.zhihe.ad.vo.ui.AppWebActivity";
    public static final String zhihe_app_web_activity_2 = "com.zhihe.ad.vo.ui.AppWeb2Activity";
    /**
     * These zhihe_gdt_* values are the same strings as the gdt_* constants above. A running GDT
     * activity therefore also satisfies a check against zhi_ad_activity_list.
     */
    public static final String zhihe_gdt_ad_activity = "com.qq.e.ads.ADActivity";
    public static final String zhihe_gdt_reward_activity_p = "com.qq.e.ads.RewardvideoPortraitADActivity";
    public static final String zhihe_gdt_reward_activity_l = "com.qq.e.ads.RewardvideoLandscapeADActivity";
    public static final String zhihe_gdt_ad_activity_p = "com.qq.e.ads.PortraitADActivity";
    public static final String zhihe_gdt_ad_activity_l = "com.qq.e.ads.LandscapeADActivity";

    public static final String lightingbox_reward_activity_p = "com.wannuosili.sdk.ad.video.RewardVideoActivity";

    public static final String maplehaze_reward_activity_p = "com.maplehaze.adsdk.MHRewardVideoActivity";
    public static final String maplehaze_full_video_activity_p = "com.maplehaze.adsdk.MHFullVideoActivity";
    public static final String maplehaze_extra_activity_p = "com.maplehaze.adsdk.extra.NSActivity";

    /**
     * Points into this app's own base package. It is the only entry in default_ad_activity_list,
     * which isAdActivityShowing uses for any platform key it does not list.
     */
    public static final String mgc_api_reward_activity_p = "com.galrenex.leto.game.base.main.LetoRewardedVideoActivity";

    /**
     * Class-name lists like this one are meant for isAdActivityRunning. Each entry is tried in
     * turn as a prefix against the current task's base and top activity, and the first match ends
     * the search.
     */
    public static final String[] zhi_ad_activity_list = {
            zhihe_reward_activity,
            zhihe_reward_activity_2,
            zhihe_app_web_activity,
            zhihe_app_web_activity_2,
            zhihe_gdt_ad_activity,
            zhihe_gdt_ad_activity_p,
            zhihe_gdt_ad_activity_l,
            zhihe_gdt_reward_activity_p,
            zhihe_gdt_reward_activity_l,
    };

    public static final String[] sigmob_ad_activity_list = {
            sigmob_reward_activity
    };

    public static final String[] huiju_ad_activity_list = {
            huiju_reward_activity,
            huiju_reward_browser_activity
    };

    public static final String[] juliang_ad_activity_list = {
            juliang_reward_activity_l,
            juliang_interstitial_activity_l
    };

    /**
     * Lists both portrait and landscape reward and full-screen variants, because an activity of
     * either orientation must be matched by name.
     */
    public static final String[] ks_ad_activity_list = {
            ks_reward_activity_p,
            ks_reward_activity_l,
            ks_proxy_activity,
            ks_proxy_fragment_activity,
            ks_full_video_activity_p,
            ks_full_video_activity_l,
            ks_feed_download_activity_p
    };

    /**
     * Unlike the package prefix ad_activity_package_name_tt, this list also holds the two
     * com.ss.android download activities, so it matches a case the prefix check misses.
     */
    public static final String[] tt_ad_activity_list = {
            tt_reward_activity,
            tt_reward_express_activity,
            tt_full_video_activity,
            tt_full_express_video_activity,
            tt_landing_page_activity,
            tt_video_landing_page_activity,
            tt_playable_landing_page_activity,
            tt_delegate_activity,
            tt_download_task_delete_activity,
            tt_download_task_unknown_activity
    };

    public static final String[] gdt_ad_activity_list = {
            gdt_ad_activity,
            gdt_reward_activity_p,
            gdt_reward_activity_l,
            gdt_ad_activity_p,
            gdt_ad_activity_l
    };

    public static final String[] baidu_ad_activity_list = {
            baidu_reward_activity,
    };

    public static final String[] maplehaze_ad_activity_list = {
            maplehaze_reward_activity_p,
            maplehaze_full_video_activity_p
    };

    public static final String[] lightingbox_ad_activity_list = {
            lightingbox_reward_activity_p
    };

    /**
     * Used by the default branch of isAdActivityShowing. Any platform key without its own case is
     * checked only against this app's own rewarded video activity.
     */
    public static final String[] default_ad_activity_list = {
            mgc_api_reward_activity_p
    };

    public AdUtil() {
    }

    /**
     * Builds a new map on every call, so callers can change it without affecting later calls. For
     * each platform, only the manager class is tested with isExist. When it loads, the banner,
     * splash, video and other names are stored as plain strings without checking that those
     * classes exist. Platforms whose manager is absent get no key, so for an absent platform the
     * map returns null. Each AdClassMapping sets only some formats, and a format a block does not
     * set is left as AdClassMapping leaves it.
     */
    public static HashMap<String, AdClassMapping> getSupportAdPlatform() {
        HashMap<String, AdClassMapping> classMap = new HashMap<>();
        // isExist loads and initializes the manager class right away, so any static initializer in
        // an adapter runs during this probe.
        if (isExist("com.pelnefen.game.ad.xiaomi.XiaoMiADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.xiaomi.XiaoMiADManager");
            adClassMapping.setBanner("com.pelnefen.game.ad.xiaomi.XiaoMiBannerAD");
            adClassMapping.setSplash("com.pelnefen.game.ad.xiaomi.XiaoMiSplashAD");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.xiaomi.XiaoMiVideoAD");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.xiaomi.XiaoMiInterstitialAD");
            classMap.put("xiaomi", adClassMapping);
        }
        if (isExist("com.pelnefen.game.ad.oppo.OppoADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.oppo.OppoADManager");
            adClassMapping.setBanner("com.pelnefen.game.ad.oppo.OppoBannerAD");
            adClassMapping.setSplash("com.pelnefen.game.ad.oppo.OppoSplashAD");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.oppo.OppoInterstitialAD");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.oppo.OppoVideoAD");
            classMap.put("oppo", adClassMapping);
        }
        if (isExist("com.pelnefen.game.ad.vivo.VivoADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.vivo.VivoADManager");
            adClassMapping.setBanner("com.pelnefen.game.ad.vivo.VivoBannerAD");
            adClassMapping.setSplash("com.pelnefen.game.ad.vivo.VivoSplashAD");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.vivo.VivoInterstitialAD");
            classMap.put("vivo", adClassMapping);
        }
        if (isExist("com.pelnefen.game.ad.baidu.BaiduADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.baidu.BaiduADManager");
            adClassMapping.setBanner("com.pelnefen.game.ad.baidu.BaiduBannerAD");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.baidu.BaiduVideoAD");
            adClassMapping.setSplash("com.pelnefen.game.ad.baidu.BaiduSplashAD");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.baidu.BaiduInterstitialAD");
            classMap.put("baidu", adClassMapping);
        }
        // The full-video and interstitial-video formats both point to ToutiaoFullVideoAD. One
        // adapter class serves either request.
        if (isExist("com.pelnefen.game.ad.toutiao.ToutiaoADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.toutiao.ToutiaoADManager");
            adClassMapping.setBanner("com.pelnefen.game.ad.toutiao.ToutiaoBannerAD");
            adClassMapping.setSplash("com.pelnefen.game.ad.toutiao.ToutiaoSplashAD");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.toutiao.ToutiaoVideoAD");
            adClassMapping.setFullVideo("com.pelnefen.game.ad.toutiao.ToutiaoFullVideoAD");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.toutiao.ToutiaoInterstitialAD");
            adClassMapping.setInterstitialVideo("com.pelnefen.game.ad.toutiao.ToutiaoFullVideoAD");
            adClassMapping.setFeed("com.pelnefen.game.ad.toutiao.ToutiaoFeedAD");
            classMap.put("toutiao", adClassMapping);
        }
        // As with toutiao, full video and interstitial video share one class,
        // GDTUnifiedInterstitialFullVideoAD.
        if (isExist("com.pelnefen.game.ad.gdt.GDTADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.gdt.GDTADManager");
            adClassMapping.setBanner("com.pelnefen.game.ad.gdt.GDTBannerAD");
            adClassMapping.setSplash("com.pelnefen.game.ad.gdt.GDTSplashAD");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.gdt.GDTVideoAD");
            adClassMapping.setFullVideo("com.pelnefen.game.ad.gdt.GDTUnifiedInterstitialFullVideoAD");
            adClassMapping.setFeed("com.pelnefen.game.ad.gdt.GDTFeedAD");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.gdt.GDTInterstitialAD");
            adClassMapping.setInterstitialVideo("com.pelnefen.game.ad.gdt.GDTUnifiedInterstitialFullVideoAD");
            classMap.put("gdt", adClassMapping);
        }
        if (isExist("com.pelnefen.game.ad.inmobi.InmobiADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.inmobi.InmobiADManager");
            adClassMapping.setBanner("com.pelnefen.game.ad.inmobi.InmobiBannerAD");
            adClassMapping.setSplash("com.pelnefen.game.ad.inmobi.InmobiSplashAD");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.inmobi.InmobiVideoAD");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.inmobi.InmobiInterstitialAD");
            classMap.put("inmobi", adClassMapping);
        }
        if (isExist("com.pelnefen.game.ad.applovin.AppLovinADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.applovin.AppLovinADManager");
            adClassMapping.setBanner("com.pelnefen.game.ad.applovin.ApplovinBannerAD");
            adClassMapping.setSplash("com.pelnefen.game.ad.applovin.ApplovinSplashAD");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.applovin.ApplovinVideoAD");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.applovin.ApplovinInterstitialAD");
            classMap.put("applovin", adClassMapping);
        }
        // Registers only a manager and a rewarded video class. A lookup of any other format for
        // "muzhiwan" finds nothing set.
        if (isExist("com.pelnefen.game.ad.muzhiwan.MzwADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.muzhiwan.MzwADManager");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.muzhiwan.MzwVideoAD");
            classMap.put("muzhiwan", adClassMapping);
        }
        if (isExist("com.pelnefen.game.ad.lenovo.LenovoADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.lenovo.LenovoADManager");
            adClassMapping.setBanner("com.pelnefen.game.ad.lenovo.LenovoBannerAD");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.lenovo.LenovoInterstitialAD");
            adClassMapping.setSplash("com.pelnefen.game.ad.lenovo.LenovoSplashAD");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.lenovo.LenovoVideoAD");
            classMap.put("lenovo", adClassMapping);
        }
        if (isExist("com.pelnefen.game.ad.admob.AdmobADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.admob.AdmobADManager");
            adClassMapping.setBanner("com.pelnefen.game.ad.admob.AdmobBannerAD");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.admob.AdmobInterstitialAD");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.admob.AdmobVideoAD");
            classMap.put("admob", adClassMapping);
        }
        if (isExist("com.pelnefen.game.ad.ironsource.IronSourceADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.ironsource.IronSourceADManager");
            adClassMapping.setBanner("com.pelnefen.game.ad.ironsource.IronSourceBannerAD");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.ironsource.IronSourceInterstitialAD");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.ironsource.IronSourceVideoAD");
            classMap.put("ironsource", adClassMapping);
        }
        if (isExist("com.pelnefen.game.ad.unity.UnityADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.unity.UnityADManager");
            adClassMapping.setBanner("com.pelnefen.game.ad.unity.UnityBannerAD");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.unity.UnityInterstitialAD");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.unity.UnityVideoAD");
            classMap.put("unity", adClassMapping);
        }
        if (isExist("com.pelnefen.game.ad.mopub.MopubADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.mopub.MopubADManager");
            adClassMapping.setBanner("com.pelnefen.game.ad.mopub.MopubBannerAD");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.mopub.MopubInterstitialAD");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.mopub.MopubVideoAD");
            classMap.put("mopub", adClassMapping);
        }
        // Sets only banner and rewarded video. Splash and interstitial stay unset for "reaper".
        if (isExist("com.pelnefen.game.ad.reaper.ReaperADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.reaper.ReaperADManager");
            adClassMapping.setBanner("com.pelnefen.game.ad.reaper.ReaperBannerAD");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.reaper.ReaperVideoAD");
            classMap.put("reaper", adClassMapping);
        }
        if (isExist("com.pelnefen.game.ad.fengfei.FengfeiADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.fengfei.FengfeiADManager");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.fengfei.FengfeiInterstitialAD");
            adClassMapping.setBanner("com.pelnefen.game.ad.fengfei.FengfeiBannerAD");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.fengfei.FengfeiVideoAD");
            classMap.put("fengfei", adClassMapping);
        }
        //聚量
        if (isExist("com.pelnefen.game.ad.juliang.JuliangADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.juliang.JuliangADManager");
            adClassMapping.setBanner("com.pelnefen.game.ad.juliang.JuliangBannerAD");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.juliang.JuliangVideoAD");
            adClassMapping.setFeed("com.pelnefen.game.ad.juliang.JuliangFeedAD");
            classMap.put("juliang", adClassMapping);
        }
        //tm 同时注册积分墙
        if (isExist("com.pelnefen.game.ad.tm.TmADManager")) {
            // A loaded TmADManager is registered three times, under "tm", "integralwall" and
            // "integralwallmix". Each key gets its own AdClassMapping object, so changing one
            // entry does not alter the other two.
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.tm.TmADManager");
            classMap.put("tm", adClassMapping);

            AdClassMapping adClassMapping2 = new AdClassMapping();
            adClassMapping2.setManager("com.pelnefen.game.ad.tm.TmADManager");
            classMap.put("integralwall", adClassMapping2);

            AdClassMapping adClassMapping3 = new AdClassMapping();
            adClassMapping3.setManager("com.pelnefen.game.ad.tm.TmADManager");
            classMap.put("integralwallmix", adClassMapping3);
        }

        //maplehaze
        if (isExist("com.pelnefen.game.ad.maplehaze.MaplehazeADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.maplehaze.MaplehazeADManager");
            adClassMapping.setBanner("com.pelnefen.game.ad.maplehaze.MaplehazeBannerAD");
            adClassMapping.setFeed("com.pelnefen.game.ad.maplehaze.MaplehazeFeedAD");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.maplehaze.MaplehazeRewardVideoAD");
            adClassMapping.setFullVideo("com.pelnefen.game.ad.maplehaze.MaplehazeFullVideoAD");
            adClassMapping.setSplash("com.pelnefen.game.ad.maplehaze.MaplehazeSplashAD");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.maplehaze.MaplehazeInterstitialAD");
            classMap.put("maplehaze", adClassMapping);
        }

        // This entry sits outside the com.pelnefen.game.ad packages and is registered under "mgc_ad"
        // with a manager only.
        if (isExist("com.vallavan.lib.leto.api.adpush.PushAppManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.vallavan.lib.leto.api.adpush.PushAppManager");
            classMap.put("mgc_ad", adClassMapping);
        }

        if (isExist("com.pelnefen.game.ad.meizu.MeizuADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.meizu.MeizuADManager");
            adClassMapping.setBanner("com.pelnefen.game.ad.meizu.MeizuBannerAD");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.meizu.MeizuVideoAD");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.meizu.MeizuInterstitialAD");
            classMap.put("meizu", adClassMapping);
        }

        /**
         * wannuosili广告
         */
        if (isExist("com.pelnefen.game.ad.wannuosili.WannuosiliADManager")) {
            // The key is "shandianhezisdk", not the package name wannuosili. isMulInstanceAd and
            // isAdActivityShowing test this same key, and isAdActivityShowing maps it to the
            // lightingbox prefix.
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.wannuosili.WannuosiliADManager");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.wannuosili.WannuosiliVideoAD");
            classMap.put("shandianhezisdk", adClassMapping);
        }

        /**
         * hongyi广告
         */
        if (isExist("com.pelnefen.game.ad.hongyi.HongyiADManager")) {
            // Registered as "hongyisdk". This key appears in isMulInstanceAd's single-instance
            // cases, so hongyi is treated as single-instance.
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.hongyi.HongyiADManager");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.hongyi.HongyiVideoAD");
            adClassMapping.setBanner("com.pelnefen.game.ad.hongyi.HongyiBannerAD");
            adClassMapping.setFeed("com.pelnefen.game.ad.hongyi.HongyiFeedAD");
            classMap.put("hongyisdk", adClassMapping);
        }

        /**
         * topon广告
         */
        if (isExist("com.pelnefen.game.ad.topon.ToponADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.topon.ToponADManager");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.topon.ToponVideoAD");
            adClassMapping.setBanner("com.pelnefen.game.ad.topon.ToponBannerAD");
            adClassMapping.setFeed("com.pelnefen.game.ad.topon.ToponFeedAD");
            classMap.put("topon", adClassMapping);
        }

        /**
         * 快手广告
         */
        if (isExist("com.pelnefen.game.ad.kuaishou.KSADManager")) {
            // Registered as "kssdk" rather than "kuaishou". isAdActivityShowing uses the same key
            // to select the ad_activity_package_name_ks prefix.
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.kuaishou.KSADManager");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.kuaishou.KSVideoAD");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.kuaishou.KSInterstitialAD");
            adClassMapping.setFeed("com.pelnefen.game.ad.kuaishou.KSFeedAD");
            adClassMapping.setFullVideo("com.pelnefen.game.ad.kuaishou.KSFullVideoAD");
            adClassMapping.setSplash("com.pelnefen.game.ad.kuaishou.KSSplashAD");
            classMap.put("kssdk", adClassMapping);
        }

        if (isExist("com.pelnefen.game.ad.neomobi.NeomobiADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.neomobi.NeomobiADManager");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.neomobi.NeomobiVideoAD");
            adClassMapping.setFullVideo("com.pelnefen.game.ad.neomobi.NeomobiFullVideoAD");
            adClassMapping.setBanner("com.pelnefen.game.ad.neomobi.NeomobiBannerAD");
            adClassMapping.setFeed("com.pelnefen.game.ad.neomobi.NeomobiFeedAD");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.neomobi.NeomobiInterstitialAD");
            adClassMapping.setSplash("com.pelnefen.game.ad.neomobi.NeomobiSplashAD");
            classMap.put("neomobi", adClassMapping);
        }

        /**
         * Sigmob广告
         */
        if (isExist("com.pelnefen.game.ad.sigmob.SigmobADManager")) {
            // "sigmob" is one of the keys that isMulInstanceAd reports as single-instance.
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.sigmob.SigmobADManager");
            adClassMapping.setSplash("com.pelnefen.game.ad.sigmob.SigmobSplashAD");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.sigmob.SigmobVideoAD");
            adClassMapping.setFullVideo("com.pelnefen.game.ad.sigmob.SigmobFullVideoAD");
            classMap.put("sigmob", adClassMapping);
        }

        /**
         * zhihe广告
         */
        if (isExist("com.pelnefen.game.ad.zhihe.ZhiheADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.zhihe.ZhiheADManager");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.zhihe.ZhiheVideoAD");
            adClassMapping.setBanner("com.pelnefen.game.ad.zhihe.ZhiheBannerAD");
            adClassMapping.setFeed("com.pelnefen.game.ad.zhihe.ZhiheFeedAD");
            adClassMapping.setSplash("com.pelnefen.game.ad.zhihe.ZhiheSplashAD");
            classMap.put("zhihe", adClassMapping);
        }

        /**
         * 华为广告
         */
        if (isExist("com.pelnefen.game.ad.huawei.HuaweiADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.huawei.HuaweiADManager");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.huawei.HuaweiVideoAD");
            adClassMapping.setBanner("com.pelnefen.game.ad.huawei.HuaweiBannerAD");
            adClassMapping.setFeed("com.pelnefen.game.ad.huawei.HuaweiFeedAD");
            adClassMapping.setSplash("com.pelnefen.game.ad.huawei.HuaweiSplashAD");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.huawei.HuaweiInterstitialAD");
            classMap.put("huawei", adClassMapping);
        }

        /**
         * huiju广告
         */
        if (isExist("com.pelnefen.game.ad.huiju.HuijuADManager")) {
            // "huiju" is also single-instance in isMulInstanceAd. Its activity check uses the
            // com.joomob.sdk prefix.
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.huiju.HuijuADManager");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.huiju.HuijuVideoAD");
            adClassMapping.setBanner("com.pelnefen.game.ad.huiju.HuijuBannerAD");
            adClassMapping.setFeed("com.pelnefen.game.ad.huiju.HuijuFeedAD");
            adClassMapping.setSplash("com.pelnefen.game.ad.huiju.HuijuSplashAD");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.huiju.HuijuInterstitialAD");
            classMap.put("huiju", adClassMapping);
        }

        /**
         * fusion广告
         */
        if (isExist("com.pelnefen.game.ad.fusionsdk.FusionADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.fusionsdk.FusionADManager");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.fusionsdk.FusionVideoAD");
            adClassMapping.setFullVideo("com.pelnefen.game.ad.fusionsdk.FusionFullVideoAD");
            adClassMapping.setBanner("com.pelnefen.game.ad.fusionsdk.FusionBannerAD");
            adClassMapping.setFeed("com.pelnefen.game.ad.fusionsdk.FusionFeedAD");
            adClassMapping.setSplash("com.pelnefen.game.ad.fusionsdk.FusionSplashAD");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.fusionsdk.FusionInterstitialAD");
            classMap.put("fusion", adClassMapping);
        }

        /**
         * Mintegral广告
         */
        if (isExist("com.pelnefen.game.ad.mintegral.MintegralADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.mintegral.MintegralADManager");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.mintegral.MintegralVideoAD");
            adClassMapping.setFullVideo("com.pelnefen.game.ad.mintegral.MintegralInterstitialFullVideoAD");
            adClassMapping.setBanner("com.pelnefen.game.ad.mintegral.MintegralBannerAD");
            adClassMapping.setFeed("com.pelnefen.game.ad.mintegral.MintegralFeedAD");
            adClassMapping.setSplash("com.pelnefen.game.ad.mintegral.MintegralSplashAD");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.mintegral.MintegralInterstitialAD");
            classMap.put("mintegral", adClassMapping);
        }

        /**
         * funshion广告
         */
        if (isExist("com.pelnefen.game.ad.obrilor.ObrilorADManager")) {
            // The map key is "obrilor", taken from the adapter package, so callers must use that
            // key to look this platform up.
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.obrilor.ObrilorADManager");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.obrilor.ObrilorVideoAD");
            adClassMapping.setBanner("com.pelnefen.game.ad.obrilor.ObrilorBannerAD");
            adClassMapping.setFeed("com.pelnefen.game.ad.obrilor.ObrilorFeedAD");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.obrilor.ObrilorInterstitialAD");
            classMap.put("obrilor", adClassMapping);
        }

        /**
         * dbtsdk广告
         */
        if (isExist("com.pelnefen.game.ad.dbtsdk.DbtsdkADManager")) {
            // "dbtsdk" is one of the single-instance keys in isMulInstanceAd.
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.dbtsdk.DbtsdkADManager");
            adClassMapping.setRewardedVideo("com.pelnefen.game.ad.dbtsdk.DbtsdkVideoAD");
            adClassMapping.setBanner("com.pelnefen.game.ad.dbtsdk.DbtsdkBannerAD");
            adClassMapping.setSplash("com.pelnefen.game.ad.dbtsdk.DbtsdkSplashAD");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.dbtsdk.DbtsdkInterstitialAD");
            classMap.put("dbtsdk", adClassMapping);
        }

        // If no adapter manager loads, the result is an empty map, never null.
        return classMap;
    }

    /**
     * Returns true only if Class.forName finds the class with the caller's class loader, which
     * also initializes it. Any Exception, such as ClassNotFoundException or a failure in a static
     * initializer that surfaces as an exception, yields false. An Error thrown while linking is
     * not an Exception and is not caught here.
     */
    public static boolean isExist(String clazz) {
        try {
            Class.forName(clazz);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断该平台是否支持多实例(比如videoAd等)multi instance
     *
     * @param adType 广告平台
     * @return 是否支持多实例
     */
    public static boolean isMulInstanceAd(String adType) {
        // A null or empty platform key counts as not multi-instance, the same answer as the
        // single-instance platforms below.
        if (TextUtils.isEmpty(adType))
            return false;

        // Five keys return false. Every other string, including keys that getSupportAdPlatform
        // never registers, returns true. For example, "toutiao" gives true and "sigmob" gives
        // false.
        switch (adType) {
            case "sigmob": //sigmob videoad
            case "huiju":
            case "hongyisdk":
            case "dbtsdk":
            case "shandianhezisdk": //shandianhezi videoad
                return false;
            default:
                return true;
        }
    }

    /**
     * Returns false only when adId appears in MGCSharedModel.prefer_sandbox_ad_white_list. A null
     * list, an empty list or an id not in the list all return true. For example, with the list {3,
     * 7}, adId 7 gives false and adId 5 gives true.
     */
    @Keep
    public static boolean isPerferSandboxAdInWitheList(int adId){
        int[] preferSandboxAdWhiteList = MGCSharedModel.prefer_sandbox_ad_white_list;
        // A null list ends the check at once with true, before any loop runs.
        if(preferSandboxAdWhiteList == null){
            return true;
        }
        if(preferSandboxAdWhiteList.length > 0){
            // Each int is boxed to Integer by the loop variable's type. The == against the int
            // adId unboxes it again, so this compares values, not references.
            for(Integer preferId : preferSandboxAdWhiteList){
                if(preferId == adId){
                    return false;
                }
            }
        }
        // Reached when no entry equals adId, including the empty-list case, where the length check
        // skips the loop.
        return true;
    }

    /**
     * The third parameter is a class-name prefix, not a full name. It returns true if the first
     * task's base activity or top activity belongs to packageName and its class name starts with
     * clasName. Only the first task returned is examined.
     */
    public static boolean isAdActivity(Context context, String packageName, String clasName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Requests at most one task. The list must not be empty, because the next line reads index
        // 0 without checking.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        ActivityManager.RunningTaskInfo top = tasks.get(0);
        if (top != null) {
            // The base activity is checked first, so an ad activity that started the task counts
            // even if another activity now sits above it.
            if (TextUtils.equals(top.baseActivity.getPackageName(), packageName) && top.baseActivity.getClassName().startsWith(clasName)) {
                return true;
            }
            // The top activity is checked next, so an ad activity opened above a game activity in
            // the same task also counts.
            if (TextUtils.equals(top.topActivity.getPackageName(), packageName) && top.topActivity.getClassName().startsWith(clasName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * The given string is used as the class-name prefix, and the app's own package name is used as
     * the component package. For example, with packageName "com.bytedance.sdk", a top activity of
     * com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity inside this app matches. An empty
     * or null prefix returns false before any task lookup.
     */
    public static boolean isAdActivity(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // context.getPackageName() is passed as the component package, so only activities hosted
        // in this app's own package can match, whatever their class names.
        if (isAdActivity(context, context.getPackageName(), packageName)) {
            return true;
        }
        return false;
    }

    /**
     * Tries each name in order as a prefix with this app's package, and stops at the first match.
     * A null or empty array returns false without reading the task list.
     */
    public static boolean isAdActivityRunning(Context context, String clasName[]) {
        if (clasName == null || clasName.length == 0) {
            return false;
        }
        for (String name : clasName) {
            if (isAdActivity(context, context.getPackageName(), name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAdActivityShowing(Context context, String adPlatform) {
        // adPlatform must not be null, because a switch on a null String throws
        // NullPointerException. The case labels are the same keys that getSupportAdPlatform stores
        // in its map.
        switch (adPlatform) {
            case "toutiao":
                // For "toutiao", the check passes if the current task's base or top activity class
                // starts with "com.bytedance.sdk". The TT download activities under com.ss.android
                // do not match this prefix.
                return isAdActivity(context, ad_activity_package_name_tt);
            case "gdt":
                return isAdActivity(context, ad_activity_package_name_gdt);
            case "huiju":
                return isAdActivity(context, ad_activity_package_name_huiju);
            case "sigmob":
                return isAdActivity(context, ad_activity_package_name_sigmob);
            case "huawei":
                return isAdActivity(context, ad_activity_package_name_huawei);
            case "baidu":
                return isAdActivity(context, ad_activity_package_name_baidu);
            case "juliang":
                return isAdActivity(context, ad_activity_package_name_juliang);
            // The key "shandianhezisdk" maps to the lightingbox prefix "com.wannuosili.sdk". This
            // matches how getSupportAdPlatform registers WannuosiliADManager under that key.
            case "shandianhezisdk":
                return isAdActivity(context, ad_activity_package_name_lightingbox);
            case "fengfei":
                return isAdActivity(context, ad_activity_package_name_fengfei);
            case "reaper":
                return isAdActivity(context, ad_activity_package_name_reaper);
            // "kssdk" uses the "com.kwad.sdk" prefix, which also matches the proxy activities
            // listed in ks_ad_activity_list.
            case "kssdk":
                return isAdActivity(context, ad_activity_package_name_ks);
            case "neomobi":
                return isAdActivity(context, ad_activity_package_name_neomobi);
            case "zhihe":
                return isAdActivity(context, ad_activity_package_name_zhihe);
            case "meizu":
                return isAdActivity(context, ad_activity_package_name_meizu);
            case "maplehaze":
                return isAdActivity(context, ad_activity_package_name_maplehaze);
            case "lenovo":
                return isAdActivity(context, ad_activity_package_name_lenovo);
            case "oppo":
                return isAdActivity(context, ad_activity_package_name_oppo);
            case "vivo":
                return isAdActivity(context, ad_activity_package_name_vivo);
            case "xiaomi":
                return isAdActivity(context, ad_activity_package_name_xiaomi);
            // Any other key, such as "admob", "topon" or "mgc_ad", is checked only against
            // default_ad_activity_list. For those platforms, only this app's own rewarded video
            // activity counts as showing.
            default:
                return isAdActivityRunning(context, default_ad_activity_list);
        }
    }
}
