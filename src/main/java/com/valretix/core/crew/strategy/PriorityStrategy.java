/*
 * Chooses the owner whose advertiser priority number is lowest by sorting a copy of the
 * candidates.
 */
package com.valretix.core.crew.strategy;

import com.valretix.core.crew.pool.PlatformOwner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 优先级选择，选取优先级数值最小的
 */
public class PriorityStrategy implements IOptionStrategy {
    @Override
    public PlatformOwner choose(Collection<PlatformOwner> available) {
        List<PlatformOwner> rates = new ArrayList<>(available);
        Collections.sort(rates, new Comparator<PlatformOwner>() {
            @Override
            public int compare(PlatformOwner left, PlatformOwner right) {
                // Subtraction gives ascending order: priorities 3 and 1 compare as 2, so 1 comes
                // first; equal priorities keep their input order because the list sort is stable.
                return left.getAdvertisers().getPriority() - right.getAdvertisers().getPriority();
            }
        });
        return rates.get(0);
    }
}
