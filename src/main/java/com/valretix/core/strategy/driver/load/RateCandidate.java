package com.valretix.core.strategy.driver.load;

import com.valretix.core.strategy.driver.bean.SplashBlock;
import com.valretix.core.strategy.driver.bean.SplashPlatform;

import java.util.List;
import java.util.Random;

/**
 * Loads the general blocks, each picked at random with its configured rate as weight.
 */
public class RateCandidate extends BaseCandidate {
    private final Random mRandom = new Random();

    public RateCandidate(List<SplashBlock> allBlock, int requestAsyncCount) {
        super(allBlock, requestAsyncCount);
    }

    @Override
    protected boolean takeIn(SplashBlock block) {
        return !block.isPriority();
    }

    @Override
    protected void adjustPlatforms(List<SplashPlatform> list) {
    }

    @Override
    protected SplashPlatform getNextRequest(String ourBlockId) {
        List<SplashPlatform> list = allPlatforms.get(ourBlockId);
        if (list == null || list.isEmpty()) {
            return null;
        }
        double total = 0;
        for (SplashPlatform platform : list) {
            total += platform.getBlock().getRate();
        }
        if (total <= 0) {
            return list.get(0);
        }
        double shot = mRandom.nextDouble() * total;
        for (SplashPlatform platform : list) {
            shot -= platform.getBlock().getRate();
            if (shot < 0) {
                return platform;
            }
        }
        return list.get(list.size() - 1);
    }
}
