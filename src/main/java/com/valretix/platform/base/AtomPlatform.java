/*
 * Base IPlatform that keeps the media-side and channel-side block ids in public fields and returns
 * them from the two id getters.
 */
package com.valretix.platform.base;

public abstract class AtomPlatform implements IPlatform {

    /**
     *媒体方adId
     */
    public String mMediaBlockId;
    /**
     * 渠道方adId
     */
    public String mThirdPartyBlockId;

    @Override
    public String getMediaBlockId() {
        return mMediaBlockId;
    }

    @Override
    public String getThirdPartyBlockId() {
        return mThirdPartyBlockId;
    }
}
