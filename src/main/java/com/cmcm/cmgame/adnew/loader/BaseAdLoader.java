/*
 * Loads ads through a singly linked chain of loaders, each trying one configured ad slot. load()
 * passes over a loader whose ad id is empty and otherwise calls the subclass's doLoadSelf, which
 * reports back through the adListener proxy. A success marks the loader and forwards the results
 * to the caller, while a failure moves on via loadNext and reports the miss. When the chain runs
 * out, a LoadFailureNotifier is posted to BackgroundRunner. destroy() cascades down the chain, and
 * getSucceedLoader() walks it to find the loader that succeeded.
 */
package com.cmcm.cmgame.adnew.loader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cmcm.cmgame.adnew.data.AdConfig;
import com.cmcm.cmgame.adnew.data.AdParams;
import com.cmcm.cmgame.adnew.listener.IAdLoadListener;
import com.cmcm.cmgame.adnew.result.AbstractAdResult;
import com.cmcm.cmgame.adnew.source.AdSource;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.report.ErrorReporter;
import com.cmcm.cmgame.report.gamemoneysdk_sdk_ad_action;
import com.cmcm.cmgame.utils.GameAdUtils;
import com.cmcm.cmgame.utils.BackgroundRunner;

import java.util.List;

/**
 * 广告加载器抽象类.
 */
public abstract class BaseAdLoader {
    public static final String TAG = "gamesdk_AdLoader";
    /**
     * Set by AdListenerProxy.onAdLoaded; getSucceedLoader searches the chain for it.
     */
    public boolean mLoadSucceed;
    public BaseAdLoader mNextLoader;
    /**
     * Once true, loadNext stops advancing the chain and posts no final failure notice.
     */
    public boolean mIsDestroy;

    /**
     * 当前页面的activity.
     */
    public Activity activity;
    /**
     * 全局存在的applicationContext.
     */
    public Context applicationContext;
    /**加载广告的内部接口，实现加载完成时的逻辑.*/
    public AdListenerProxy adListener;
    /**本次加载广告的参数.*/
    public AdParams adParams;
    /**本次加载的广告的source.*/
    public AdSource adSource;
    /**本次加载的广告的分配到的配置.*/
    public AdConfig adConfig;
    /**广告的id*/
    public String adId;
    /**广告类型*/
    public String adType;

    /**
     * 构造函数.
     * @param activity Activity
     * @param adConfig 广告配置
     * @param source 广告来源
     * @param adListener 广告加载的回调.
     * @param adParams 广告的参数
     */
    public BaseAdLoader(@NonNull Activity activity, @NonNull AdConfig adConfig,
        AdSource source, @Nullable IAdLoadListener adListener, @Nullable AdParams adParams) {
        // adConfig must be non-null because its id and type are read here. The caller's listener
        // is wrapped in a proxy so that each result also updates the chain state.
        this.activity = activity;
        this.applicationContext = activity.getApplication();
        this.adListener = new AdListenerProxy(adListener);
        this.adParams = adParams;
        this.adSource = source;
        this.adId = adConfig.getAdId();
        this.adType = adConfig.getAdType();
        this.adConfig = adConfig;
    }

    /**
     * 销毁资源.
     */
    public void destroy() {
        // activity and adParams are cleared, but applicationContext and adListener are kept. With
        // adParams gone, getLoadAdCount falls back to 1, and the game name and id report as empty.
        this.mIsDestroy = true;
        this.activity = null;

        if (this.mNextLoader != null) {
            this.mNextLoader.destroy();
        }

        this.mNextLoader = null;
        this.adParams = null;
    }

    /**
     * 根据当前的source，返回source的名称.
     *
     * @return source的名称
     */
    public abstract String getAdSourceName();


    /**
     * 广告id未设置时是否需要打印日志.
     *
     * @return 是否需要打印日志
     */
    public boolean needLoadWhenError() {
        return true;
    }

    /**
     * 广告加载.
     */
    public void load() {
        // An empty id advances the chain before logging, so the log line comes after any
        // synchronous work done by later loaders.
        if (TextUtils.isEmpty(adId)) {
            loadNext();

            if (needLoadWhenError()) {
                logWithAdParams("load - 广告id 未设置 ");
            }
        } else {
            doLoadSelf();
        }
    }

    /**
     * 加载自己.
     */
    public abstract void doLoadSelf();

    /**
     * 加载下一个加载器.
     */
    public void loadNext() {
        // Advances by recursion: each failing loader calls the next one's load. Only the tail,
        // which has no next loader, posts the all-failed notice.
        if (mIsDestroy) {
            return;
        }

        if (mNextLoader != null) {
            mNextLoader.load();
        } else {
            // 所有广告加载失败了.
            BackgroundRunner.post(new LoadFailureNotifier(this));
        }
    }

    /**
     * 获取加载广告的个数.
     *
     * @return 加载广告个数
     */
    public int getLoadAdCount() {
        if (adParams != null) {
            return adParams.getLoadAdCount();
        }

        return AdParams.DEFAULT_LOAD_AD_COUNT;
    }

    /**加载成功的广告loader.*/
    public BaseAdLoader getSucceedLoader() {
        // Searches down the chain recursively. It returns null when no loader has succeeded,
        // including while loading is still in progress.
        if (mLoadSucceed) {
            return this;
        }

        if (mNextLoader != null) {
            return mNextLoader.getSucceedLoader();
        }

        return null;
    }

    /**
     * 设置下一个加载器.
     */
    public void setNextLoader(BaseAdLoader loader) {
        mNextLoader = loader;
    }

    /**
     * 广告的统计上报.
     *
     * @param actionId 上报的动作id
     */
    public void report(byte actionId) {
        new gamemoneysdk_sdk_ad_action().doReportEx(getGameName(), adId, "", actionId,
            getPageType(), getGameName(), adType, getAdSourceName());
    }

    private void reportShow() {
        report((byte) 1);
    }

    private void reportClick() {
        report((byte) 2);
    }

    private void reportUnGetAd() {
        report((byte) 21);
    }

    /**
     * 广告曝光回传，上报游戏id、回传类型和广告来源类型.
     */
    public void exposedActon(int adActionId) {
        // The exposure value comes from the config and is 0 without one; a null source passes a
        // null source type.
        GameAdUtils.onAdAction(getCurGameId(), getExposeAction(), adActionId, getSourceType());
    }


    /**
     * 广告的错误日志上报.
     *
     * @param eventName 错误类型
     * @param errCode 错误code
     * @param errMsg 错误信息
     */
    public void reportErrorDetail(String eventName, int errCode, String errMsg) {
        // Appends the page type to the event name, so event "x" on page type "p" is reported as
        // "x-p".
        String realEventName = eventName + "-" + getPageType();
        ErrorReporter.report(realEventName, errCode, errMsg);
    }

    /**
     * 获取游戏页面的广告tag.
     * @return 广告TAG
     */
    private String getPageType() {
        return adConfig != null ? adConfig.getPageType() : "";
    }

    private String getGameName() {
        return adParams != null ? adParams.getGameName() : "";
    }

    private String getCurGameId() {
        return adParams != null ? adParams.getGameId() : "";
    }

    private int getExposeAction() {
        return adConfig != null ? adConfig.getExposedActon() : 0;
    }

    /**
     * 获取广告的来源类型.
     *
     * @return 来源类型，没有source时为null
     */
    public String getSourceType() {
        return adSource != null ? adSource.getSourceType() : null;
    }

    /**
     * 打印单点日志.
     * @param tag 打印的标签
     */
    public void logWithAdParams(String tag) {
        GameLog.log(
            TAG,
            String.format("%s, %s, %s, 广告类型：%s, adId:%s,",
                tag,
                getPageType(),
                getSourceType(),
                adType,
                adId)
        );
    }

    /**
     * Updates loader state and sends reports before, or instead of, notifying the caller.
     * Per-loader failures are never forwarded, so the caller only hears of failure through
     * LoadFailureNotifier.
     */
    public class AdListenerProxy implements IAdLoadListener {
        public IAdLoadListener mAdListener;

        public AdListenerProxy(IAdLoadListener adListener) {
            this.mAdListener = adListener;
        }

        @Override
        public void onAdLoaded(List<AbstractAdResult<?>> result) {
            // Set before calling out, so getSucceedLoader finds this loader even if the caller's
            // callback throws; that exception is logged.
            mLoadSucceed = true;

            try {
                if (mAdListener != null) {
                    mAdListener.onAdLoaded(result);
                }
            } catch (Exception e) {
                logWithAdParams("onAdLoaded - 回调异常: " + e);
            }
        }

        @Override
        public void onAdFailed(String uuid, int errCode, String errMsg) {
            // The chain advances before this loader's miss and error are reported, so a later
            // loader may start loading first. The reports still carry this loader's id, type and
            // source.
            loadNext();

            reportUnGetAd();

            reportErrorDetail(uuid, errCode, errMsg);
        }
    }

}
