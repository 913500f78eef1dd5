package com.valretix.ads.api;

/**
 * What the app asks of an ad: its media block id, how many ads, and the size it has room for.
 */
public class AdSlot {
    public String blockId;
    public int adCount = 1;
    public int width;
    public int height;

    public String getBlockId() {
        return blockId;
    }

    public int getAdCount() {
        return adCount;
    }

    /** The width and height (px) the app has room for; 0 for any. */
    public ADSize getAdSize() {
        return new ADSize(width, height);
    }

    /** The width, in dp, that the slot accepts for an express (template) ad view. */
    public float getExpressViewAcceptedWidth() {
        return width;
    }

    /** The height, in dp, that the slot accepts for an express (template) ad view. */
    public float getExpressViewAcceptedHeight() {
        return height;
    }

    public static class ADSize {
        private final int width;
        private final int height;

        public ADSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setBlockId(String blockId) {
            slot.blockId = blockId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
