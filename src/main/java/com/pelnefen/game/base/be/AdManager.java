/*
 * Picks and builds advertising adapters at run time from a policy supplied by a server. Building
 * an instance records, for each vendor adapter whose manager class can be loaded, the class names
 * of its manager and of its banner, splash, video, interstitial and feed classes. It then queues
 * fetchAdPolicy, which stores the fetched policy or the copy cached through AdControl in policy
 * and starts the listed vendor managers on the main thread. Callers ask a get*Config method for
 * the next usable strategy of one ad kind and pass the resulting AdConfig to a create* method,
 * which builds the matching adapter by reflection. A final group of methods forwards calls by
 * reflection to the class named in tmManagerClassName.
 */
package com.pelnefen.game.base.be;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.TimeUtil;
import com.galrenex.leto.game.base.be.bean.AdClassMapping;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.pelnefen.game.base.be.bean.MgcAdNewPolicy;
import com.pelnefen.game.base.be.net.AdConfigLoader;
import com.pelnefen.game.base.be.net.IAdCallback;
import com.pelnefen.game.base.db.AdControl;
import com.pelnefen.game.base.listener.ILetoInitListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every piece of state, including policy and the strategy indexes, is a plain mutable field with
 * no synchronization in this class. Callers therefore share one view of it through the singleton,
 * whether they are selecting configs, moving indexes or consuming show counts.
 */
public class AdManager {

    /**
     * Singleton assigned by the first initialize call. It stays null until then, and getInstance
     * logs that case but still returns null.
     */
    public static AdManager instance;
    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it null.
     */
    public ILetoInitListener initListener;
    /**
     * Emptied each time a policy is applied, just before platform start-up is posted to the main
     * thread.
     */
    public List<AdConfig> adConfigs = new ArrayList<>();
    public boolean initialized = false;
    /**
     * Becomes true in initPlatforms as soon as a strategy named tm, integralwall or
     * integralwallmix with a registered mapping is met. This happens whether or not
     * startPlatformManager managed to build the manager.
     */
    public static  boolean integralWallInited = false;
    /**
     * Policy in force, taken from the server or from the active copy cached by AdControl. It stays
     * null until fetchAdPolicy applies one, and every get*Config method returns null or an empty
     * result while it is null.
     */
    public MgcAdNewPolicy policy;
    /**
     * Decides automatic preloading when the policy is restored from the cached active copy, which
     * happens on the error path of onSuccess and in onFail. A freshly fetched policy uses
     * preloadRequested instead.
     */
    public static boolean preloadFallback = false;
    /**
     * Class loaded by every Tm helper method below. The loadTm* methods check it with
     * isClassAvailable first and report "unsupport" through their callback. The report and task
     * methods simply let Class.forName fail into their catch blocks.
     */
    public String tmManagerClassName = "com.pelnefen.game.ad.tm.TmADManager";
    /**
     * Listeners stored under caller-chosen string keys through putVideoListener, getVideoListener
     * and removeVideoListener. A key holds at most one listener at a time.
     */
    public HashMap<String, IVideoAdListener> videoListeners = new HashMap<>();
    /**
     * When false, the posted step that applies a policy logs and skips initPlatforms, but it still
     * evaluates the preloading condition.
     */
    public static boolean adInitEnabled = true;

    /**
     * Maps a strategy name used in the policy, namely the keys passed to put in registerPlatforms,
     * to adapter class names. Only names whose manager class loads get an entry, so a strategy
     * naming an absent adapter is skipped wherever containsKey is checked.
     */
    public HashMap<String, AdClassMapping> platformMappings = new HashMap<String,AdClassMapping>();
    /**
     * Set by preloadAd. Together with the policy's is_open_preloading flag, it decides whether
     * applying a freshly fetched policy calls preloadAd again.
     */
    public static boolean preloadRequested=false;
    /**
     * Position in policy.getAdstrategyinfo() where each get*Config search for this ad kind starts,
     * and where the last match was found. The value -1 means the last search found nothing; the
     * next search then starts from 0, as it also does when the stored value is not below the list
     * size.
     */
    public int videoStrategyIndex=0;
    public int bannerStrategyIndex=0;
    public int interstitialStrategyIndex=0;
    public int splashStrategyIndex=0;
    public int feedStrategyIndex = 0;

    /**
     * Creates the singleton only on the first call and ignores the context on later calls. The
     * first caller's context is therefore the one handed to AdControl.init and kept by the queued
     * fetchAdPolicy.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
    }

    /**
     * Works like the one-argument form but also stores initListener. If instance already exists,
     * the listener given here is dropped.
     */
    public static void initialize(Context context,
                                  ILetoInitListener initListener) {
        if (instance == null) {
            instance = new AdManager(context, initListener);
        }
    }


    /**
     * Returns the singleton without creating it and logs an error when initialize has not run yet.
     * The log message says the ad SDK is not initialised, and callers must handle the null result.
     */
    @Keep
    public static AdManager getInstance() {
        if(instance==null){
            LetoTrace.e("AdManager", "广告SDK未初始化。。。");
        }
        return instance;
    }

    /**
     * An instance built directly rather than through initialize still registers adapters and
     * queues a policy fetch, but it is not stored in instance.
     */
    public AdManager(Context context) {
        registerPlatforms(context);
    }

    public AdManager(Context context,
                      ILetoInitListener initListener) {
        this.initListener = initListener;
        registerPlatforms(context);
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Returns true only when a policy is loaded and its is_open_preloading value is exactly 1.
     */
    public boolean isPreloadingOpen(){

        if(policy != null && policy.getIs_open_preloading()==1){
            return true;
        }
        return false;
    }

    /**
     * Fills platformMappings by probing only each adapter's manager class with isClassAvailable,
     * so only adapters bundled in the build are registered. The other ad class names are recorded
     * unchecked, and a missing one fails later inside the matching create* call. AdControl.init
     * runs first because the queued fetchAdPolicy reads and writes the cached configuration
     * through AdControl.
     */
    public void registerPlatforms(final Context context) {

        AdControl.init(context);

        if (isClassAvailable("com.pelnefen.game.ad.xiaomi.XiaoMiADManager")) {
            AdClassMapping xiaomiad = new AdClassMapping();
            xiaomiad.setManager("com.pelnefen.game.ad.xiaomi.XiaoMiADManager");
            xiaomiad.setBanner("com.pelnefen.game.ad.xiaomi.XiaoMiBannerAD");
            xiaomiad.setSplash("com.pelnefen.game.ad.xiaomi.XiaoMiSplashAD");
            xiaomiad.setVideo("com.pelnefen.game.ad.xiaomi.XiaoMiVideoAD");
            xiaomiad.setInterstitial("com.pelnefen.game.ad.xiaomi.XiaoMiInterstitialAD");
            platformMappings.put("xiaomi",xiaomiad);
        }

        if(isClassAvailable("com.pelnefen.game.ad.oppo.OppoADManager")) {
            AdClassMapping oppoad = new AdClassMapping();
            oppoad.setManager("com.pelnefen.game.ad.oppo.OppoADManager");
            oppoad.setBanner("com.pelnefen.game.ad.oppo.OppoBannerAD");
            oppoad.setSplash("com.pelnefen.game.ad.oppo.OppoSplashAD");
            oppoad.setInterstitial("com.pelnefen.game.ad.oppo.OppoInterstitialAD");
            oppoad.setVideo("com.pelnefen.game.ad.oppo.OppoVideoAD");
            platformMappings.put("oppo",oppoad);
        }


        if(isClassAvailable("com.pelnefen.game.ad.vivo.VivoADManager")) {
            AdClassMapping vivoad = new AdClassMapping();
            vivoad.setManager("com.pelnefen.game.ad.vivo.VivoADManager");
            vivoad.setBanner("com.pelnefen.game.ad.vivo.VivoBannerAD");
            vivoad.setSplash("com.pelnefen.game.ad.vivo.VivoSplashAD");
            vivoad.setInterstitial("com.pelnefen.game.ad.vivo.VivoInterstitialAD");
            platformMappings.put("vivo",vivoad);
        }

        if(isClassAvailable("com.pelnefen.game.ad.baidu.BaiduADManager")) {
            AdClassMapping baiduad = new AdClassMapping();
            baiduad.setManager("com.pelnefen.game.ad.baidu.BaiduADManager");
            baiduad.setBanner("com.pelnefen.game.ad.baidu.BaiduBannerAD");
            baiduad.setVideo("com.pelnefen.game.ad.baidu.BaiduVideoAD");
            baiduad.setSplash("com.pelnefen.game.ad.baidu.BaiduSplashAD");
            baiduad.setInterstitial("com.pelnefen.game.ad.baidu.BaiduInterstitialAD");
            platformMappings.put("baidu",baiduad);
        }


        if(isClassAvailable("com.pelnefen.game.ad.toutiao.ToutiaoADManager")) {
            AdClassMapping toutiaoad = new AdClassMapping();
            toutiaoad.setManager("com.pelnefen.game.ad.toutiao.ToutiaoADManager");
            toutiaoad.setBanner("com.pelnefen.game.ad.toutiao.ToutiaoBannerAD");
            toutiaoad.setSplash("com.pelnefen.game.ad.toutiao.ToutiaoSplashAD");
            toutiaoad.setVideo("com.pelnefen.game.ad.toutiao.ToutiaoVideoAD");
            toutiaoad.setInterstitial("com.pelnefen.game.ad.toutiao.ToutiaoInterstitialAD");
            toutiaoad.setFeed("com.pelnefen.game.ad.toutiao.ToutiaoFeedAD");
            platformMappings.put("toutiao",toutiaoad);
        }

        if(isClassAvailable("com.pelnefen.game.ad.gdt.GDTADManager")) {
            AdClassMapping gdtad = new AdClassMapping();
            gdtad.setManager("com.pelnefen.game.ad.gdt.GDTADManager");
            gdtad.setBanner("com.pelnefen.game.ad.gdt.GDTBannerAD");
            gdtad.setSplash("com.pelnefen.game.ad.gdt.GDTSplashAD");
            gdtad.setVideo("com.pelnefen.game.ad.gdt.GDTVideoAD");
            gdtad.setFeed("com.pelnefen.game.ad.gdt.GDTFeedAD");
            gdtad.setInterstitial("com.pelnefen.game.ad.gdt.GDTInterstitialAD");
            platformMappings.put("gdt",gdtad);
        }

        if(isClassAvailable("com.pelnefen.game.ad.inmobi.InmobiADManager")) {
            AdClassMapping inmobiad = new AdClassMapping();
            inmobiad.setManager("com.pelnefen.game.ad.inmobi.InmobiADManager");
            inmobiad.setBanner("com.pelnefen.game.ad.inmobi.InmobiBannerAD");
            inmobiad.setSplash("com.pelnefen.game.ad.inmobi.InmobiSplashAD");
            inmobiad.setVideo("com.pelnefen.game.ad.inmobi.InmobiVideoAD");
            inmobiad.setInterstitial("com.pelnefen.game.ad.inmobi.InmobiInterstitialAD");
            platformMappings.put("inmobi",inmobiad);
        }

        if(isClassAvailable("com.pelnefen.game.ad.applovin.AppLovinADManager")) {
            AdClassMapping applovinad = new AdClassMapping();
            applovinad.setManager("com.pelnefen.game.ad.applovin.AppLovinADManager");
            applovinad.setBanner("com.pelnefen.game.ad.applovin.ApplovinBannerAD");
            applovinad.setSplash("com.pelnefen.game.ad.applovin.ApplovinSplashAD");
            applovinad.setVideo("com.pelnefen.game.ad.applovin.ApplovinVideoAD");
            applovinad.setInterstitial("com.pelnefen.game.ad.applovin.ApplovinInterstitialAD");

            platformMappings.put("applovin",applovinad);
        }


        if(isClassAvailable("com.pelnefen.game.ad.muzhiwan.MzwADManager")) {
            AdClassMapping mzwadad = new AdClassMapping();
            mzwadad.setManager("com.pelnefen.game.ad.muzhiwan.MzwADManager");
            mzwadad.setVideo("com.pelnefen.game.ad.muzhiwan.MzwVideoAD");
            platformMappings.put("muzhiwan",mzwadad);
        }

        if(isClassAvailable("com.pelnefen.game.ad.lenovo.LenovoADManager")) {
            AdClassMapping ad = new AdClassMapping();
            ad.setManager("com.pelnefen.game.ad.lenovo.LenovoADManager");
            ad.setBanner("com.pelnefen.game.ad.lenovo.LenovoBannerAD");
            ad.setInterstitial("com.pelnefen.game.ad.lenovo.LenovoInterstitialAD");
            ad.setSplash("com.pelnefen.game.ad.lenovo.LenovoSplashAD");
            ad.setVideo("com.pelnefen.game.ad.lenovo.LenovoVideoAD");

            platformMappings.put("lenovo",ad);
        }

        if(isClassAvailable("com.pelnefen.game.ad.admob.AdmobADManager")) {
            AdClassMapping ad = new AdClassMapping();
            ad.setManager("com.pelnefen.game.ad.admob.AdmobADManager");
            ad.setBanner("com.pelnefen.game.ad.admob.AdmobBannerAD");
            ad.setInterstitial("com.pelnefen.game.ad.admob.AdmobInterstitialAD");
            ad.setVideo("com.pelnefen.game.ad.admob.AdmobVideoAD");

            platformMappings.put("admob",ad);
        }

        if(isClassAvailable("com.pelnefen.game.ad.ironsource.IronSourceADManager")) {
            AdClassMapping ad = new AdClassMapping();
            ad.setManager("com.pelnefen.game.ad.ironsource.IronSourceADManager");
            ad.setBanner("com.pelnefen.game.ad.ironsource.IronSourceBannerAD");
            ad.setInterstitial("com.pelnefen.game.ad.ironsource.IronSourceInterstitialAD");
            ad.setVideo("com.pelnefen.game.ad.ironsource.IronSourceVideoAD");

            platformMappings.put("ironsource",ad);
        }
        if(isClassAvailable("com.pelnefen.game.ad.unity.UnityADManager")) {
            AdClassMapping ad = new AdClassMapping();
            ad.setManager("com.pelnefen.game.ad.unity.UnityADManager");
            ad.setBanner("com.pelnefen.game.ad.unity.UnityBannerAD");
            ad.setInterstitial("com.pelnefen.game.ad.unity.UnityInterstitialAD");
            ad.setVideo("com.pelnefen.game.ad.unity.UnityVideoAD");
            platformMappings.put("unity",ad);
        }

        if(isClassAvailable("com.pelnefen.game.ad.mopub.MopubADManager")) {
            AdClassMapping ad = new AdClassMapping();
            ad.setManager("com.pelnefen.game.ad.mopub.MopubADManager");
            ad.setBanner("com.pelnefen.game.ad.mopub.MopubBannerAD");
            ad.setInterstitial("com.pelnefen.game.ad.mopub.MopubInterstitialAD");
            ad.setVideo("com.pelnefen.game.ad.mopub.MopubVideoAD");
            platformMappings.put("mopub",ad);
        }

        if(isClassAvailable("com.pelnefen.game.ad.reaper.ReaperADManager")) {
            AdClassMapping ad = new AdClassMapping();
            ad.setManager("com.pelnefen.game.ad.reaper.ReaperADManager");
            ad.setBanner("com.pelnefen.game.ad.reaper.ReaperBannerAD");
            ad.setVideo("com.pelnefen.game.ad.reaper.ReaperVideoAD");

            platformMappings.put("reaper",ad);
        }

            if(isClassAvailable("com.pelnefen.game.ad.fengfei.FengfeiADManager")) {
            AdClassMapping ad = new AdClassMapping();
            ad.setManager("com.pelnefen.game.ad.fengfei.FengfeiADManager");
            ad.setInterstitial("com.pelnefen.game.ad.fengfei.FengfeiInterstitialAD");
            ad.setBanner("com.pelnefen.game.ad.fengfei.FengfeiBannerAD");
            ad.setVideo("com.pelnefen.game.ad.fengfei.FengfeiVideoAD");
            platformMappings.put("fengfei",ad);
        }

            if(isClassAvailable("com.pelnefen.game.ad.juliang.JuliangADManager")) {
            AdClassMapping ad = new AdClassMapping();
            ad.setManager("com.pelnefen.game.ad.juliang.JuliangADManager");
            ad.setBanner("com.pelnefen.game.ad.juliang.JuliangBannerAD");
            ad.setVideo("com.pelnefen.game.ad.juliang.JuliangVideoAD");
            ad.setFeed("com.pelnefen.game.ad.juliang.JuliangFeedAD");
            platformMappings.put("juliang",ad);
        }


        // One manager class serves three policy names, and initPlatforms starts it only for the
        // first of them it meets. These entries name no ad classes, so the create* methods return
        // null when a config carries one of these names.
        if(isClassAvailable("com.pelnefen.game.ad.tm.TmADManager")) {
            AdClassMapping tm = new AdClassMapping();
            tm.setManager("com.pelnefen.game.ad.tm.TmADManager");
            platformMappings.put("tm", tm);

            AdClassMapping integalwall = new AdClassMapping();
            integalwall.setManager("com.pelnefen.game.ad.tm.TmADManager");
            platformMappings.put("integralwall", integalwall);

            AdClassMapping integalwallmix = new AdClassMapping();
            integalwallmix.setManager("com.pelnefen.game.ad.tm.TmADManager");
            platformMappings.put("integralwallmix", integalwallmix);
        }
        if(isClassAvailable("com.pelnefen.game.ad.maplehaze.MaplehazeADManager")) {
            AdClassMapping maplehaze = new AdClassMapping();
            maplehaze.setManager("com.pelnefen.game.ad.maplehaze.MaplehazeADManager");
            maplehaze.setBanner("com.pelnefen.game.ad.maplehaze.MaplehazeBannerAD");
            maplehaze.setVideo("com.pelnefen.game.ad.maplehaze.MaplehazeRewardVideoAD");
            maplehaze.setSplash("com.pelnefen.game.ad.maplehaze.MaplehazeSplashAD");
            maplehaze.setInterstitial("com.pelnefen.game.ad.maplehaze.MaplehazeInterstitialAD");
            platformMappings.put("maplehaze", maplehaze);
        }

        // Registered under mgc_ad only so that containsKey checks pass. initPlatforms skips this
        // name, and so do the feed, banner, interstitial and splash searches, though
        // getVideoConfig does not.
        if(isClassAvailable("com.vallavan.lib.leto.api.adpush.PushAppManager")) {
            AdClassMapping mgcad = new AdClassMapping();
            mgcad.setManager("com.vallavan.lib.leto.api.adpush.PushAppManager");
            platformMappings.put("mgc_ad", mgcad);
        }


        if(isClassAvailable("com.pelnefen.game.ad.meizu.MeizuADManager")) {
            AdClassMapping ad = new AdClassMapping();
            ad.setManager("com.pelnefen.game.ad.meizu.MeizuADManager");
            ad.setBanner("com.pelnefen.game.ad.meizu.MeizuBannerAD");
            ad.setVideo("com.pelnefen.game.ad.meizu.MeizuVideoAD");
            ad.setInterstitial("com.pelnefen.game.ad.meizu.MeizuInterstitialAD");
            platformMappings.put("meizu",ad);
        }


        // The map key differs from the adapter's package name, so policy strategies must use this
        // key to reach the adapter.
        if(isClassAvailable("com.pelnefen.game.ad.wannuosili.WannuosiliADManager")) {
            AdClassMapping ad = new AdClassMapping();
            ad.setManager("com.pelnefen.game.ad.wannuosili.WannuosiliADManager");
            ad.setVideo("com.pelnefen.game.ad.wannuosili.WannuosiliVideoAD");
            platformMappings.put("shandianhezisdk",ad);
        }

        // As with the other entries, the key carries a suffix that policy strategy names must
        // match exactly, because containsKey and get compare case-sensitively.
        if(isClassAvailable("com.pelnefen.game.ad.hongyi.HongyiADManager")) {
            AdClassMapping hongyiad = new AdClassMapping();
            hongyiad.setManager("com.pelnefen.game.ad.hongyi.HongyiADManager");
            hongyiad.setVideo("com.pelnefen.game.ad.hongyi.HongyiVideoAD");
            hongyiad.setBanner("com.pelnefen.game.ad.hongyi.HongyiBannerAD");
            hongyiad.setFeed("com.pelnefen.game.ad.hongyi.HongyiFeedAD");
            platformMappings.put("hongyisdk",hongyiad);
        }

        // A Handler needs a looper on the current thread, so one is prepared when the caller is on
        // a thread that has none.
        if(Looper.myLooper() == null) {
            Looper.prepare();
        }

        final Handler handler = new Handler(Looper.myLooper());

        // Posting defers fetchAdPolicy until this thread's looper processes its queue, which is
        // after the constructor has returned and initialize has assigned instance. On a looper
        // prepared just above, the task waits until Looper.loop runs on that thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                fetchAdPolicy(context);
            }
        });
    }



    /**
     * If no policy has been applied yet, this triggers another fetch and then returns the flag as
     * it stands when fetchAdPolicy returns. If the loader answers through its callback later, this
     * call can return false even though initialisation then completes.
     */
    public boolean ensureInitialized(Context context){

        if(!initialized){
            fetchAdPolicy(context);
        }
        return initialized;
    }

    /**
     * Treats the policy as active only when its adstrategy text parses to a number below 5. For
     * example, "3" is active, while "5" or an empty value is not. Text that is not a number throws
     * NumberFormatException, and onSuccess catches it.
     */
    private boolean isPolicyActive(MgcAdNewPolicy policy) {
        if (policy != null && !TextUtils.isEmpty(policy.getAdstrategy())) {
            return Integer.parseInt(policy.getAdstrategy()) < 5;
        }
        return false;
    }

    /**
     * Asks AdConfigLoader for the policy and chooses between the fresh policy and the cached
     * active copy. It then posts platform start-up and optional preloading to the main thread.
     * onSuccess prefers the fresh policy, falling back to the cache only when something throws,
     * and onFail uses only the cache. The initialized flag is set on every path that applies a
     * policy.
     */
    public void fetchAdPolicy(final Context context) {
        AdConfigLoader.loadAdConfig(context,
                new AdConfigLoader.AdConfigCallback() {

                    @Override
                    public void onSuccess(MgcAdNewPolicy newPolicy) {
                        try {
                            // A null or inactive policy leaves policy unchanged and starts no
                            // platforms, yet initialized still becomes true below.
                            if (newPolicy != null && isPolicyActive(newPolicy)) {

                                // The fresh policy is compared with the stored one as a serialized
                                // JSON string, so any change in a field or its order counts as a
                                // new policy.
                                String policyStr = new Gson().toJson(newPolicy);
                                String spAdConfig = AdControl.getAdConfig();//保存的是上一次的广告配置
                                String spActiveAdConfig = AdControl.getActiveAdConfig();//上一次使用的广告配置
                                long currentTime = System.currentTimeMillis();
                                String todayStr = currentTime + "";
                                long lastpulltime = AdControl.getPullTime();//上次拉取广告配置时候本地时间

                                String lastpullDayStr = lastpulltime + "";
                                boolean ifSameDay=false;
                                // A pull time of 0 means no earlier pull is recorded. The same-day
                                // check is then skipped, and the reset branch is taken anyway.
                                if(lastpulltime!=0){
                                    ifSameDay  = TimeUtil.isSameDay(todayStr, lastpullDayStr);
                                }

                                // The fresh policy replaces both cached copies if anything is
                                // missing, if it differs from the stored copy, or if the last pull
                                // was on another day. Otherwise the active copy is reused. Because
                                // the consume*ShowCount methods rewrite that copy after each
                                // decrement, a same-day restart with an unchanged server policy
                                // keeps the lowered counts: a video first_show_num already reduced
                                // from 3 to 1 stays at 1.
                                if (lastpulltime == 0 || TextUtils.isEmpty(spAdConfig) || TextUtils.isEmpty(spActiveAdConfig)
                                        || TextUtils.isEmpty(policyStr)|| !policyStr.equalsIgnoreCase(spAdConfig) || ifSameDay == false) {
                                    AdControl.saveAdConfig(policyStr);
                                    AdControl.saveActiveAdConfig(policyStr);
                                    policy = newPolicy;

                                    LetoTrace.d("RewardedVideoAdModule",
                                            "reset ad policy.");
                                }else{
                                    try {
                                        // The active copy is parsed back into a whole policy. If
                                        // parsing throws, the fresh policy is used and written to
                                        // both stored copies, so the next run compares against
                                        // valid JSON.
                                        policy = (new Gson()).fromJson(spActiveAdConfig,
                                                new TypeToken<MgcAdNewPolicy>() {
                                                }.getType());

                                        LetoTrace.d("RewardedVideoAdModule",
                                                "skip ad policy.");
                                    }catch (Throwable e){
                                        policy = newPolicy;
                                        AdControl.saveAdConfig(new Gson().toJson(newPolicy));
                                        AdControl.saveActiveAdConfig(new Gson().toJson(newPolicy));

                                        LetoTrace.d("RewardedVideoAdModule",
                                                "The old policy exception. reset ad policy.");
                                    }
                                    LetoTrace.d("RewardedVideoAdModule",
                                            "skip ad policy.");
                                }

                                LetoTrace.d("RewardedVideoAdModule",
                                        "AdNewPolicy =  " + new Gson().toJson(policy));


                                // Platform start-up and preloading run through the main looper
                                // whatever thread the loader callback arrives on. adConfigs is
                                // emptied first, on the callback's thread.
                                adConfigs.clear();
                                final Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (adInitEnabled) {
                                            initPlatforms(context);
                                        } else {
                                            LetoTrace.d("AdManager", "skip ad init.....");

                                        }

                                        //预加载
                                        if (policy.getIs_open_preloading() == 1 && preloadRequested) {

                                            // preloadRequested only becomes true once preloadAd
                                            // has been called, so a fresh policy triggers
                                            // automatic preloading only for callers that asked for
                                            // preloading before.
                                            preloadAd(context);

                                        } else {
                                            LetoTrace.d("AdManager", "skip auto preload.....");
                                        }
                                    }
                                });

                            }
                            // Reached both when a policy was applied and when newPolicy was null
                            // or inactive.
                            initialized = true;

                        } catch (Throwable e) {

                            // Any exception above, such as the NumberFormatException from a
                            // non-numeric adstrategy, falls back to the cached active copy. With
                            // no cached copy, nothing is applied and initialized keeps its
                            // previous value.
                            String spActiveAdConfig = AdControl.getActiveAdConfig();
                            if (!TextUtils.isEmpty(spActiveAdConfig)) {

                                policy = (new Gson()).fromJson(spActiveAdConfig,
                                        new TypeToken<MgcAdNewPolicy>() {
                                        }.getType());
                                LetoTrace.d("RewardedVideoAdModule",
                                        "skip ad policy.");

                                adConfigs.clear();
                                final Handler handler = new Handler(
                                        Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (adInitEnabled) {
                                            initPlatforms(context);
                                        } else {
                                            LetoTrace
                                                    .d("AdManager", "skip ad init.....");

                                        }
                                        // On this cached path, preloadFallback decides automatic
                                        // preloading instead of preloadRequested.
                                        if (policy.getIs_open_preloading() == 1&& preloadFallback) {
                                            preloadAd(context);
                                        } else {
                                            LetoTrace
                                                    .d("AdManager", "skip auto preload.....");
                                        }

                                    }
                                });
                                initialized = true;
                            }
                        }

                    }

                    // When the fetch fails, the only source is the cached active copy, which is
                    // handled the same way as the cached path of onSuccess.
                    @Override
                    public void onFail(String code, String msg) {

                        LetoTrace.e("AdManager",
                                "get Ad config fail");

                        String spActiveAdConfig = AdControl
                                .getActiveAdConfig();
                        // Without a cached active copy, nothing is applied and initialized keeps
                        // its previous value, so ensureInitialized fetches again on its next call.
                        if (!TextUtils.isEmpty(spActiveAdConfig)) {
                            // If the cached copy cannot be parsed, the catch below only logs. The
                            // posted start-up is then never scheduled, and initialized is not set.
                            try{
                                policy = (new Gson()).fromJson(
                                        spActiveAdConfig,
                                        new TypeToken<MgcAdNewPolicy>() {
                                        }.getType());
                                LetoTrace.d("RewardedVideoAdModule",
                                        "skip ad policy.");

                                adConfigs.clear();
                                final Handler handler = new Handler(
                                        Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (adInitEnabled) {
                                            initPlatforms(context);
                                        } else {
                                            LetoTrace
                                                    .d("AdManager", "skip ad init.....");

                                        }
                                        if (policy.getIs_open_preloading() == 1 && preloadFallback) {
                                            preloadAd(context);
                                        } else {
                                            LetoTrace
                                                    .d("AdManager", "skip auto preload.....");
                                        }

                                    }
                                });

                                initialized = true;
                            }catch (Throwable cause){

                                LetoTrace
                                        .e("AdManager", "The Ad config null");
                                LetoTrace
                                        .d("AdManager", "The old policy exception. reset ad policy.");
                            }

                        }

                    }
                });

        // This log runs as soon as loadAdConfig returns, which can be before either callback has
        // run.
        LetoTrace.d("AdManager", "load end....");

    }



    /**
     * Static, so it can be set before initialize. Its value is read when the posted start-up step
     * runs, not when the policy is fetched.
     */
    public static void setPreloadFallback(boolean preloadFallback) {
        AdManager.preloadFallback = preloadFallback;
    }

    /**
     * Static like the setter above. Turning it off stops only the initPlatforms call in the posted
     * step; the preloading decision there still runs.
     */
    public static void setAdInitEnabled(boolean adInitEnabled) {
        AdManager.adInitEnabled = adInitEnabled;
    }

    /**
     * Marks that preloading was requested, so later fresh policies preload automatically, and then
     * obtains the AdPreloader instance for the context. The requested flag is set even before a
     * policy exists.
     */
    @Keep
    public static void preloadAd(final Context context) {
        preloadRequested=true;

        AdPreloader.getInstance(context);

    }




    /**
     * Class.forName also runs the class's static initialiser. Any Exception thrown while loading
     * counts as the class being absent.
     */
    public boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Starts one vendor manager per strategy in policy order, and does nothing while policy or its
     * strategy list is null. The three tm-family names lead to a single manager start between
     * them. A platform listed twice under another name is started twice, because no other names
     * are deduplicated.
     */
    public void initPlatforms(Context context) {
        if (policy == null || policy.getAdstrategyinfo() == null) {
            return;
        }

        List<MgcAdNewPolicy.AdStrategy> adStrategies = policy.getAdstrategyinfo();
        boolean hasTm = false;

        for (MgcAdNewPolicy.AdStrategy adStrategy : adStrategies) {
            String platformName = adStrategy.getName();

            // Strategies whose name is blank or has no registered adapter are skipped without a
            // log.
            if (TextUtils.isEmpty(platformName) || !platformMappings.containsKey(platformName)) {
                continue;
            }

            // the tm platforms share one manager, so it is started only once
            if (platformName.equalsIgnoreCase("tm")
                    || platformName.equalsIgnoreCase("integralwall")
                    || platformName.equalsIgnoreCase("integralwallmix")) {
                if (!hasTm) {
                    startPlatformManager(platformName, context, buildConfig(adStrategy));
                }
                hasTm = true;
                integralWallInited = true;
                continue;
            }

            // mgc_ad has a mapping only for lookups, so it is never started here.
            if (platformName.equalsIgnoreCase("mgc_ad")) {
                continue;
            }

            // Each remaining strategy gets its own AdConfig from buildConfig, carrying that
            // strategy's keys and pos ids into the manager's constructor.
            startPlatformManager(platformName, context, buildConfig(adStrategy));
        }

    }



    /**
     * Looks up the mapping for platformName and builds its manager through a public constructor
     * taking (Context, AdConfig). The new object is not kept. The method returns true once the
     * constructor returns, and false when the name has no mapping or any reflection step or the
     * constructor throws, after printing the stack trace.
     */
    public boolean startPlatformManager(String platformName, Context context, AdConfig config) {
        AdClassMapping mapping = null;
        if (!TextUtils.isEmpty(platformName) && platformMappings != null) {
            mapping = platformMappings.get(platformName);
        }
        if (mapping == null) {
            LetoTrace.w("AdManager", "init ad fail !");
            return false;
        }
        try {
            Class manager = Class.forName(mapping.getManager());
            Constructor constructor = manager.getConstructor(new Class[]{Context.class, AdConfig.class});
            constructor.newInstance(context, config);
            return true;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }


    /**
     * Finds the next strategy that can show a rewarded video, searching forward from
     * videoStrategyIndex. A strategy qualifies when its first type-5 entry with a non-zero count
     * either has no time windows or has a window covering the current hour. On success it returns
     * that strategy's config and remembers its index. Otherwise it sets the index to -1 and
     * returns null, which it also does when anything throws.
     */
    public AdConfig getVideoConfig(boolean filterCpalTodo) {
        AdConfig videoconfig = null;
        try {
            if (policy == null) {
                return null;
            }

            List<MgcAdNewPolicy.AdStrategy> list = policy.getAdstrategyinfo();
            if (list == null || list.size() == 0) {
                return null;
            }


            int index = 0;
            // Continues from the last match rather than from the top, so repeated calls keep
            // returning the same strategy until nextVideoStrategy advances the index. For example,
            // with 3 strategies and an index of 1, strategies 1 and 2 are tried and strategy 0 is
            // not; a stored -1 or 3 restarts at 0.
            if(videoStrategyIndex == -1 || videoStrategyIndex >= list.size()){
                index = 0;
            }else {
                index = videoStrategyIndex;
            }

            for(int m = index;m<list.size();m++) {

                MgcAdNewPolicy.AdStrategy adStrategy = list.get(m);
                String name = adStrategy.getName();

                // Strategies with jointype 1, 3, 4 or 5 need a registered adapter. Any other
                // jointype passes this check even when its name is unknown.
                if (adStrategy.getJointype() == 1 || adStrategy.getJointype() == 3 || adStrategy.getJointype()==4 || adStrategy.getJointype()==5) {

                    if(platformMappings != null && (TextUtils.isEmpty(name) || !platformMappings.containsKey(name))){
                        continue;
                    }
                }

                // With filterCpalTodo set, strategies with jointype 4, 5, 6 or 7 are skipped. The
                // feed, interstitial and splash searches also skip jointype 8.
                if(filterCpalTodo && (adStrategy.getJointype()==4 || adStrategy.getJointype()==5||adStrategy.getJointype()==6||adStrategy.getJointype()==7)){
                    continue;
                }
                List<MgcAdNewPolicy.AdStrategy.Ads> list1 = adStrategy.getAds();

                if (list1 == null) {
                    continue;
                }

                boolean isFind = false;
                for (MgcAdNewPolicy.AdStrategy.Ads ads : list1) {
                    // Type 5 is the entry buildConfig stores as the video pos id. Entries of other
                    // types are passed over.
                    if (ads.getType() != 5) {
                        continue;
                    }
                    // A zero remaining first-show count ends the scan of this strategy at once and
                    // leaves isFind false. Unlike the other searches, the video search does not
                    // check the pos id here.
                    if (ads.getFirst_show_num() == 0) {
                        break;
                    }
                    int [][] firstShowTime = ads.getFirst_show_time();
                    if (firstShowTime.length == 0) {
                        //没有设置区间的话，有次数就展示
                        isFind = true;
                        // With no time windows, any non-zero count is enough for the strategy to
                        // qualify.
                        break;
                    }
                    //判断是不是已经超过了首次展示时间段
                    boolean hasPassed = false;
                    // A one-element window [h] matches when the current hour is at least h. A
                    // two-element window [s, e] matches when s <= hour < e, and windows of other
                    // lengths never match. For example, with windows {{9, 12}} an hour of 10
                    // matches but 12 does not, and with {{20}} an hour of 21 matches. If no window
                    // matches, the scan moves on to later type-5 entries of the same strategy.
                    for(int i = 0 ; i < firstShowTime.length;i++){
                        int[] times = firstShowTime[i];
                        if(times.length == 1){
                            int atHour = times[0];
                            int hour = Integer.parseInt(TimeUtil.getHour());
                            if(hour >= atHour){
                                hasPassed = true;
                                break;
                            }
                        }else if(times.length == 2){
                            int start = times[0];
                            int end = times[1];

                            int hour = Integer.parseInt(TimeUtil.getHour());

                            if( hour >=start && hour < end ){
                                hasPassed = true;
                                break;
                            }
                        }
                    }
                    if(hasPassed){
                        isFind = true;
                        break;
                    }
                }
                // The matched position becomes the start of the next search, and it is the
                // strategy that consumeVideoShowCount and getVideoSkipTime read.
                if(isFind){
                    videoconfig = buildConfig(adStrategy);
                    videoStrategyIndex = m;
                    LetoTrace.d("RewardedVideoAdModule", "active platform = "+videoconfig.getPlatform());
                    return videoconfig;
                }
            }
            // A search that finds nothing leaves -1. nextVideoStrategy then moves to 0, and
            // consumeVideoShowCount and getVideoSkipTime do nothing.
            videoStrategyIndex = -1;
            return null;
        }catch (Throwable e){
            videoStrategyIndex = -1;
            return  null;
        }

    }

    /**
     * Feed counterpart of getVideoConfig that looks at type-12 entries and skips the tm,
     * integral-wall and mgc_ad names. Unlike the other searches, it has no surrounding try, so an
     * exception during the search reaches the caller and leaves feedStrategyIndex unchanged.
     */
    public AdConfig getFeedConfig(boolean filterCpalTodo) {
        AdConfig feedconfig = null;
        if (policy == null || policy.getAdstrategyinfo() == null) {
            return null;
        }

        List<MgcAdNewPolicy.AdStrategy> list = policy.getAdstrategyinfo();
        if (list == null || list.size() == 0) {
            return null;
        }


        int index = 0;
        if(feedStrategyIndex == -1 || feedStrategyIndex >= list.size()){
            index = 0;
        }else {
            index = feedStrategyIndex;
        }

        for(int m = index;m<list.size();m++) {

            MgcAdNewPolicy.AdStrategy adStrategy = list.get(m);
            String name = adStrategy.getName();
            // Integral-wall, tm and mgc_ad strategies never supply a feed ad. This comparison
            // calls getName() directly, so it relies on every strategy having a name.
            if (adStrategy.getName().equalsIgnoreCase("tm")
                    || adStrategy.getName().equalsIgnoreCase("integralwall")
                    || adStrategy.getName()
                    .equalsIgnoreCase("integralwallmix")
                    || adStrategy.getName()
                    .equalsIgnoreCase("mgcintegralwall")
                    || adStrategy.getName()
                    .equalsIgnoreCase("mgcintegralwallmix")||adStrategy.getName().equalsIgnoreCase("mgc_ad")) {
                continue;
            }

            // Strategies with jointype 2 pass regardless of mappings. Any other strategy needs a
            // registered adapter that names a feed class.
            if (adStrategy.getJointype() != 2 && platformMappings != null
                    && (TextUtils.isEmpty(name) || !platformMappings.containsKey(name)
                    || TextUtils.isEmpty(platformMappings.get(name).getFeed()))) {
                continue;
            }

            // Compared with the video search, the filter also drops jointype 8.
            if(filterCpalTodo && (adStrategy.getJointype()==4 || adStrategy.getJointype()==5||adStrategy.getJointype()==6
                    ||adStrategy.getJointype()==7 || adStrategy.getJointype()==8)){
                continue;
            }
            List<MgcAdNewPolicy.AdStrategy.Ads> list1 = adStrategy.getAds();
            if (list1 == null) {
                continue;
            }

            boolean isFind = false;
            for (MgcAdNewPolicy.AdStrategy.Ads ads : list1) {
                if (ads.getType() != 12) {
                    continue;
                }
                // A blank pos id, the literal text null, or a zero count ends the scan of this
                // strategy without a match.
                if (TextUtils.isEmpty(ads.getPosId()) || ads.getPosId().equalsIgnoreCase("null")
                        || ads.getFirst_show_num() == 0) {
                    break;
                }
                int [][] firstShowTime = ads.getFirst_show_time();
                if (firstShowTime.length == 0) {
                    //没有设置区间的话，有次数就展示
                    isFind = true;
                    break;
                }
                //判断是不是已经超过了首次展示时间段
                boolean hasPassed = false;
                for(int i = 0 ; i < firstShowTime.length;i++){
                    int[] times = firstShowTime[i];
                    if(times.length == 1){
                        int atHour = times[0];
                        int hour = Integer.parseInt(TimeUtil.getHour());
                        if(hour >= atHour){
                            hasPassed = true;
                            break;
                        }
                    }else if(times.length == 2){
                        int start = times[0];
                        int end = times[1];

                        int hour = Integer.parseInt(TimeUtil.getHour());

                        if( hour >=start && hour < end ){
                            hasPassed = true;
                            break;
                        }
                    }
                }
                if(hasPassed){
                    isFind = true;
                    break;
                }
            }
            if(isFind){
                feedconfig = buildConfig(adStrategy);
                feedStrategyIndex = m;
                return feedconfig;
            }
        }
        feedStrategyIndex = -1;
        return null;
    }


    /**
     * Banner counterpart of getVideoConfig, looking for type-0 entries, with no filterCpalTodo
     * filter. A match is turned into a config by buildBannerConfig, using the requested width and
     * height to pick the banner entry.
     */
    public AdConfig getBannerConfig(int adWidth,int adHeight) {
        AdConfig bannerconfig = null;
         try {
             if (policy == null) {
                 return null;
             }

             List<MgcAdNewPolicy.AdStrategy> list = policy.getAdstrategyinfo();
             if (list == null || list.size() == 0) {
                 return null;
             }


             int index = 0;
             if (bannerStrategyIndex == -1 || bannerStrategyIndex >= list.size()) {
                 index = 0;
             } else {
                 index = bannerStrategyIndex;
             }

             for (int m = index; m < list.size(); m++) {

                 MgcAdNewPolicy.AdStrategy adStrategy = list.get(m);
                 String name = adStrategy.getName();
                 if (adStrategy.getName().equalsIgnoreCase("tm")
                         || adStrategy.getName().equalsIgnoreCase("integralwall")
                         || adStrategy.getName()
                         .equalsIgnoreCase("integralwallmix")
                         || adStrategy.getName()
                         .equalsIgnoreCase("mgcintegralwall")
                         || adStrategy.getName()
                         .equalsIgnoreCase("mgcintegralwallmix")||adStrategy.getName().equalsIgnoreCase("mgc_ad")) {

                     continue;
                 }

                 // Strategies with jointype 2 pass regardless of mappings. Any other strategy
                 // needs a registered adapter that names a banner class.
                 if (adStrategy.getJointype() != 2 && platformMappings != null
                         && (TextUtils.isEmpty(name) || !platformMappings.containsKey(name)
                         || TextUtils.isEmpty(platformMappings.get(name).getBanner()))) {
                     continue;
                 }

                 List<MgcAdNewPolicy.AdStrategy.Ads> list1 = adStrategy.getAds();
                 if (list1 == null) {
                     continue;
                 }

                 boolean isFind = false;
                 for (MgcAdNewPolicy.AdStrategy.Ads ads : list1) {
                     if (ads.getType() != 0) {
                         continue;
                     }
                     if (TextUtils.isEmpty(ads.getPosId()) || ads.getPosId().equalsIgnoreCase("null")
                             || ads.getFirst_show_num() == 0) {
                         break;
                     }
                     int[][] firstShowTime = ads.getFirst_show_time();
                     if (firstShowTime.length == 0) {
                         //没有设置区间的话，有次数就展示
                         isFind = true;
                         break;
                     }
                     //判断是不是已经超过了首次展示时间段
                     boolean hasPassed = false;
                     for (int i = 0; i < firstShowTime.length; i++) {
                         int[] times = firstShowTime[i];
                         if (times.length == 1) {
                             int atHour = times[0];
                             int hour = Integer.parseInt(TimeUtil.getHour());
                             if (hour >= atHour) {
                                 hasPassed = true;
                                 break;
                             }
                         } else if (times.length == 2) {
                             int start = times[0];
                             int end = times[1];

                             int hour = Integer.parseInt(TimeUtil.getHour());

                             if (hour >= start && hour < end) {
                                 hasPassed = true;
                                 break;
                             }
                         }
                     }
                     if (hasPassed) {
                         isFind = true;
                         break;
                     }
                 }

                 if (isFind) {
                     // If buildBannerConfig finds no usable type-0 entry it returns null, and that
                     // null is returned while bannerStrategyIndex is still set to m.
                     bannerconfig = buildBannerConfig(adStrategy, adWidth, adHeight);
                     bannerStrategyIndex = m;
                     return bannerconfig;
                 }
             }
             bannerStrategyIndex = -1;
             return null;
         }catch (Throwable e){
             bannerStrategyIndex = -1;
             return  null;
         }

    }


    /**
     * Interstitial counterpart of getVideoConfig, looking for type-1 entries. It filters by
     * jointype 4 through 8 when filterCpalTodo is set and requires a registered interstitial class
     * for strategies other than jointype 2.
     */
    public AdConfig getInterstitialConfig(boolean filterCpalTodo) {
        AdConfig interstitialconfig = null;
        try {
            if (policy == null) {
                return null;
            }

            List<MgcAdNewPolicy.AdStrategy> list = policy.getAdstrategyinfo();
            if (list == null || list.size() == 0) {
                return null;
            }


            int index = 0;
            if (interstitialStrategyIndex == -1 || interstitialStrategyIndex >= list.size()) {
                index = 0;
            } else {
                index = interstitialStrategyIndex;
            }

            for (int m = index; m < list.size(); m++) {

                MgcAdNewPolicy.AdStrategy adStrategy = list.get(m);
                String name = adStrategy.getName();
                if (adStrategy.getName().equalsIgnoreCase("tm")
                        || adStrategy.getName().equalsIgnoreCase("integralwall")
                        || adStrategy.getName()
                        .equalsIgnoreCase("integralwallmix")
                        || adStrategy.getName()
                        .equalsIgnoreCase("mgcintegralwall")
                        || adStrategy.getName()
                        .equalsIgnoreCase("mgcintegralwallmix")||adStrategy.getName().equalsIgnoreCase("mgc_ad")) {
                    continue;
                }

                if (adStrategy.getJointype() != 2 && platformMappings != null
                        && (TextUtils.isEmpty(name) || !platformMappings.containsKey(name)
                        || TextUtils.isEmpty(platformMappings.get(name).getInterstitial()))) {

                    continue;
                }

                if (filterCpalTodo && (adStrategy.getJointype() == 4 || adStrategy.getJointype() == 5 || adStrategy.getJointype() == 6
                        || adStrategy.getJointype() == 7 || adStrategy.getJointype() == 8)) {

                    continue;
                }
                List<MgcAdNewPolicy.AdStrategy.Ads> list1 = adStrategy.getAds();

                if (list1 == null) {
                    continue;
                }

                boolean isFind = false;
                for (MgcAdNewPolicy.AdStrategy.Ads ads : list1) {
                    // Type 1 is the entry buildConfig stores as the interstitial pos id.
                    if (ads.getType() != 1) {
                        continue;
                    }
                    if (TextUtils.isEmpty(ads.getPosId()) || ads.getPosId().equalsIgnoreCase("null")
                            || ads.getFirst_show_num() == 0) {
                        break;
                    }
                    int[][] firstShowTime = ads.getFirst_show_time();
                    if (firstShowTime.length == 0) {
                        //没有设置区间的话，有次数就展示
                        isFind = true;
                        break;
                    }
                    //判断是不是已经超过了首次展示时间段
                    boolean hasPassed = false;
                    for (int i = 0; i < firstShowTime.length; i++) {
                        int[] times = firstShowTime[i];
                        if (times.length == 1) {
                            int atHour = times[0];
                            int hour = Integer.parseInt(TimeUtil.getHour());
                            if (hour >= atHour) {
                                hasPassed = true;
                                break;
                            }
                        } else if (times.length == 2) {
                            int start = times[0];
                            int end = times[1];

                            int hour = Integer.parseInt(TimeUtil.getHour());

                            if (hour >= start && hour < end) {
                                hasPassed = true;
                                break;
                            }
                        }
                    }
                    if (hasPassed) {
                        isFind = true;
                        break;
                    }
                }

                if (isFind) {
                    interstitialconfig = buildConfig(adStrategy);
                    interstitialStrategyIndex = m;
                    return interstitialconfig;
                }
            }
            interstitialStrategyIndex = -1;
            return null;
        }catch (Throwable e){
            interstitialStrategyIndex = -1;
            return  null;
        }
    }


    /**
     * Splash counterpart of getVideoConfig, looking for type-4 entries, with the same name,
     * mapping and jointype filters as the interstitial search. On an exception it returns null
     * without changing splashStrategyIndex.
     */
    @Keep
    public AdConfig getActiveSplashAdConfig(boolean filterCpalTodo) {
        AdConfig splashconfig = null;
        try {
            if (policy == null) {
                return null;
            }

            List<MgcAdNewPolicy.AdStrategy> list = policy.getAdstrategyinfo();
            if (list == null || list.size() == 0) {
                return null;
            }


            int index = 0;
            if (splashStrategyIndex == -1 || splashStrategyIndex >= list.size()) {
                index = 0;
            } else {
                index = splashStrategyIndex;
            }

            for (int m = index; m < list.size(); m++) {

                MgcAdNewPolicy.AdStrategy adStrategy = list.get(m);
                String name = adStrategy.getName();
                if (adStrategy.getName().equalsIgnoreCase("tm")
                        || adStrategy.getName().equalsIgnoreCase("integralwall")
                        || adStrategy.getName()
                        .equalsIgnoreCase("integralwallmix")
                        || adStrategy.getName()
                        .equalsIgnoreCase("mgcintegralwall")
                        || adStrategy.getName()
                        .equalsIgnoreCase("mgcintegralwallmix")||adStrategy.getName().equalsIgnoreCase("mgc_ad")) {
                    continue;
                }
                if (adStrategy.getJointype() != 2 && platformMappings != null
                        && (TextUtils.isEmpty(name) || !platformMappings.containsKey(name)
                        || TextUtils.isEmpty(platformMappings.get(name).getSplash()))) {


                    continue;
                }
                if (filterCpalTodo && (adStrategy.getJointype() == 4 || adStrategy.getJointype() == 5 || adStrategy.getJointype() == 6
                        || adStrategy.getJointype() == 7 || adStrategy.getJointype() == 8)) {

                    continue;
                }
                List<MgcAdNewPolicy.AdStrategy.Ads> list1 = adStrategy.getAds();

                if (list1 == null) {
                    continue;
                }

                boolean isFind = false;
                for (MgcAdNewPolicy.AdStrategy.Ads ads : list1) {
                    // Type 4 is the entry buildConfig stores as the splash pos id.
                    if (ads.getType() != 4) {
                        continue;
                    }
                    if (TextUtils.isEmpty(ads.getPosId()) || ads.getPosId().equalsIgnoreCase("null")
                            || ads.getFirst_show_num() == 0) {
                        break;
                    }
                    int[][] firstShowTime = ads.getFirst_show_time();
                    if (firstShowTime.length == 0) {
                        //没有设置区间的话，有次数就展示
                        isFind = true;
                        break;
                    }
                    //判断是不是已经超过了首次展示时间段
                    boolean hasPassed = false;
                    for (int i = 0; i < firstShowTime.length; i++) {
                        int[] times = firstShowTime[i];
                        if (times.length == 1) {
                            int atHour = times[0];
                            int hour = Integer.parseInt(TimeUtil.getHour());
                            if (hour >= atHour) {
                                hasPassed = true;
                                break;
                            }
                        } else if (times.length == 2) {
                            int start = times[0];
                            int end = times[1];

                            int hour = Integer.parseInt(TimeUtil.getHour());

                            if (hour >= start && hour < end) {
                                hasPassed = true;
                                break;
                            }
                        }
                    }
                    if (hasPassed) {
                        isFind = true;
                        break;
                    }
                }
                if (isFind) {
                    splashconfig = buildConfig(adStrategy);
                    splashStrategyIndex = m;
                    return splashconfig;
                }
            }
            splashStrategyIndex = -1;
            return null;
        }catch (Throwable e){

            return  null;
        }

    }


    /**
     * Builds the feed adapter named in the config's platform mapping through a public constructor
     * taking (Context, ViewGroup, AdConfig, int, IAdListener). It returns null when the platform
     * is blank, has no mapping or names no feed class, or when reflection or the constructor
     * throws.
     */
    public BaseFeedAd createFeedAd(Context activity, AdConfig config, ViewGroup rootcontainer, int duration, IAdListener listener) {


        if (config == null) {
            config = new AdConfig();
        }
        // setAdType changes the config object the caller passed in; a new AdConfig is made only
        // when the argument is null, and such a config has no platform, so the method then returns
        // null.
        config.setAdType(12);



        if (!TextUtils.isEmpty(config.getPlatform()) && platformMappings != null) {
            AdClassMapping mapping = platformMappings.get(config.getPlatform());
            if (mapping == null || TextUtils.isEmpty(mapping.getFeed())) {
                return null;
            } else {
                String name = mapping.getFeed();
                try {
                    Class feed = Class.forName(name);
                    // Every feed adapter class must declare exactly this public constructor
                    // signature, or NoSuchMethodException is caught and null returned.
                    Constructor constructor = feed.getConstructor(new Class[]{Context.class, ViewGroup.class, AdConfig.class, int.class, IAdListener.class});
                    BaseFeedAd TMSplash = (BaseFeedAd) constructor.newInstance(activity, rootcontainer, config, duration, listener);
                    return TMSplash;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;

            }
        } else {
            return null;
        }

    }
    /**
     * Builds the banner adapter for the config's platform in the same way as createFeedAd, with
     * adType set to 0 on the caller's config.
     */
    public BaseAd createBannerAd(Activity activity, AdConfig config, ViewGroup rootcontainer, int duration, IAdListener listener) {


        if (config == null) {
            config = new AdConfig();
        }
        config.setAdType(0);



        if (!TextUtils.isEmpty(config.getPlatform()) && platformMappings != null) {
            AdClassMapping mapping = platformMappings.get(config.getPlatform());
            if (mapping == null) {
                return null;
            } else {
                // A mapping with no banner class gives a null name. Class.forName then throws, the
                // exception is caught below, and the method returns null.
                String name = mapping.getBanner();
                try {
                    Class banner = Class.forName(name);
                    Constructor constructor = banner.getConstructor(new Class[]{Context.class, ViewGroup.class, AdConfig.class, int.class, IAdListener.class});
                    BaseAd TMBanner = (BaseAd) constructor.newInstance(activity, rootcontainer, config, duration, listener);
                    return TMBanner;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        } else {
            return null;
        }

    }

    /**
     * Builds the rewarded-video adapter for the config's platform, passing direction as the
     * constructor's int argument.
     */
    public BaseVideoAd createVideoAd(Context activity, AdConfig config, ViewGroup rootcontainer, int direction, IVideoAdListener listener) {


        if (config == null) {
            config = new AdConfig();
        }
        config.setAdType(5);

        // Direction 2 switches the ad type from 5 to 11 only when the config carries a horizontal
        // pos id. For example, direction 2 with an empty horizontal id keeps type 5.
        if(direction==2){
            if(!TextUtils.isEmpty(config.getVideo_horizontal_pos_id())){
                config.setAdType(11);
            }
        }

        if (!TextUtils.isEmpty(config.getPlatform()) && platformMappings != null) {
            AdClassMapping mapping = platformMappings.get(config.getPlatform());
            if (mapping == null) {
                return null;
            } else {
                String name = mapping.getVideo();
                try {
                    Class video = Class.forName(name);
                    Constructor constructor = video.getConstructor(new Class[]{Context.class, ViewGroup.class, AdConfig.class, int.class, IVideoAdListener.class});
                    BaseVideoAd TMBanner = (BaseVideoAd) constructor.newInstance(activity, rootcontainer, config, direction, listener);
                    return TMBanner;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        } else {
            return null;
        }

    }

    /**
     * Builds the interstitial adapter for the config's platform, passing type as the constructor's
     * int argument while adType is fixed at 1.
     */
    public BaseAd createInterstitialAd(Context activity, AdConfig config, ViewGroup rootcontainer, int type, IAdListener listener) {


        if (config == null) {
            config = new AdConfig();
        }
        config.setAdType(1);

        if (!TextUtils.isEmpty(config.getPlatform()) && platformMappings != null) {
            AdClassMapping mapping = platformMappings.get(config.getPlatform());
            if (mapping == null) {
                return null;
            } else {

                String name = mapping.getInterstitial();
                try {
                    Class video = Class.forName(name);
                    Constructor constructor = video.getConstructor(new Class[]{Context.class, ViewGroup.class, AdConfig.class, int.class, IAdListener.class});
                    BaseAd TMBanner = (BaseAd) constructor.newInstance(activity, rootcontainer, config, type, listener);
                    return TMBanner;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        } else {
            return null;
        }
    }


    /**
     * Collects configs for the strategies that have entries of the given type with a usable pos
     * id. Only the first strategy of each name is considered, and later strategies sharing that
     * name are ignored even if they have matching entries.
     */
    public List<AdConfig> getConfigsByType(int type) {
        List<AdConfig> configs = new ArrayList<AdConfig>();
        Map<String, Boolean> temp = new HashMap<String, Boolean>();
        if (policy == null) {
            return configs;
        }

        List<MgcAdNewPolicy.AdStrategy> list = policy.getAdstrategyinfo();
        if (list == null || list.size() == 0) {
            return configs;
        }

        for (int i = 0; i < list.size(); i++) {

            MgcAdNewPolicy.AdStrategy adStrategy = list.get(i);
            String name = adStrategy.getName();
            // The map records names already seen. A null name is also recorded once, because
            // HashMap accepts a null key.
            if (!temp.containsKey(name)) {
                temp.put(name, true);
            } else {
                continue;
            }
            List<MgcAdNewPolicy.AdStrategy.Ads> list1 = adStrategy.getAds();
            if (list1 == null) {
                continue;
            }

            for (MgcAdNewPolicy.AdStrategy.Ads ads : list1) {
                // One config is added for each matching entry, so a strategy with two entries of
                // this type contributes two identical configs.
                if (ads.getType() == type && !(TextUtils.isEmpty(ads.getPosId())) && !ads.getPosId().equalsIgnoreCase("null")) {
                    configs.add(buildConfig(adStrategy));
                }
            }

        }
        return configs;
    }


    /**
     * Builds a banner config from the strategy's keys plus the first type-0 entry that has a
     * usable pos id. The banner size and token come from that entry, and it returns null when the
     * strategy has no entries or none qualifies.
     */
    public AdConfig buildBannerConfig(MgcAdNewPolicy.AdStrategy strategy, int adWidth,int adHeight) {
        if (strategy == null) {
            return null;
        }
        AdConfig config = new AdConfig();
        config.type = strategy.getJointype();
        config.id = strategy.getId();
        config.setPlatform(strategy.getName());
        config.setApp_id(strategy.getSDKKEY());
        config.setApp_token(strategy.getSDKTOKEN());
        config.setAppName(strategy.getApp_name());
        config.setHb_max_coins(strategy.getHb_max_coins());
        config.setHb_min_coins(strategy.getHb_min_coins());
        config.setHb_rate(strategy.getHb_rate());
        config.setIs_open_hb(strategy.getIs_open_hb());

        //有些透传没有指定宽高，则设置成默认640，100
        if(adWidth <= 0 || adHeight <= 0){
            adWidth = 640;
            adHeight = 100;
        }


        List<MgcAdNewPolicy.AdStrategy.Ads> list = strategy.getAds();
        if (list == null || list.isEmpty()) {
            return null;
        }

        boolean isFind = false;

        MgcAdNewPolicy.AdStrategy.Ads finalAds = null;

        for (int i = 0; i < strategy.getAds().size(); i++) {

            MgcAdNewPolicy.AdStrategy.Ads ads = (MgcAdNewPolicy.AdStrategy.Ads) strategy.getAds().get(i);

            int type = ads.getType();

            if (type == 0 && !(TextUtils.isEmpty(ads.getPosId())) && !ads.getPosId().equalsIgnoreCase("null")) {

                int realWidth = ads.getBanner_width();

                int realHeight = ads.getBanner_height();

                // The banner height is scaled to the requested width and compared with the
                // requested height. For example, a 600x150 banner with a 640x100 request gives
                // 150*640/600 = 160, and |160-100| = 60. Any value below Integer.MAX_VALUE lets
                // the entry be taken, and a zero banner width gives 0.
                int voltage = realWidth == 0 ? 0 : Math.abs(realHeight * adWidth / realWidth - adHeight );

                if (Integer.MAX_VALUE > voltage) {
                    finalAds=ads;
                    isFind = true;
                    break;
                }

            }
        }

        // With no usable type-0 entry, the partly filled config is dropped and null returned.
        if(!isFind) {
            return null;
        }else{
            // The stored size is the entry's own banner size, not the requested width and height.
            config.setBanner_width(finalAds.getBanner_width());
            config.setBanner_height(finalAds.getBanner_height());
            config.setBanner_pos_id(finalAds.getPosId());
            config.bannerToken=finalAds.getToken();

            return config;
        }

    }


    /**
     * Copies the strategy's keys and settings into a new AdConfig and then walks all its entries,
     * storing each entry's trimmed pos id under the slot for its type. When two entries share a
     * type, the later one wins. This is the single place that links the type numbers to slots: 0
     * banner, 1 interstitial, 4 splash, 5 video, 11 horizontal video, 12 feed.
     */
    public AdConfig buildConfig(MgcAdNewPolicy.AdStrategy strategy) {
        if (strategy == null) {
            return null;
        }
        AdConfig config = new AdConfig();
        config.type = strategy.getJointype();
        config.id = strategy.getId();
        config.setPlatform(strategy.getName());
        config.setApp_id(strategy.getSDKKEY());
        config.setApp_token(strategy.getSDKTOKEN());
        config.setAppName(strategy.getApp_name());
        config.setHb_max_coins(strategy.getHb_max_coins());
        config.setHb_min_coins(strategy.getHb_min_coins());
        config.setHb_rate(strategy.getHb_rate());
        config.setIs_open_hb(strategy.getIs_open_hb());
        config.setPack(strategy.getPack());


        if (strategy.getAds() != null && !strategy.getAds().isEmpty()) {
            for (int i = 0; i < strategy.getAds().size(); i++) {

                MgcAdNewPolicy.AdStrategy.Ads ads = (MgcAdNewPolicy.AdStrategy.Ads) strategy.getAds().get(i);
                int type = ads.getType();
                // Every entry's pos id is trimmed, including entries whose type fills no slot.
                String adId = ads.getPosId().trim();

                if (type == 0) {
                    config.setBanner_pos_id(adId);
                    config.bannerToken=ads.getToken();
                } else if (type == 1) {
                    config.setInterstitial_pos_id(adId);
                } else if (type == 4) {
                    config.setSplash_pos_id(adId);
                } else if (type == 5) {
                    config.setVideo_pos_id(adId);
                    config.videoToken=ads.getToken();
                    config.setSkipVideoNum(ads.getSkip_ad_time());

                    config.setTask_success_coins(ads.getTask_success_coins());

                }else if(type==11){
                    config.setVideo_horizontal_pos_id(adId);
                    config.videoToken=ads.getToken();
                } else if (type == 12) {
                    config.setFeed_pos_id(adId);
                }

                // url is overwritten on every pass, so the config ends up with the url of the last
                // entry.
                config.url = ads.getUrl();

            }
        }
        return config;

    }


    /**
     * Builds the splash adapter for the config's platform in the same way as the other create*
     * methods. It returns null when no splash class is mapped or construction throws.
     */
    @Keep
    public BaseAd getSplashAD(Activity activity, AdConfig splashConfig, ViewGroup container, int duration, IAdListener splashADListener) {

        if (splashConfig == null) {
            splashConfig = new AdConfig();
        }
        splashConfig.setAdType(4);
        if (!TextUtils.isEmpty(splashConfig.getPlatform()) && platformMappings != null) {
            AdClassMapping mapping = platformMappings.get(splashConfig.getPlatform());
            if (mapping == null) {
                return null;
            } else {
                String name = mapping.getSplash();

                // The splash class name is checked before reflection, unlike in createBannerAd.
                if(TextUtils.isEmpty(name)){
                    return null;
                }

                BaseAd splashad = null;
                try {
                    Class activityclass = Class.forName(name);
                    Constructor constructor = activityclass.getConstructor(new Class[]{Context.class, ViewGroup.class, AdConfig.class, int.class, IAdListener.class});
                    splashad = (BaseAd) constructor.newInstance(activity, container, splashConfig, duration, splashADListener);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Still null here if any reflection step or the adapter's constructor threw.
                return splashad;
            }
        } else {
            return null;
        }

    }

    /**
     * Setting 0 instead of -1 means the next search also starts at the first strategy. The
     * difference is that consumeVideoShowCount and getVideoSkipTime then act on strategy 0 before
     * any search.
     */
    public void resetVideoIndex(){
        videoStrategyIndex = 0;
    }

    public void resetBannerIndex(){
        bannerStrategyIndex = 0;
    }

    public void resetInterstitialIndex(){
        interstitialStrategyIndex = 0;
    }


    /**
     * Lowers the remaining first-show count of the first type-5 entry in the current video
     * strategy by one, never below zero. It then saves the whole policy as the active cached copy,
     * which fetchAdPolicy reuses on the same day. For example, a count of 2 becomes 1 and is
     * persisted, while 0 stays 0 and nothing is written.
     */
    public void consumeVideoShowCount(boolean check) {
        if(policy == null
                || policy.getAdstrategyinfo() ==null
                || policy.getAdstrategyinfo().size() == 0){
            return;
        }

        // An index of -1 or one past the list leaves everything unchanged.
        if(videoStrategyIndex!=-1&&videoStrategyIndex<policy.getAdstrategyinfo().size()) {
            MgcAdNewPolicy.AdStrategy strategy = policy.getAdstrategyinfo().get(videoStrategyIndex);

            List<MgcAdNewPolicy.AdStrategy.Ads> ads = strategy.getAds();

            for (int i = 0; i < ads.size(); i++) {
                MgcAdNewPolicy.AdStrategy.Ads ad = ads.get(i);
                if (ad.getType() == 5) {
                    if (ad.getFirst_show_num()>0) {
                        ad.setFirst_show_num(ad.getFirst_show_num() - 1);
                        AdControl.saveActiveAdConfig(new Gson().toJson(policy));
                    }
                    break;
                }
            }
        }

    }


    /**
     * Banner version of consumeVideoShowCount, acting on the first type-0 entry of the strategy at
     * bannerStrategyIndex. Only -1 is excluded before indexing the strategy list.
     */
    public void consumeBannerShowCount(boolean check){
        if(policy == null
                || policy.getAdstrategyinfo() ==null
                || policy.getAdstrategyinfo().size() == 0){
            return;
        }

        if(bannerStrategyIndex != -1) {
            MgcAdNewPolicy.AdStrategy strategy = policy.getAdstrategyinfo().get(bannerStrategyIndex);

            List<MgcAdNewPolicy.AdStrategy.Ads> ads = strategy.getAds();

            for (int i = 0; i < ads.size(); i++) {
                MgcAdNewPolicy.AdStrategy.Ads ad = ads.get(i);
                if (ad.getType() == 0) {
                    if (ad.getFirst_show_num()>0) {
                        ad.setFirst_show_num(ad.getFirst_show_num() - 1);
                        AdControl.saveActiveAdConfig(new Gson().toJson(policy));
                    }

                    break;
                }
            }
        }
    }


    /**
     * Moves videoStrategyIndex to the next strategy and returns false. It returns true when the
     * index already points at the last strategy, leaving it there. For example, with 3 strategies,
     * an index of 0 becomes 1 and false is returned, and an index of 2 returns true. An index of
     * -1 becomes 0.
     */
    public boolean nextVideoStrategy(){
        if(policy == null
                || policy.getAdstrategyinfo() ==null
                || policy.getAdstrategyinfo().size() == 0){
            return false;
        }

        if(videoStrategyIndex == policy.getAdstrategyinfo().size()-1){
            return true;
        }
        videoStrategyIndex++;
        return false;
    }

    /**
     * Banner counterpart of nextVideoStrategy, with the same return rule applied to
     * bannerStrategyIndex.
     */
    public boolean nextBannerStrategy(){
        if(policy == null
                || policy.getAdstrategyinfo() ==null
                || policy.getAdstrategyinfo().size() == 0){
            return false;
        }

        if(bannerStrategyIndex == policy.getAdstrategyinfo().size()-1){
            return true;
        }
        bannerStrategyIndex++;
        return false;
    }



    /**
     * Returns skip_ad_time of the first type-5 entry in the current video strategy. It returns 0
     * when there is no policy, the index is -1, or the strategy has no type-5 entry.
     */
    public int getVideoSkipTime(){
        if(policy == null
                || policy.getAdstrategyinfo() ==null
                || policy.getAdstrategyinfo().size() == 0){
            return 0;
        }

        if(videoStrategyIndex == -1){
            return 0;
        }

        MgcAdNewPolicy.AdStrategy strategy = policy.getAdstrategyinfo().get(videoStrategyIndex);

        List<MgcAdNewPolicy.AdStrategy.Ads> ads = strategy.getAds();

        if(ads==null||ads.size()==0){
            return 0;
        }

        for(int i=0;i<ads.size();i++){
            MgcAdNewPolicy.AdStrategy.Ads ad = ads.get(i);
            if(ad.getType() == 5){
                return ad.getSkip_ad_time();
            }
        }

        return 0;

    }




    /**
     * Returns -1 after a failed video search; otherwise the position of the strategy last matched
     * or set.
     */
    public int  getVideoIndex(){
        return  videoStrategyIndex;
    }

    /**
     * Accepts any index below the list size, negative values included. A value of -1 therefore
     * marks the video search as having found nothing.
     */
    public void setVideoIndex(int index){
        if(policy == null
                || policy.getAdstrategyinfo() ==null){
            return;
        }
        if(index < policy.getAdstrategyinfo().size()){
            videoStrategyIndex = index;
        }else {
            LetoTrace.d("AdManager","set ad config index exception");
        }
    }




    /**
     * Calls the static-style loadTmVideoAd(Context, IAdCallback) on the class in
     * tmManagerClassName. Every failure, from a missing class to an exception inside the call,
     * reaches the callback as onFail(-1, message) when a callback is given.
     */
    public void loadTmVideoAd(Context context, IAdCallback callback) {
        if (!(isClassAvailable(tmManagerClassName))) {
            if (callback != null) {
                callback.onFail(-1, "unsupport");
            }
            return;
        }

        try {
            Class tmManager = Class.forName(tmManagerClassName);
            Method method = tmManager.getMethod("loadTmVideoAd", Context.class, IAdCallback.class);

            // invoke receives the Class object as its receiver, which Method.invoke ignores when
            // the target method is static.
            method.invoke(tmManager, context, callback);

        } catch (InvocationTargetException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(-1, e.getMessage());
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(-1, e.getMessage());
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(-1, e.getMessage());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(-1, e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(-1, e.getMessage());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(-1, e.getMessage());
            }
        }
    }


    /**
     * Forwards a show report by reflection. Unlike the loadTm* methods, it gives no result, and
     * every failure is only printed.
     */
    public void reportTmVideoAdShow(Context context) {

        try {
            Class tmManager = Class.forName(tmManagerClassName);
            Method method = tmManager.getMethod("reportTmVideoAdShow", Context.class);

            method.invoke(tmManager, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();

        } catch (NoSuchMethodException e) {
            e.printStackTrace();

        } catch (IllegalAccessException e) {
            e.printStackTrace();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Forwards a click report by reflection; failures are only printed.
     */
    public void reportTmVideoAdClick(Context context) {

        try {
            Class tmManager = Class.forName(tmManagerClassName);
            Method method = tmManager.getMethod("reportTmVideoAdClick", Context.class);

            method.invoke(tmManager, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();

        } catch (NoSuchMethodException e) {
            e.printStackTrace();

        } catch (IllegalAccessException e) {
            e.printStackTrace();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Forwards a download-start report by reflection; failures are only printed.
     */
    public void reportTmAdAppDownloadStart(Context context) {

        try {
            Class tmManager = Class.forName(tmManagerClassName);
            Method method = tmManager.getMethod("reportTmAdAppDownloadStart", Context.class);

            method.invoke(tmManager, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();

        } catch (NoSuchMethodException e) {
            e.printStackTrace();

        } catch (IllegalAccessException e) {
            e.printStackTrace();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Forwards a download-success report, together with the package name, by reflection; failures
     * are only printed.
     */
    public void reportTmAdAppDownloadSucceed(Context context, String packageName) {
        try {
            Class tmManager = Class.forName(tmManagerClassName);
            Method method = tmManager.getMethod("reportTmAdAppDownloadSucceed", Context.class, String.class);

            method.invoke(tmManager, context,packageName);
        } catch (InvocationTargetException e) {
            e.printStackTrace();

        } catch (NoSuchMethodException e) {
            e.printStackTrace();

        } catch (IllegalAccessException e) {
            e.printStackTrace();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Forwards an install-success report by reflection; failures are only printed.
     */
    public void reportTmAdAppInstallSucceed(Context context) {
        try {
            Class tmManager = Class.forName(tmManagerClassName);
            Method method = tmManager.getMethod("reportTmAdAppInstallSucceed", Context.class);

            method.invoke(tmManager, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();

        } catch (NoSuchMethodException e) {
            e.printStackTrace();

        } catch (IllegalAccessException e) {
            e.printStackTrace();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Forwards an app-activation report by reflection; failures are only printed.
     */
    public void reportTmAdAppActive(Context context) {
        try {
            Class tmManager = Class.forName(tmManagerClassName);
            Method method = tmManager.getMethod("reportTmAdAppActive", Context.class);

            method.invoke(tmManager, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();

        } catch (NoSuchMethodException e) {
            e.printStackTrace();

        } catch (IllegalAccessException e) {
            e.printStackTrace();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Same pattern as loadTmVideoAd for the reflected loadTmDownloadAd method. Success is reported
     * only by the reflected method itself through the callback.
     */
    @Keep
    public void loadTmDownloadAd(Context context, IAdCallback callback) {
        if (!(isClassAvailable(tmManagerClassName))) {
            if (callback != null) {
                callback.onFail(-1, "unsupport");
            }
            return;
        }

        try {
            Class tmManager = Class.forName(tmManagerClassName);
            Method method = tmManager.getMethod("loadTmDownloadAd", Context.class, IAdCallback.class);

            method.invoke(tmManager, context, callback);

        } catch (InvocationTargetException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(-1, e.getMessage());
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(-1, e.getMessage());
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(-1, e.getMessage());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(-1, e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(-1, e.getMessage());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(-1, e.getMessage());
            }
        }

    }

    /**
     * Same pattern as loadTmVideoAd for the reflected loadTmDownloadAppList method.
     */
    @Keep
    public void loadTmDownloadAppList(Context context, IAdCallback callback) {
        if (!(isClassAvailable(tmManagerClassName))) {
            if (callback != null) {
                callback.onFail(-1, "unsupport");
            }
            return;
        }

        try {
            Class tmManager = Class.forName(tmManagerClassName);
            Method method = tmManager.getMethod("loadTmDownloadAppList", Context.class, IAdCallback.class);

            method.invoke(tmManager, context, callback);

        } catch (InvocationTargetException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(-1, e.getMessage());
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(-1, e.getMessage());
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(-1, e.getMessage());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(-1, e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(-1, e.getMessage());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(-1, e.getMessage());
            }
        }

    }

    /**
     * Triggers the reflected getTmTaskList. Any result it returns is discarded, and failures are
     * only printed.
     */
    @Keep
    public void getTmTaskList(Context context) {
        try {
            Class tmManager = Class.forName(tmManagerClassName);
            Method method = tmManager.getMethod("getTmTaskList", Context.class);

            method.invoke(tmManager, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();

        } catch (NoSuchMethodException e) {
            e.printStackTrace();

        } catch (IllegalAccessException e) {
            e.printStackTrace();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Triggers the reflected submitTmTaskList; failures are only printed.
     */
    @Keep
    public void submitTmTaskList(Context context) {
        try {
            Class tmManager = Class.forName(tmManagerClassName);
            Method method = tmManager.getMethod("submitTmTaskList", Context.class);

            method.invoke(tmManager, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();

        } catch (NoSuchMethodException e) {
            e.printStackTrace();

        } catch (IllegalAccessException e) {
            e.printStackTrace();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Triggers the reflected checkTmTaskList; failures are only printed.
     */
    @Keep
    public void checkTmTaskList(Context context) {
        try {
            Class tmManager = Class.forName(tmManagerClassName);
            Method method = tmManager.getMethod("checkTmTaskList", Context.class);

            method.invoke(tmManager, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();

        } catch (NoSuchMethodException e) {
            e.printStackTrace();

        } catch (IllegalAccessException e) {
            e.printStackTrace();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the reflected getTmRecentTaskNumber. It returns 0 when the class or method is missing,
     * the call throws, or the result is not an Integer.
     */
    @Keep
    public int getTmTaskSize(Context context) {
        try {
            Class tmManager = Class.forName(tmManagerClassName);
            Method method = tmManager.getMethod("getTmRecentTaskNumber", Context.class);

            Object result = method.invoke(tmManager, context);
            // instanceof is already false for null, and the cast unboxes the Integer.
            if (result != null&&result instanceof Integer) {
               return (int)result;
            }
        } catch (InvocationTargetException e) {
            e.printStackTrace();

        } catch (NoSuchMethodException e) {
            e.printStackTrace();

        } catch (IllegalAccessException e) {
            e.printStackTrace();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;

    }

    /**
     * Builds the built-in DefaultVideoAd directly, with no platform lookup. It sets the ad type on
     * the caller's config (5, or 11 for direction 2 with a horizontal pos id) and returns null if
     * the constructor throws.
     */
    public BaseVideoAd createDefaultVideoAd(Context context, AdConfig config, ViewGroup rootcontainer, int direction, IVideoAdListener listener) {
        AdConfig videoConfig = config == null ? new AdConfig() : config;
        videoConfig.setAdType(5);
        if (direction == 2 && !TextUtils.isEmpty(videoConfig.getVideo_horizontal_pos_id())) {
            videoConfig.setAdType(11);
        }
        DefaultVideoAd videoAd = null;
        try {
            videoAd = new DefaultVideoAd(context, rootcontainer, videoConfig, direction, listener);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoAd;
    }

    /**
     * Builds the built-in DefaultAd with the same ad-type rule as createDefaultVideoAd, so even
     * this non-video ad carries type 5 or 11.
     */
    public BaseAd createDefaultAd(Context context, AdConfig config, ViewGroup rootcontainer, int direction, IAdListener listener) {
        AdConfig adConfig = config == null ? new AdConfig() : config;
        adConfig.setAdType(5);
        if (direction == 2 && !TextUtils.isEmpty(adConfig.getVideo_horizontal_pos_id())) {
            adConfig.setAdType(11);
        }
        DefaultAd ad = null;
        try {
            ad = new DefaultAd(context, rootcontainer, adConfig, direction, listener);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * Stores the listener under key, replacing any listener already there. It recreates the map if
     * it has been set to null.
     */
    public void putVideoListener(String key, IVideoAdListener listener) {
        if (videoListeners == null) {
            videoListeners = new HashMap<String, IVideoAdListener>();
        }
        // Removing first and then putting has the same effect as put alone replacing the old
        // value.
        if (videoListeners.containsKey(key)) {
            videoListeners.remove(key);
        }
        videoListeners.put(key, listener);
    }

    /**
     * Returns null both for an unknown key and when the map has been set to null.
     */
    public IVideoAdListener getVideoListener(String key) {
        if (videoListeners == null) {
            return null;
        }
        return videoListeners.get(key);
    }

    /**
     * Drops the listener for key. It does nothing when the key is absent or the map is null.
     */
    public void removeVideoListener(String key) {
        if (videoListeners != null) {
            videoListeners.remove(key);
        }

    }

}
