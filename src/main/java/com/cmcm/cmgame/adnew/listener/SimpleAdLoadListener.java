/*
 * Implements both load callbacks as no-ops, so a subclass can override just onAdLoaded or
 * onAdFailed.
 */
package com.cmcm.cmgame.adnew.listener;

import com.cmcm.cmgame.adnew.result.AbstractAdResult;

import java.util.List;

/**
 * 监听广告加载事件的回调.
 */
public class SimpleAdLoadListener implements IAdLoadListener {
    @Override
    public void onAdLoaded(List<AbstractAdResult<?>> result) {

    }

    @Override
    public void onAdFailed(String uuid, int errCode, String errMsg) {

    }
}
