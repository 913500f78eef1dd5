/*
 * Carries the SDK start-up settings. Callers chain setters on the nested Builder, and build()
 * copies every builder field into a new MGAdConfig whose getters read them back. The builder is
 * not read again after build(), so changing it afterwards does not affect a config that was
 * already built.
 */
package com.valretix;

public class MGAdConfig {
    public boolean isCheck;
    public boolean allowShowPageWhenScreenLock;
    public String appKey = "";
    public boolean isDebugger;
    public ValreTixAdSDK.InitCallback initCallback;
    public boolean useTextureView;

    /**
     * Copies field by field from the builder. appKey may end up null here if setAppKey(null) was
     * called, since that replaces the builder's "" default.
     */
    public MGAdConfig(Builder builder) {
        this.isCheck = builder.isCheck;
        this.allowShowPageWhenScreenLock = builder.allowShowPageWhenScreenLock;
        this.isDebugger = builder.isDebugger;
        this.appKey = builder.appKey;
        this.initCallback = builder.initCallback;
        this.useTextureView = builder.useTextureView;
    }

    /**
     * Flags start false, appKey starts as "" and initCallback as null. check() and debug() can
     * only switch their flag on, while allowShowPageWhenScreenLock and useTextureView take either
     * value.
     */
    public static class Builder {
        public String appKey = "";
        public boolean isDebugger;
        public boolean isCheck;
        public boolean allowShowPageWhenScreenLock;
        public ValreTixAdSDK.InitCallback initCallback;
        public boolean useTextureView;

        public Builder allowShowPageWhenScreenLock(boolean allowShowPageWhenScreenLock) {
            this.allowShowPageWhenScreenLock = allowShowPageWhenScreenLock;
            return this;
        }

        /**
         * Each call returns a new config holding the builder's current values, so one builder can
         * produce several configs.
         */
        public MGAdConfig build() {
            return new MGAdConfig(this);
        }

        public Builder check() {
            this.isCheck = true;
            return this;
        }

        public Builder debug() {
            this.isDebugger = true;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setInitCallback(ValreTixAdSDK.InitCallback initCallback) {
            this.initCallback = initCallback;
            return this;
        }

        /**
         * 是否使用 {@link android.view.TextureView} 作为播放载体
         */
        public Builder useTextureView(boolean useTextureView) {
            this.useTextureView = useTextureView;
            return this;
        }
    }

    public boolean isAllowShowPageWhenScreenLock() {
        return allowShowPageWhenScreenLock;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isDebugger() {
        return isDebugger;
    }

    public String getAppKey() {
        return appKey;
    }

    public ValreTixAdSDK.InitCallback getInitCallback() {
        return initCallback;
    }

    public boolean isUseTextureView() {
        return useTextureView;
    }
}
