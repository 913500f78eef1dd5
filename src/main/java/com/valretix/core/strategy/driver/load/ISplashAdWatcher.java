package com.valretix.core.strategy.driver.load;

import com.valretix.ValreTixAdSDK;
import com.valretix.core.strategy.driver.bean.SplashPlatform;

/**
 * Hears what a splash platform does: loaded, presented, clicked, failed, dismissed.
 */
public interface ISplashAdWatcher {
    void onLoadedSuccess(SplashPlatform platform);

    void onPresent(SplashPlatform platform);

    void onFailed(SplashPlatform platform, int errCode, String errReason);

    void onDismiss(SplashPlatform platform, ValreTixAdSDK.FinishState state);

    void onClick();
}
