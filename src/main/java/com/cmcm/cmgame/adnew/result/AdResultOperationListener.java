/*
 * Proxy handed out by AbstractAdResult.getAdOperationListenerProxy. Each callback first forwards
 * to the bound business listener, if there is one, and then may add reporting. Shows and clicks
 * are reported through both report and exposedActon, but only the first time, guarded by the
 * result's shown and clicked flags. Closes and skips go to exposedActon on every call, and the
 * remaining callbacks only forward.
 */
package com.cmcm.cmgame.adnew.result;

import com.cmcm.cmgame.adnew.listener.IAdOperationListener;

/**
 * 广告的点击、关闭、等用户行为监听
 */
public class AdResultOperationListener implements IAdOperationListener {

    public final AbstractAdResult result;

    public AdResultOperationListener(AbstractAdResult result) {
        this.result = result;
    }

    @Override
    public void onAdClicked() {
        if (AbstractAdResult.getListener(result) != null) {
            AbstractAdResult.getListener(result).onAdClicked();
        }
        // Unlike onAdShowed, the business listener still hears every click; only the first click
        // is reported.
        if (!AbstractAdResult.isClicked(result)) {
            AbstractAdResult.reportClick(result);
            result.exposedActon(2);
        }
        AbstractAdResult.setClicked(result, true);
    }

    @Override
    public void onAdClosed() {
        // The flag is set before forwarding, so a listener that reads closed already finds true.
        AbstractAdResult.setClosed(result, true);
        if (AbstractAdResult.getListener(result) != null) {
            AbstractAdResult.getListener(result).onAdClosed();
        }
        result.exposedActon(3);
    }

    @Override
    public void onAdShowFailed() {
        if (AbstractAdResult.getListener(result) != null) {
            AbstractAdResult.getListener(result).onAdShowFailed();
        }
    }

    @Override
    public void onAdShowed() {
        // A repeated show is dropped entirely, including the forward to the business listener.
        if (AbstractAdResult.isShown(result)) {
            return;
        }

        if (AbstractAdResult.getListener(result) != null) {
            AbstractAdResult.getListener(result).onAdShowed();
        }
        AbstractAdResult.reportShow(result);
        result.exposedActon(1);
        AbstractAdResult.setShown(result, true);
    }

    @Override
    public void onBindAdCallback(boolean success) {
        if (AbstractAdResult.getListener(result) != null) {
            AbstractAdResult.getListener(result).onBindAdCallback(success);
        }
    }

    @Override
    public void onCountdownFinish() {
        if (AbstractAdResult.getListener(result) != null) {
            AbstractAdResult.getListener(result).onCountdownFinish();
        }
    }

    @Override
    public void onRewardFinish() {
        if (AbstractAdResult.getListener(result) != null) {
            AbstractAdResult.getListener(result).onRewardFinish();
        }
    }

    @Override
    public void onSkip() {
        if (AbstractAdResult.getListener(result) != null) {
            AbstractAdResult.getListener(result).onSkip();
        }
        result.exposedActon(4);
    }
}
