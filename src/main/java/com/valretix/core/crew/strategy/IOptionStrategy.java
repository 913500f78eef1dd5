/*
 * Picks one owner out of a collection of available ones.
 */
package com.valretix.core.crew.strategy;

import com.valretix.core.crew.pool.PlatformOwner;

import java.util.Collection;

/**
 * 选择功能广告的方法。
 */
public interface IOptionStrategy {
    PlatformOwner choose(Collection<PlatformOwner> available);
}
