// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves: it loads no network
// ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A loaded splash ad: getView gives a placeholder (a grey screen that says "广告") that starts
 * showing when it is attached and ends three seconds later; a tap reports a click.
 */
public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    private static final long SHOW_MILLIS = 3000;

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        TextView placeholder = new TextView(context);
        placeholder.setText("广告");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        placeholder.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShowStart();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdShowEnd();
                    }
                }, SHOW_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return placeholder;
    }
}
