// Stand-in for the GDT (Tencent Ads) SDK com.qq.e, which no registry serves: it loads no network ad;
// a load answers with a placeholder ad and calls the app's listeners in order.
package com.qq.e.ads.nativ.express2;

/** How template video ads play: muted or not, when they start, how long they may last. */
public class VideoOption2 {
    public enum AutoPlayPolicy { WIFI, ALWAYS, NEVER }

    private final boolean autoPlayMuted;
    private final AutoPlayPolicy autoPlayPolicy;
    private final int maxVideoDuration;

    private VideoOption2(Builder builder) {
        autoPlayMuted = builder.autoPlayMuted;
        autoPlayPolicy = builder.autoPlayPolicy;
        maxVideoDuration = builder.maxVideoDuration;
    }

    public boolean isAutoPlayMuted() {
        return autoPlayMuted;
    }

    public AutoPlayPolicy getAutoPlayPolicy() {
        return autoPlayPolicy;
    }

    public int getMaxVideoDuration() {
        return maxVideoDuration;
    }

    public static class Builder {
        private boolean autoPlayMuted = true;
        private AutoPlayPolicy autoPlayPolicy = AutoPlayPolicy.WIFI;
        private int maxVideoDuration;

        public Builder setAutoPlayMuted(boolean muted) {
            autoPlayMuted = muted;
            return this;
        }

        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) {
            autoPlayPolicy = policy;
            return this;
        }

        public Builder setMaxVideoDuration(int seconds) {
            maxVideoDuration = seconds;
            return this;
        }

        public VideoOption2 build() {
            return new VideoOption2(this);
        }
    }
}
