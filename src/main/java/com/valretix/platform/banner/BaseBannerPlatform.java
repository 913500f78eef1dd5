package com.valretix.platform.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.valretix.ads.api.AdSlot;
import com.valretix.platform.base.BasicPlatform;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A banner platform: load caches a banner for the bound media block, show puts it in the
 * container; getRealInterval is the platform's own refresh interval (seconds, 0 for none).
 */
public abstract class BaseBannerPlatform extends BasicPlatform<Activity> {
    public AdSlot mSlot;
    public String mBindBlockId;

    public abstract void load();

    public abstract void show(ViewGroup container);

    @Override
    public int getPlatformType() {
        return 7;
    }

    public int getRealInterval() {
        return 0;
    }

    public void setLoadParams(AdSlot slot) {
        mSlot = slot;
    }

    public void bind(String mediaBlockId) {
        mBindBlockId = mediaBlockId;
    }

    public void unbind() {
        mBindBlockId = null;
    }

    public AdSlot getLoadParams() {
        return mSlot;
    }

    /** Whether the banner shows a close button: the block's extraInfos "showCloseButton", true when absent. */
    public boolean isShowCloseButton() {
        return getExtraParams().isShowCloseButton();
    }

    /** The block's extra settings: mExtraInfo holds the config's extraInfos JSON text. */
    public ExtraParams getExtraParams() {
        JSONObject json = null;
        if (mExtraInfo instanceof String && !((String) mExtraInfo).isEmpty()) {
            try {
                json = new JSONObject((String) mExtraInfo);
            } catch (JSONException e) {
                json = null;
            }
        }
        return new ExtraParams(json == null ? 0 : json.optInt("interval"),
                json == null || json.optBoolean("showCloseButton", true));
    }

    /** The refresh interval of the block, as the config gives it (0 when it gives none), and its close button. */
    public static class ExtraParams {
        private final int interval;
        private final boolean showCloseButton;

        public ExtraParams(int interval, boolean showCloseButton) {
            this.interval = interval;
            this.showCloseButton = showCloseButton;
        }

        public int getInterval() {
            return interval;
        }

        public boolean isShowCloseButton() {
            return showCloseButton;
        }
    }
}
