/*
 * Posted by loadNext when the chain's tail is reached. It calls the caller's listener directly
 * rather than the proxy, so the final failure triggers no further chaining or reporting.
 */
package com.cmcm.cmgame.adnew.loader;

import com.cmcm.cmgame.adnew.listener.IAdLoadListener;

/**
 * 最终的所有广告加载失败的通知.
 */
public class LoadFailureNotifier implements Runnable {
    public final BaseAdLoader loader;

    public LoadFailureNotifier(BaseAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        BaseAdLoader.AdListenerProxy adListener = loader.adListener;
        if (adListener != null) {
            IAdLoadListener listener = adListener.mAdListener;
            if (listener != null) {
                listener.onAdFailed("loadNext", 0, "所有广告都加载失败了");
            }
        }
    }
}
