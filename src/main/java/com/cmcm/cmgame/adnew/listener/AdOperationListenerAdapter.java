/*
 * Gives no-op defaults for every IAdOperationListener callback except onAdClosed. That one stays
 * abstract, so subclasses must supply it and override only the other events they need.
 */
package com.cmcm.cmgame.adnew.listener;

/**
 * 广告操作事件的监听，onAdClosed 由子类实现.
 */
public abstract class AdOperationListenerAdapter implements IAdOperationListener {
    @Override
    public void onSkip() {
    }

    @Override
    public void onCountdownFinish() {

    }

    @Override
    public void onRewardFinish() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdShowed() {

    }

    @Override
    public void onAdShowFailed() {

    }

    @Override
    public void onBindAdCallback(boolean isHasFinishStatus) {

    }
}
