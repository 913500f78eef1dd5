// Stand-in for the Mintegral (Mobvista) ad SDK (com.mintegral.msdk), which no registry serves: it
// loads no network ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.mintegral.msdk.out;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner view: load fills it with a placeholder (a grey strip that says "广告", with a close
 * button when allowed); it logs its impression once it is on a window; a tap reports a click.
 */
public class MTGBannerView extends FrameLayout {
    private BannerAdListener listener;
    private String unitId;
    private boolean allowClose;
    private boolean loaded;
    private boolean impressionLogged;

    public MTGBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.unitId = unitId;
        if (size != null && size.getHeight() > 0) {
            setMinimumHeight(size.getHeight());
        }
    }

    public void setAllowShowCloseBtn(boolean allow) {
        allowClose = allow;
    }

    public void setRefreshTime(int seconds) {

    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (unitId == null || unitId.isEmpty()) {
                    listener.onLoadFailed("unit id is empty");
                    return;
                }
                removeAllViews();
                TextView ad = new TextView(getContext());
                ad.setText("广告");
                ad.setGravity(Gravity.CENTER);
                ad.setTextColor(Color.WHITE);
                ad.setBackgroundColor(Color.DKGRAY);
                ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick();
                    }
                });
                addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (allowClose) {
                    TextView close = new TextView(getContext());
                    close.setText("关闭");
                    close.setTextColor(Color.WHITE);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onCloseBanner();
                        }
                    });
                    addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                }
                loaded = true;
                listener.onLoadSuccessed();
                logImpression();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        logImpression();
    }

    private void logImpression() {
        if (loaded && !impressionLogged && isAttachedToWindow()) {
            impressionLogged = true;
            listener.onLogImpression();
        }
    }

    public void release() {
        removeAllViews();
        loaded = false;
        listener = null;
    }
}