// Stand-in for the GDT (Tencent Ads) SDK com.qq.e, which no registry serves: it loads no network ad;
// a load answers with a placeholder ad and calls the app's listeners in order.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * A splash: a fetch answers with a placeholder ad (loaded); a show puts a plain "AD" view into the
 * container and reports, in order, present, exposure, tick, clicked and dismissed.
 */
public class SplashAD {
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this(context, posId, listener, 0);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public SplashAD(Context context, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay);
    }

    public void fetchAdOnly() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                fetch();
            }
        });
    }

    public void fetchAndShowIn(final ViewGroup container) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (fetch()) {
                    showAd(container);
                }
            }
        });
    }

    private boolean fetch() {
        if (context == null || posId == null || posId.isEmpty()) {
            listener.onNoAD(new AdError(4001, "invalid context or pos id"));
            return false;
        }
        loaded = true;
        listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
        return true;
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            listener.onNoAD(new AdError(4014, "ad not loaded or no container"));
            return;
        }
        loaded = false;
        TextView view = new TextView(container.getContext());
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        listener.onADExposure();
        listener.onADTick(0);
        listener.onADClicked();
        listener.onADDismissed();
    }
}
