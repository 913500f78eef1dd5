/*
 * Tracks the state of one ad being preloaded: its AdConfig, the loading, loaded and failed flags,
 * a listener and a 15-second load timeout. A caller sets the listener and calls
 * startTimeoutChecking when loading begins. It then calls notifyPreloadSuccess or
 * notifyPreloadFail, and both cancel the pending timeout. If the timeout fires first, it reports
 * the failure itself. Every listener callback is posted to the UI thread through MainHandler and
 * is skipped when no listener is set.
 */
package com.galrenex.leto.game.base.be;

import android.content.Context;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.LetoScene;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.galrenex.leto.game.base.config.AppConfig;
import com.galrenex.leto.game.base.login.LoginManager;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.MainHandler;

import java.util.HashSet;
import java.util.Set;

@Keep
public class AdCacheItem
{
    /**
     * The delay in startTimeoutChecking is the literal 15000, which matches this value;
     * isLoadTooLong uses its own 10-second limit instead.
     */
    public static final int TIMEOUT = 15000;
    public AdConfig _adCfg;
    public AppConfig _appConfig;
    public boolean _failed;
    /**
     * Filled by excludeActionType; as a HashSet, adding the same action type twice stores it once.
     */
    public Set<Integer> _excludedActionTypes;
    public boolean _landscape;
    public IPreloadEventListener _listener;
    public boolean _loaded;
    public boolean _loading;
    /**
     * Built once in the constructor, posted by startTimeoutChecking and removed by
     * cancelTimeoutChecking, so the same instance must be used for both the post and the removal.
     */
    public Runnable _timeoutRunnable;
    /**
     * Set only by setStartTimeAsNow; if that is never called it stays 0, and isLoadTooLong then
     * returns true because now minus 0 is far above 10000.
     */
    public long _startLoadTime;
    public Context _ctx;
    public String mScene;
    public int adCategory;

    public AdCacheItem(final Context ctx, final AdConfig adCfg) {
        this._landscape = false;
        this.mScene = "";
        this.adCategory = 0;
        // On timeout the runnable logs the platform, ad type and strategy index when a config
        // exists, then goes through notifyPreloadFail, so the listener sees a timeout as an
        // ordinary failure.
        this._timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (AdCacheItem.this._adCfg != null) {
                    LetoTrace.d(AdPreloader.TAG, "load timeout: adPlatform=" + AdCacheItem.this._adCfg.getPlatform() + ", adType=" + AdCacheItem.this._adCfg.getAdType() + ", adSourceIndex=" + AdCacheItem.this._adCfg.getStrategyIndex());
                } else {
                    LetoTrace.d(AdPreloader.TAG, "load timeout: ");
                }
                AdCacheItem.this.notifyPreloadFail();
            }
        };
        this._ctx = ctx;
        this._adCfg = adCfg;
        this._excludedActionTypes = new HashSet<Integer>();
        (this._appConfig = new AppConfig(BaseAppUtil.getChannelID(this._ctx), LoginManager.getUserId(this._ctx))).setClientKey(String.valueOf(System.currentTimeMillis()));
        this._appConfig.setScene(LetoScene.DEFAULT.ordinal());
        this._appConfig.setPackageType(0);
        this._appConfig.setMgcVersion("1.0.0");
        this._appConfig.setClassify(7);
        this._appConfig.setAdEnabled(true);
    }
    
    public void cancelTimeoutChecking() {
        MainHandler.getInstance();
        MainHandler.removeUITask(this._timeoutRunnable);
    }
    
    public void destroy() {
        this.cancelTimeoutChecking();
    }
    
    public void excludeActionType(final int actionType) {
        this._excludedActionTypes.add(actionType);
    }
    
    public int getAdCategory() {
        return this.adCategory;
    }
    
    public AdConfig getAdConfig() {
        return this._adCfg;
    }
    
    public String getAdScene() {
        return this.mScene;
    }
    
    /**
     * Always returns null in this class.
     */
    public BaseAd getLetoAd() {
        return null;
    }
    
    public boolean isActionTypeExcluded(final int actionType) {
        return this._excludedActionTypes.contains(actionType);
    }
    
    public boolean isLandscape() {
        return this._landscape;
    }
    
    /**
     * Example: start at 1000 ms and now at 12000 ms gives 11000 > 10000, so true; a gap of exactly
     * 10000 ms is not too long.
     */
    public boolean isLoadTooLong() {
        return System.currentTimeMillis() - this._startLoadTime > 10000L;
    }
    
    public boolean isLoading() {
        return this._loading;
    }
    
    /**
     * Cancelling first stops the timeout runnable from sending a second failure after this one.
     * The listener is read when the posted task runs, so a listener set before then is the one
     * called.
     */
    public void notifyPreloadFail() {
        this.cancelTimeoutChecking();
        MainHandler.getInstance();
        MainHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (AdCacheItem.this._listener != null) {
                    AdCacheItem.this._listener.onPreloadFailed(AdCacheItem.this);
                }
            }
        });
    }
    
    /**
     * Without this cancel, the timeout would still fire 15 s after the start and report a failure
     * after the success.
     */
    public void notifyPreloadSuccess() {
        this.cancelTimeoutChecking();
        MainHandler.getInstance();
        MainHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (AdCacheItem.this._listener != null) {
                    AdCacheItem.this._listener.onPreloadSuccess(AdCacheItem.this);
                }
            }
        });
    }
    
    /**
     * The video-cache notifications leave the load timeout alone; they only forward progress
     * events to the UI thread.
     */
    public void notifyPreloadVideoCacheCompleted() {
        MainHandler.getInstance();
        MainHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (AdCacheItem.this._listener != null) {
                    AdCacheItem.this._listener.onPreloadVideoCacheCompleted(AdCacheItem.this);
                }
            }
        });
    }
    
    public void notifyPreloadVideoCacheFailed() {
        MainHandler.getInstance();
        MainHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (AdCacheItem.this._listener != null) {
                    AdCacheItem.this._listener.onPreloadVideoCacheFailed(AdCacheItem.this);
                }
            }
        });
    }
    
    /**
     * The percent is passed to the listener unchanged, with no range check.
     */
    public void notifyPreloadVideoCacheProgress(final int percent) {
        MainHandler.getInstance();
        MainHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (AdCacheItem.this._listener != null) {
                    AdCacheItem.this._listener.onPreloadVideoCacheProgress(AdCacheItem.this, percent);
                }
            }
        });
    }
    
    public void notifyPreloadVideoCacheStarted() {
        MainHandler.getInstance();
        MainHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (AdCacheItem.this._listener != null) {
                    AdCacheItem.this._listener.onPreloadVideoCacheStarted(AdCacheItem.this);
                }
            }
        });
    }
    
    /**
     * Compares platforms with equals on the new config's value, so a null platform in newCfg
     * throws a NullPointerException.
     */
    public boolean platformMatched(final AdConfig newCfg) {
        return newCfg.getPlatform().equals(this._adCfg.getPlatform());
    }
    
    public void setAdCategory(final int mAdCategory) {
        this.adCategory = mAdCategory;
    }
    
    public void setAdScene(final String scene) {
        this.mScene = scene;
    }
    
    public void setEventListener(final IPreloadEventListener listener) {
        this._listener = listener;
    }
    
    public void setLandscape(final boolean landscape) {
        this._landscape = landscape;
    }
    
    public void setStartTimeAsNow() {
        this._startLoadTime = System.currentTimeMillis();
    }
    
    /**
     * Pair each call with cancelTimeoutChecking or a notify method; otherwise the runnable fires
     * after 15000 ms and reports a failure.
     */
    public void startTimeoutChecking() {
        MainHandler.getInstance().postDelayed(this._timeoutRunnable, 15000);
    }
    
    /**
     * Compares the type fields with ==, unlike platformMatched, which uses equals.
     */
    public boolean typeMatched(final AdConfig newCfg) {
        return newCfg.type == this._adCfg.type;
    }
}
