/*
 * Holds one ad platform's display settings: a name, three express-mode flags and the splash image
 * width and height. Plain getters and setters read and write them with no checks. The constructor
 * turns every express flag on, and the splash size stays 0 until a setter changes it.
 */
package com.galrenex.leto.game.base.api.be.platform;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming this class and its public members.
 */
@Keep
public class AdPlatformConfig
{
    public String platformName;
    public boolean _isExpressFeed;
    public boolean _isExpressRewardVideo;
    public boolean _isGDTNativeExpressFeed2;
    /**
     * Neither this nor the width below has a range check, so 0 or negative values are stored as
     * given.
     */
    public int _splashImageHeight;
    public int _splashImageWidth;
    
    /**
     * Only the name comes from the caller; the three flags default to true so express variants are
     * chosen unless a setter turns them off.
     */
    public AdPlatformConfig(final String platformName) {
        this._isExpressRewardVideo = true;
        this._isExpressFeed = true;
        this._isGDTNativeExpressFeed2 = true;
        this.platformName = platformName;
    }
    
    public String getPlatformName() {
        return this.platformName;
    }
    
    public int getSplashImageHeight() {
        return this._splashImageHeight;
    }
    
    public int getSplashImageWidth() {
        return this._splashImageWidth;
    }
    
    public boolean isExpressFeed() {
        return this._isExpressFeed;
    }
    
    public boolean isExpressRewardVideo() {
        return this._isExpressRewardVideo;
    }
    
    public boolean isGDTNativeExpressFeed2() {
        return this._isGDTNativeExpressFeed2;
    }
    
    public void setExpressFeed(final boolean is_isExpressFeed) {
        this._isExpressFeed = is_isExpressFeed;
    }
    
    public void setExpressRewardVideo(final boolean is_isExpressRewardVideo) {
        this._isExpressRewardVideo = is_isExpressRewardVideo;
    }
    
    public void setGDTNativeExpressFeed2(final boolean is_isGDTNativeExpressFeed2) {
        this._isGDTNativeExpressFeed2 = is_isGDTNativeExpressFeed2;
    }
    
    public void setPlatformName(final String platformName) {
        this.platformName = platformName;
    }
    
    public void setSplashImageHeight(final int splashImageHeight) {
        this._splashImageHeight = splashImageHeight;
    }
    
    public void setSplashImageWidth(final int splashImageWidth) {
        this._splashImageWidth = splashImageWidth;
    }
}
