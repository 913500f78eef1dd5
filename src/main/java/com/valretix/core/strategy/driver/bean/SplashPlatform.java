package com.valretix.core.strategy.driver.bean;

import com.valretix.IValretixAdsListener;
import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixSplashAdListener;
import com.valretix.core.bus.AdEvent;
import com.valretix.core.helper.ShowLimitHelper;
import com.valretix.core.strategy.driver.SplashReceiver;
import com.valretix.core.strategy.driver.load.ISplashAdWatcher;
import com.valretix.core.tsdk.InitCallback;
import com.valretix.platform.splash.BaseSplashPlatform;

import java.util.Collections;

/**
 * One splash block with the platform adapter that serves it. preload starts the adapter's SDK and
 * load; the adapter's events come back through SplashReceiver and are turned into the watcher's
 * and the app listener's calls.
 */
public class SplashPlatform {
    private final SplashBlock block;
    private BaseSplashPlatform realPlatform;
    private boolean cache;
    private IValretixAdsListener listener;
    private ISplashAdWatcher watcher;

    public SplashPlatform(SplashBlock block) {
        this.block = block;
    }

    public SplashBlock getBlock() {
        return block;
    }

    public void setRealPlatform(BaseSplashPlatform platform) {
        realPlatform = platform;
    }

    /** The adapter's unique id, by which SplashReceiver finds this platform. */
    public String getMark() {
        return realPlatform.getUniqueId();
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public boolean isOutOfLimit() {
        return block.getShowNumber() > 0 && ShowLimitHelper.isOutOfShowLimit(
                ShowLimitHelper.getKey(block.isPriority(), block.getOurBlockID(), block.getThirdPartyBlockID()), block.getShowNumber());
    }

    public void preload(IValretixAdsListener listener, SplashRequestEnv env, final ISplashAdWatcher watcher) {
        this.listener = listener;
        this.watcher = watcher;
        SplashReceiver.getInstance().putAll(Collections.singletonList(this));
        realPlatform.setContext(env.getActivity());
        realPlatform.setAdContainer(env.getContainer());
        realPlatform.setSkipView(env.getSkipView());
        realPlatform.initThirdPartySDK(new InitCallback() {
            @Override
            public void onSuccess() {
                if (realPlatform.checkBeforePreload()) {
                    realPlatform.setCallShow(false);
                    realPlatform.resetRequestTime();
                    realPlatform.preload();
                }
            }

            @Override
            public void onError(int code, String message) {
                watcher.onFailed(SplashPlatform.this, code, message);
            }
        });
    }

    public void show(SplashRequestEnv env) {
        realPlatform.setCallShow(true);
        realPlatform.startTiming();
        realPlatform.show();
    }

    /** An event of the adapter (see BaseSplashPlatform for the codes). */
    public void onReceiveAdEvent(AdEvent event) {
        String ourBlockId = block.getOurBlockID();
        switch (event.getWhat()) {
            case 2:
                cache = true;
                listener.onAdsReady(ourBlockId);
                watcher.onLoadedSuccess(this);
                break;
            case 4:
                listener.onAdsPresent(ourBlockId);
                watcher.onPresent(this);
                break;
            case 8:
                watcher.onClick();
                listener.onAdsClick(ourBlockId);
                break;
            case 16:
                watcher.onDismiss(this, ValreTixAdSDK.FinishState.COMPLETED);
                break;
            case 64:
                watcher.onDismiss(this, ValreTixAdSDK.FinishState.SKIPPED);
                break;
            case 4102:
                if (listener instanceof ValretixSplashAdListener && event.getParams() instanceof Long) {
                    ((ValretixSplashAdListener) listener).onTick((Long) event.getParams());
                }
                break;
            case 4097:
            case 4098:
            case 4099:
            case 4101:
                watcher.onFailed(this, event.getCode(), event.getMsg());
                break;
            default:
                break;
        }
    }
}
