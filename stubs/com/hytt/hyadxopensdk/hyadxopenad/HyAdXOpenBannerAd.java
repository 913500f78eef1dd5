// Stand-in for the Hongyi ad SDK (com.hytt.hyadxopensdk), which no registry serves: it loads no
// network ad; a load answers with a placeholder banner and calls the app's listener in order.
package com.hytt.hyadxopensdk.hyadxopenad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hytt.hyadxopensdk.interfoot.HyAdXOpenBannerListener;

/**
 * A banner of the given size: load fills it with a placeholder (a grey bar that says "广告"),
 * show reports it shown, and a tap on it reports a click.
 */
public class HyAdXOpenBannerAd {
    public static final int STATUS_OK = 0;

    private final Activity activity;
    private final String posId;
    private final int width;
    private final int height;
    private final HyAdXOpenBannerListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView view;

    public HyAdXOpenBannerAd(Activity activity, String posId, int width, int height, HyAdXOpenBannerListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            if (view == null) {
                view = new TextView(activity);
                view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                view.setBackgroundColor(Color.LTGRAY);
                view.setTextColor(Color.DKGRAY);
                view.setGravity(Gravity.CENTER);
                view.setText("广告");
                view.setOnClickListener(v -> listener.onAdClick(STATUS_OK, posId));
            }
            listener.onAdFill(STATUS_OK, posId, view);
        });
    }

    public void show() {
        handler.post(() -> {
            if (view == null) {
                listener.onAdFailed(-1, "no ad loaded");
            } else {
                listener.onAdShow(STATUS_OK, posId);
            }
        });
    }
}
