package com.valretix.core.factory;

import com.valretix.platform.feed.BaseFeedAdAdapter;

import java.util.HashMap;

/**
 * Factory of the Feed platform adapters (ad type 8).
 */
public class FeedAdFactory extends BasePlatformFactory<BaseFeedAdAdapter> {
    public static FeedAdFactory getInstance() {
        return (FeedAdFactory) BasePlatformFactory.getInstance(8);
    }

    @Override
    public String televisionType() {
        return "Feed";
    }

    @Override
    public void fillSpecialPlatform(HashMap<String, String> platformFacadeMap) {
    }
}
