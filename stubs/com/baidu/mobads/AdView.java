// Stand-in for the Baidu Mobads SDK (com.baidu.mobads), which no registry serves: it loads no network
// ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * A banner that loads as soon as it has its listener: a placeholder (a grey bar that says "广告"),
 * ready at once, its impression reported once it is on a window and shown; a tap reports a click.
 */
public class AdView extends FrameLayout {
    private static String appSid;
    private final String adPlaceId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdViewListener listener;
    private boolean ready;
    private boolean shown;

    public AdView(Context context, AdSize size, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
    }

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }

    public void setListener(AdViewListener adListener) {
        listener = adListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (adPlaceId == null || adPlaceId.isEmpty() || appSid == null) {
                    listener.onAdFailed("no app sid or ad place id");
                    return;
                }
                TextView placeholder = new TextView(getContext());
                placeholder.setText("广告");
                placeholder.setGravity(Gravity.CENTER);
                placeholder.setTextColor(Color.WHITE);
                placeholder.setBackgroundColor(Color.DKGRAY);
                placeholder.setMinHeight(120);
                placeholder.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick(new JSONObject());
                    }
                });
                addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                ready = true;
                listener.onAdReady(AdView.this);
                show();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.post(this::show);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        handler.post(this::show);
    }

    /** Reports the impression once, when the ready ad is on a window and shown. */
    private void show() {
        if (ready && !shown && listener != null && isAttachedToWindow() && isShown()) {
            shown = true;
            listener.onAdShow(new JSONObject());
        }
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
