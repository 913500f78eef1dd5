package com.valretix.core.strategy.driver.load;

import com.valretix.core.strategy.driver.bean.SplashBlock;
import com.valretix.core.strategy.driver.bean.SplashPlatform;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Loads the priority blocks in their configured order.
 */
public class PriorityCandidate extends BaseCandidate {
    public PriorityCandidate(List<SplashBlock> allBlock, int requestAsyncCount) {
        super(allBlock, requestAsyncCount);
    }

    @Override
    protected boolean takeIn(SplashBlock block) {
        return block.isPriority();
    }

    @Override
    protected void adjustPlatforms(List<SplashPlatform> list) {
        if (list == null) {
            return;
        }
        Collections.sort(list, new Comparator<SplashPlatform>() {
            @Override
            public int compare(SplashPlatform left, SplashPlatform right) {
                return left.getBlock().getIndex() - right.getBlock().getIndex();
            }
        });
    }

    @Override
    protected SplashPlatform getNextRequest(String ourBlockId) {
        List<SplashPlatform> list = allPlatforms.get(ourBlockId);
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
