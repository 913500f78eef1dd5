package com.cmcm.cmgame.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

/**
 * The ads of one game's page, from one ad network: set up for the game, then loaded and shown on
 * request, and destroyed with the page.
 */
public interface IGameAd {
    void initAd(Activity activity, GameInfo gameInfo, ViewGroup originContainer, ViewGroup mutexContainer);

    void loadBannerAd();

    void loadInteractionAd();

    void loadRewardAd();

    boolean showBannerAd();

    boolean showInteractionAd();

    boolean showRewardAd(RewardAdListener rewardAdListener);

    void hideBannerAd();

    void destroyAd();
}
