// Stand-in for the Mintegral (Mobvista) ad SDK (com.mintegral.msdk), which no registry serves: it
// loads no network ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Native ads of one unit: load answers with "ad_num" placeholder campaigns (one when it is not
 * given); registerView makes the given views report a click of their campaign, and logs the
 * impression.
 */
public class MtgNativeHandler {
    private final Map<String, Object> properties;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeListener.NativeAdListener adListener;
    private NativeListener.NativeTrackingListener trackingListener;

    public MtgNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> map = new HashMap<>();
        map.put("placement_id", placementId);
        map.put("unit_id", unitId);
        return map;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        adListener = listener;
    }

    public void setTrackingListener(NativeListener.NativeTrackingListener listener) {
        trackingListener = listener;
    }

    public boolean load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Object unitId = properties.get("unit_id");
                if (unitId == null || String.valueOf(unitId).isEmpty()) {
                    adListener.onAdLoadError("unit id is empty");
                    return;
                }
                Object num = properties.get("ad_num");
                int count = num instanceof Integer && (Integer) num > 0 ? (Integer) num : 1;
                List<Campaign> campaigns = new ArrayList<>();
                for (int i = 1; i <= count; i++) {
                    campaigns.add(new Campaign(unitId + "-" + i, 1, "广告 " + i, "Mintegral 广告 " + i));
                }
                adListener.onAdLoaded(campaigns, 0);
            }
        });
        return true;
    }

    public void registerView(View view, List<View> clickableViews, final Campaign campaign) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adListener.onAdClick(campaign);
            }
        };
        if (clickableViews == null || clickableViews.isEmpty()) {
            view.setOnClickListener(click);
        } else {
            for (View clickable : clickableViews) {
                clickable.setOnClickListener(click);
            }
        }
        adListener.onLoggingImpression(campaign.getType());
    }

    public void unregisterView(View view, Campaign campaign) {
        view.setOnClickListener(null);
    }
}