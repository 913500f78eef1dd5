/*
 * Wraps one ad platform instance for one media block, together with its advertiser config, its
 * current state object and the retry and timing counters the pool reads. setAdvertisers derives
 * the retry cap and the blocking duration from the config, and canReleaseBlocking and isOutOfRetry
 * test against them. Owners sort by advertiser priority in ascending order, so computed priority
 * entries come before those with the normal stub value.
 */
package com.valretix.core.crew.pool;

import com.valretix.core.crew.Theater;
import com.valretix.core.crew.bean.Advertisers;
import com.valretix.core.crew.pool.state.IPlatformState;
import com.valretix.platform.base.BasicPlatform;

public class PlatformOwner<Platform extends BasicPlatform> implements Comparable<PlatformOwner> {
    /**
     * Shared priority of all normal entries, set by Advertisers.from.
     */
    public static final int NORMAL_PLATFORM_STUB_PRIORITY = 10000;
    public int adType;
    public Advertisers mAdvertisers;
    public String mMediaBlockId;
    public String mUniqueKey = "";
    public Theater mTheater;
    public IPlatformState mState;
    public Platform platform;
    public int retry = 0;
    public int maxRetryCount = 0;
    public long blockingTime = 0;
    public long startLoadingTime;
    public long startBlockingTime;
    public int lifecycleState = 0;
    public int outBlockShowLimitNum;

    public PlatformOwner(IPlatformState state, Theater theater) {
        this.mState = state;
        this.mTheater = theater;
    }

    public int getAdType() {
        return this.adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public Advertisers getAdvertisers() {
        return this.mAdvertisers;
    }

    /**
     * Must be called before compareTo, canReleaseBlocking or isOutOfRetry give meaningful results;
     * it copies reqNumber as the retry cap and limitTime, already in ms, as the blocking time.
     */
    public void setAdvertisers(Advertisers adConfig) {
        this.mAdvertisers = adConfig;
        this.maxRetryCount = adConfig.getReqNumber();
        this.blockingTime = adConfig.getLimitTime();
    }

    public long getBlockingTimeMills() {
        return this.blockingTime;
    }

    public int getLifecycleState() {
        return this.lifecycleState;
    }

    public void setLifecycleState(int state) {
        this.lifecycleState = state;
    }

    public void setOurBlockID(String blockID) {
        this.mMediaBlockId = blockID;
    }

    public String getMediaBlockId() {
        return this.mMediaBlockId;
    }

    public Platform getPlatform() {
        return this.platform;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }

    public int getRetry() {
        return this.retry;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public long getStartBlockingTime() {
        return this.startBlockingTime;
    }

    public void setStartBlockingTime(long startBlockingTime) {
        this.startBlockingTime = startBlockingTime;
    }

    public long getStartLoadingTime() {
        return this.startLoadingTime;
    }

    public void setStartLoadingTime(long startLoadingTime) {
        this.startLoadingTime = startLoadingTime;
    }

    public IPlatformState getState() {
        return this.mState;
    }

    public void setState(IPlatformState state) {
        this.mState = state;
    }

    public Theater getTheater() {
        return this.mTheater;
    }

    public void setTheater(Theater theater) {
        this.mTheater = theater;
    }

    public String getUniqueKey() {
        return this.mUniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.mUniqueKey = uniqueKey;
    }

    /**
     * Hands this owner to its Theater for preloading.
     */
    public void preload() {
        this.mTheater.preload(this);
    }

    public String getStatusCode() {
        return this.mState.getStatusCode();
    }

    public int getOutBlockShowLimitNum() {
        return this.outBlockShowLimitNum;
    }

    public void setOutBlockShowLimitNum(int num) {
        this.outBlockShowLimitNum = num;
    }

    /**
     * Both owners need advertisers set. Example: priorities 203 and 10000 give a negative result,
     * so the priority entry sorts first.
     */
    @Override
    public int compareTo(PlatformOwner another) {
        return getAdvertisers().getPriority() - another.getAdvertisers().getPriority();
    }

    /**
     * Strictly greater than: with a start of 1000 and a blocking time of 30000, release is allowed
     * only once currentTime reaches 31001.
     */
    public boolean canReleaseBlocking(long currentTime) {
        return currentTime - this.startBlockingTime > this.blockingTime;
    }

    /**
     * The cap applies only when both reqNumber and limitTime were positive. Example: a cap of 3
     * with retry at 3 returns true; with a cap of 0 it is always false.
     */
    public boolean isOutOfRetry() {
        return this.maxRetryCount > 0 && this.blockingTime > 0 && this.retry >= this.maxRetryCount;
    }
}
