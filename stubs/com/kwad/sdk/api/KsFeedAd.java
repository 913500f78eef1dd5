// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves: it loads no network
// ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A template feed ad: its view is a placeholder (a grey block that says "广告"), shown once it is
 * attached to a window; a tap reports a click.
 */
public class KsFeedAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }

    private final int height;
    private AdInteractionListener listener;
    private boolean videoSoundEnable;

    KsFeedAd(int height) {
        this.height = height;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }

    public View getFeedView(Context context) {
        TextView placeholder = new TextView(context);
        placeholder.setText("广告");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setMinHeight(height > 0 ? height : 300);
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        placeholder.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return placeholder;
    }
}
