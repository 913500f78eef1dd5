// Stand-in for the Mintegral (Mobvista) ad SDK (com.mintegral.msdk), which no registry serves: it
// loads no network ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.mintegral.msdk.out;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A splash of one unit: preLoad makes a placeholder ready; show puts it (a grey screen that says
 * "广告") in the container, ticks each second and dismisses it after three seconds; a tap reports
 * a click.
 */
public class MTGSplashHandler {
    private static final long SHOW_MILLIS = 3000;
    private final String placementId;
    private final String unitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MTGSplashLoadListener loadListener;
    private MTGSplashShowListener showListener;
    private boolean ready;

    public MTGSplashHandler(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setSplashLoadListener(MTGSplashLoadListener listener) {
        loadListener = listener;
    }

    public void setSplashShowListener(MTGSplashShowListener listener) {
        showListener = listener;
    }

    public void preLoad() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (unitId == null || unitId.isEmpty()) {
                    loadListener.onLoadFailed("unit id is empty", 1);
                    return;
                }
                ready = true;
                loadListener.onLoadSuccessed(1);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(final ViewGroup container) {
        if (!ready || container == null) {
            showListener.onShowFailed(container == null ? "container is null" : "ad not ready");
            return;
        }
        ready = false;
        final TextView placeholder = new TextView(container.getContext());
        placeholder.setText("广告");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListener.onAdClicked();
            }
        });
        container.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showListener.onShowSuccessed();
        for (long left = SHOW_MILLIS; left > 0; left -= 1000) {
            final long millisUntilFinished = left;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showListener.onAdTick(millisUntilFinished);
                }
            }, SHOW_MILLIS - left);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(placeholder);
                showListener.onDismiss(2);
            }
        }, SHOW_MILLIS);
    }
}