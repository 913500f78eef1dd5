// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: it loads no network
// ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sigmob.windad.WindAdError;

/**
 * A splash ad, loaded and shown as it is made: a placeholder (a grey screen that says "广告") in
 * the container, presented, closed after three seconds (and taken away
 * unless the request keeps it); a tap reports a click.
 */
public class WindSplashAD {
    private static final long SHOW_MILLIS = 3000;

    public WindSplashAD(Activity activity, final ViewGroup container, final WindSplashAdRequest request,
                        final WindSplashADListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                String id = request.getPlacementId();
                if (activity == null || container == null || id == null || id.isEmpty()) {
                    listener.onSplashAdFailToPresent(new WindAdError(600100, "no container or placement id"), id);
                    return;
                }
                final TextView placeholder = new TextView(activity);
                placeholder.setText("广告");
                placeholder.setGravity(Gravity.CENTER);
                placeholder.setTextColor(Color.WHITE);
                placeholder.setBackgroundColor(Color.DKGRAY);
                placeholder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSplashAdClicked();
                    }
                });
                container.addView(placeholder, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onSplashAdSuccessPresentScreen();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!request.isDisableAutoHideAd()) {
                            container.removeView(placeholder);
                        }
                        listener.onSplashClosed();
                    }
                }, SHOW_MILLIS);
            }
        });
    }
}
