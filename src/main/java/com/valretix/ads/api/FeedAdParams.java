package com.valretix.ads.api;

/**
 * What the app asks of a feed ad: its media block id and how many ads.
 */
public class FeedAdParams extends AdSlot {
    /** The image width the feed item accepts. */
    public int getImageAcceptedWidth() {
        return width;
    }

    /** The image height the feed item accepts. */
    public int getImageAcceptedHeight() {
        return height;
    }

    public static class Builder {
        private final FeedAdParams params = new FeedAdParams();

        public Builder setBlockId(String blockId) {
            params.blockId = blockId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            params.adCount = adCount;
            return this;
        }

        public FeedAdParams build() {
            return params;
        }
    }
}
