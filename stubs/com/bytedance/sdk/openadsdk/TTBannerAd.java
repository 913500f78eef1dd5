// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk, which no registry serves: it
// loads no network ad; a load answers with a plain placeholder ad and calls the app's listeners.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** A loaded banner (a placeholder view): reports shown once on screen, clicked when tapped. */
public class TTBannerAd {
    public interface AdInteractionListener {
        default void onAdClicked(View view, int type) {}
        default void onAdShow(View view, int type) {}
    }

    private final View view;
    private AdInteractionListener listener;

    TTBannerAd(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdShow(v, 2);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked(v, 2);
            }
        });
    }

    public View getBannerView() { return view; }
    public void setBannerInteractionListener(AdInteractionListener listener) { this.listener = listener; }
    public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback) {}
    public void setSlideIntervalTime(int millis) {}
    public void setDownloadListener(TTAppDownloadListener listener) {}
}
