/*
 * Base for ad backends that turns slot-level requests into two primitives that subclasses provide:
 * showAd, which fills a container, and showInterstitial. Each is keyed by a source string from one
 * of four getters. The splash goes straight to showAd, the home insert always goes to
 * showInterstitial, and the MOD startup ad picks between them by the useInterstitial flag. Startup
 * and insert requests also log a statistics event tagged with getSource().
 */
package ad.gdt;

import android.view.ViewGroup;

import app.util.StatisticsUtils;

import com.torvenix.pellanix.basecommons.base.BaseApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AdBase implements AdSlotProvider {

    /**
     * Starts false, so the MOD startup ad goes through showAd until something calls
     * setUseInterstitial(true); AdManager.initAds does this for the MOD slot.
     */
    private boolean useInterstitial;

    @Override
    public boolean isUseInterstitial() {
        return useInterstitial;
    }

    @Override
    public void setUseInterstitial(boolean value) {
        useInterstitial = value;
    }

    @Override
    public void showSplash(@Nullable ViewGroup container, @NotNull Function0<Unit> fail,
                           @NotNull Function0<Unit> success, @NotNull Function0<Unit> click, @NotNull Function0<Unit> close) {
        showAd(getSplashSource(), container, fail, success, click, close);
    }

    public abstract void reportError(@NotNull String msg);

    public abstract void reportClick(@NotNull String msg);

    @Override
    public void showStartupAd(@Nullable ViewGroup container,
            @NotNull Function0<Unit> fail,
            @NotNull Function0<Unit> success,
            @NotNull Function0<Unit> click,
            @NotNull Function0<Unit> close) {
        // 插屏模式下以插屏形式展示 MOD 启动广告
        if (isUseInterstitial()) {
            // Interstitial mode ignores the container and close callback, passing true as isMod
            // so the MOD startup case is told apart from the home interstitial.
            showInterstitial(getModInsertSource(), true, fail, success, click);
        } else {
            showAd(getModSplashSource(), container, fail, success, click, close);
        }

        // Logged once the show call has been issued, whatever its outcome; with no container the
        // event gets a null context.
        StatisticsUtils.onEvent(container == null ? null : container.getContext(), "MOD管理器-MOD启动广告", getSource());
    }

    @Override
    public void showInsertAd(@NotNull Function0<Unit> fail,
                             @NotNull Function0<Unit> success,
                             @NotNull Function0<Unit> click) {
        // The home interstitial passes false for isMod and has no close callback.
        showInterstitial(getInsertSource(), false, fail, success, click);
        // No container exists here, so the application object supplies the context.
        StatisticsUtils.onEvent(BaseApplication.Companion.getBaseApplication(), "首页-插屏广告", getSource());
    }

    public abstract void showInterstitial(@NotNull String source, boolean isMod, @NotNull Function0<Unit> fail, @NotNull Function0<Unit> success, @NotNull Function0<Unit> click);

    public abstract void showAd(@NotNull String source, @Nullable ViewGroup container, @NotNull Function0<Unit> fail,
                                @NotNull Function0<Unit> success, @NotNull Function0<Unit> click, @NotNull Function0<Unit> close);

    public abstract void requestAd(@NotNull String source);

    public abstract void preloadAd(@NotNull String source);

    /**
     * Does nothing by default; subclasses holding ad objects override it.
     */
    @Override
    public void release() {}

    @NotNull
    public abstract String getSplashSource();

    @NotNull
    public abstract String getModSplashSource();

    @NotNull
    public abstract String getInsertSource();

    @NotNull
    public abstract String getModInsertSource();
}
