// Stand-in for the Baidu Mobads SDK (com.baidu.mobads), which no registry serves: it loads no network
// ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A splash ad in the app's container: load() readies a placeholder (a grey screen that says
 * "广告"); show() puts it in the container and presents it. The app ends it (the SDK dismisses
 * nothing by itself here); destroy() takes it away.
 */
public class SplashAd {
    private final Context context;
    private final ViewGroup container;
    private final SplashAdListener listener;
    private final String adPlaceId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView placeholder;

    public SplashAd(Context context, ViewGroup container, SplashAdListener listener, String adPlaceId, boolean canClick) {
        this.context = context;
        this.container = container;
        this.listener = listener;
        this.adPlaceId = adPlaceId;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (container == null || adPlaceId == null || adPlaceId.isEmpty()) {
                    listener.onAdFailed("no container or ad place id");
                    return;
                }
                placeholder = new TextView(context);
                placeholder.setText("广告");
                placeholder.setGravity(Gravity.CENTER);
                placeholder.setTextColor(Color.WHITE);
                placeholder.setBackgroundColor(Color.DKGRAY);
                placeholder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick();
                    }
                });
                listener.onADLoaded();
            }
        });
    }

    public void show() {
        if (placeholder == null) {
            listener.onAdFailed("ad not loaded");
            return;
        }
        container.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdPresent();
    }

    public void destroy() {
        if (placeholder != null) {
            container.removeView(placeholder);
            placeholder = null;
        }
    }
}
