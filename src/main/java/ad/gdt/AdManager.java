/*
 * Process-wide registry that picks an ad backend for each of four slots (splash, reward video, MOD
 * startup and home insert) from numeric source codes in the home config, and exposes them through
 * static fields. initAds stores app ids and ad ids and maps each code to a backend key with
 * resolveSource. bindAdapters then fetches or creates one adapter per key through adapterCache,
 * initialising its SDK on creation. Only after binding does initAds apply the global enabled
 * switch and the MOD slot's interstitial mode, which reads modSplashAd. Slots that resolve to the
 * same key share one adapter instance, so state set through one slot is seen by the others.
 */
package ad.gdt;

import android.util.Log;

import app.core.base.config.AppConfig;
import app.config5.prefs.PrefHelper;

import com.pellanix.basecommonlib.utils.EmulatorCheckUtil;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 广告管理类
 */
public final class AdManager {

    @NotNull
    public static final String TYPE_GDT = "GDTAD";

    @NotNull
    public static final String TYPE_QSXZF = "QSXZF";

    @NotNull
    public static final String TYPE_GROMORE = "GROMOREAD";

    @NotNull
    public static final AdManager INSTANCE = new AdManager();

    @Nullable
    public static AdSlotProvider splashAd;

    @Nullable
    public static RewardAdProvider rewardVideoAd;

    @Nullable
    public static AdSlotProvider modSplashAd;

    @Nullable
    public static AdSlotProvider insertAd;

    /**
     * Cleared by initAds under some config values and never set back there; only setEnabled can
     * restore it.
     */
    public static boolean enabled = true;

    /**
     * Keyed by the TYPE_ strings, so it holds at most one adapter per backend for the life of the
     * process.
     */
    @NotNull
    public static final Map<String, AdAdapter> adapterCache = new LinkedHashMap<>();

    public final void setEnabled(boolean flag) {
        enabled = flag;
    }

    @Nullable
    public final AdSlotProvider getInsertAd() {
        return insertAd;
    }

    @Nullable
    public final AdSlotProvider getModSplashAd() {
        return modSplashAd;
    }

    @Nullable
    public final AdSlotProvider getSplashAd() {
        return splashAd;
    }

    @Nullable
    public final RewardAdProvider getRewardVideoAd() {
        return rewardVideoAd;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    private final String getDefaultSource() {
        // readSysProperty returning true selects TYPE_GDT; otherwise TYPE_GROMORE is used.
        return EmulatorCheckUtil.getSingleInstance().readSysProperty(BaseApplication.Companion.getBaseApplication(), null) ? TYPE_GDT : TYPE_GROMORE;
    }

    private final String getFallbackSource() {
        return getDefaultSource();
    }

    public final void initAds(@Nullable BmHomePeacockData data, int plugSwitch) {
        PrefHelper.Companion.getInstance(BaseApplication.Companion.getBaseApplication()).putString("csj_ad_appid", data == null || data.getCsjAdAppId() == null ? "" : data.getCsjAdAppId());
        PrefHelper.Companion.getInstance(BaseApplication.Companion.getBaseApplication()).putString("gdt_ad_appid", data == null || data.getGdtAdAppId() == null ? "" : data.getGdtAdAppId());

        // With null data all five cached ids are set to null, so values from an earlier call do
        // not survive.
        AppConfig.cachedAppTitle = data == null ? null : data.getOpenSyvimexAdId();
        AppConfig.cachedImageUrl = data == null ? null : data.getOpenSyvimexRevealAdId();
        AppConfig.cachedDescription = data == null ? null : data.getInsertScreenMainAdId();
        AppConfig.cachedExtraText = data == null ? null : data.getInsertScreenModAdId();
        AppConfig.cachedBeansValue = data == null ? null : data.getRewardVideoAdId();

        String openSyvimexSource = resolveSource(data == null ? null : data.getOpenSyvimexSource());
        // MOD 启动广告的来源固定为 10
        String openModSource = resolveSource(10);
        String videoSource = resolveSource(data == null ? null : data.getIncentiveVideoSource());
        String interstitialSyvimexSource = resolveSource(data == null ? null : data.getInterstitialSyvimexSource());

        bindAdapters(openSyvimexSource, videoSource, openModSource, interstitialSyvimexSource);

        Log.i("AdvShowInit", "openSyvimexSource=" + (data == null ? null : data.getOpenSyvimexSource()) + ", openModSource=" + (data == null ? null : data.getOpenModSource()) + ", incentiveVideoSource=" + (data == null ? null : data.getIncentiveVideoSource()) + ", interstitialSyvimexSource=" + (data == null ? null : data.getInterstitialSyvimexSource()));
        Log.i("AdvShowInit", "csjAdAppId = " + (data == null ? null : data.getCsjAdAppId()) + ", gdtAdAppId = " + (data == null ? null : data.getGdtAdAppId()) + ", openSyvimexAdId=" + (data == null ? null : data.getOpenSyvimexAdId()) + ", insertScreenMainAdId=" + (data == null ? null : data.getInsertScreenMainAdId()) + ", insertScreenModAdId=" + (data == null ? null : data.getInsertScreenModAdId()) + ", rewardVideoAdId=" + (data == null ? null : data.getRewardVideoAdId()));

        // An interstitial source code of 0 or a plugSwitch of 1 turns all ads off; with null data
        // only plugSwitch can do so.
        if ((data != null && data.getInterstitialSyvimexSource() == 0) || plugSwitch == 1) {
            enabled = false; // 关闭广告
        }
        // Codes 14, 10 and 22 switch the MOD slot to interstitial display; if that slot is null,
        // nothing happens.
        if ((data != null && data.getOpenModSource() == 14) || (data != null && data.getOpenModSource() == 10) || (data != null && data.getOpenModSource() == 22)) {
            AdSlotProvider provider = modSplashAd;
            if (provider != null) {
                provider.setUseInterstitial(true);
            }
        }
    }

    /**
     * Maps a config code to a backend key: 2 or 14 give TYPE_GDT, 10 gives TYPE_QSXZF and 22 gives
     * TYPE_GROMORE. Null or any other code, for example 5, falls back to getDefaultSource().
     */
    private final String resolveSource(Integer status) {
        if ((status != null && status == 2) || (status != null && status == 14)) {
            return TYPE_GDT;
        }
        if (status != null && status == 10) {
            return TYPE_QSXZF;
        }
        if (status != null && status == 22) {
            return TYPE_GROMORE;
        }
        return getFallbackSource();
    }

    private final void bindAdapters(String openSyvimex, String video, String openMod, String interSyvimex) {
        AdAdapter openSyvimexAdapter = getAdapter(openSyvimex);
        // A null adapter, or one that does not implement the slot's interface, leaves that slot
        // null.
        splashAd = openSyvimexAdapter instanceof AdSlotProvider ? (AdSlotProvider) openSyvimexAdapter : null;

        AdAdapter videoAdapter = getAdapter(video);
        rewardVideoAd = videoAdapter instanceof RewardAdProvider ? (RewardAdProvider) videoAdapter : null;

        AdAdapter openModAdapter = getAdapter(openMod);
        modSplashAd = openModAdapter instanceof AdSlotProvider ? (AdSlotProvider) openModAdapter : null;

        AdAdapter interSyvimexAdapter = getAdapter(interSyvimex);
        insertAd = interSyvimexAdapter instanceof AdSlotProvider ? (AdSlotProvider) interSyvimexAdapter : null;
    }

    private AdAdapter getAdapter(String source) {
        // A cached adapter is returned without checking isInit again.
        if (adapterCache.containsKey(source)) {
            return adapterCache.get(source);
        }
        switch (source) {
            case TYPE_GDT:
                adapterCache.put(source, new GdtAdImpl());
                break;
            case TYPE_QSXZF:
                adapterCache.put(source, new XzfAdAdapter());
                break;
            case TYPE_GROMORE:
                adapterCache.put(source, new GroMoreAd());
                break;
        }
        // An unknown key adds nothing, so get returns null and that null is returned without
        // initialising anything.
        AdAdapter adapter = adapterCache.get(source);
        // initSdk runs only right after creation, with the application context.
        if (adapter != null && !adapter.isInit()) {
            adapter.initSdk(BaseApplication.Companion.getBaseApplication());
        }
        return adapter;
    }
}
