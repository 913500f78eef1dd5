package com.valretix.core.factory;

import com.valretix.platform.video.BaseVideoPlatform;

import java.util.HashMap;

/**
 * Factory of the Video platform adapters (ad type 1).
 */
public class VideoFactory extends BasePlatformFactory<BaseVideoPlatform> {
    public static VideoFactory getInstance() {
        return (VideoFactory) BasePlatformFactory.getInstance(1);
    }

    @Override
    public String televisionType() {
        return "Video";
    }

    @Override
    public void fillSpecialPlatform(HashMap<String, String> platformFacadeMap) {
    }
}
