package com.valretix.core.strategy.driver.load;

import com.valretix.IValretixAdsListener;
import com.valretix.core.strategy.driver.bean.SplashRequestEnv;
import com.valretix.core.strategy.driver.clock.SplashClock;

/**
 * A way of picking the splash platforms to load; a candidate hands on to the next one when it has
 * none left.
 */
public interface ICandidate {
    boolean requestAD(String ourBlockId, SplashRequestEnv env, IValretixAdsListener listener);

    void next(ICandidate next);

    void setClock(SplashClock clock);

    void setDriver(ISplashDriver driver);

    boolean isInRequest();
}
