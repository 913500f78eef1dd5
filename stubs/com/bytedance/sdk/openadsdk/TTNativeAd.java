// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk, which no registry serves: it
// loads no network ad; a load answers with a plain placeholder ad and calls the app's listeners.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * A loaded native ad (placeholder texts, no images): registering its views reports it shown, and a
 * click on a registered view reports the click.
 */
public class TTNativeAd {
    public interface AdInteractionListener {
        default void onAdClicked(View view, TTNativeAd ad) {}
        default void onAdCreativeClick(View view, TTNativeAd ad) {}
        default void onAdShow(TTNativeAd ad) {}
    }

    public static final int IMAGE_MODE_SMALL_IMG = 2;
    public static final int IMAGE_MODE_LARGE_IMG = 3;

    final AdSlot slot;

    TTNativeAd(AdSlot slot) {
        this.slot = slot;
    }

    public String getTitle() { return "Ad"; }
    public String getDescription() { return "Placeholder ad"; }
    public String getButtonText() { return "Open"; }
    public int getAppScore() { return 5; }
    public TTImage getIcon() { return new TTImage(0, 0, null); }
    public List<TTImage> getImageList() { return Collections.emptyList(); }
    public int getImageMode() { return IMAGE_MODE_LARGE_IMG; }
    public int getInteractionType() { return 3; }

    public Bitmap getAdLogo() {
        Bitmap logo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return logo;
    }

    public View getAdView() {
        return null;
    }

    public void setActivityForDownloadApp(Activity activity) {}
    public void setCanInterruptVideoPlay(boolean can) {}
    public void setDrawVideoListener(TTDrawFeedAd.DrawVideoListener listener) {}

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(v, TTNativeAd.this);
            }
        };
        if (clickViews != null) {
            for (View view : clickViews) view.setOnClickListener(click);
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdCreativeClick(v, TTNativeAd.this);
                    }
                });
            }
        }
        listener.onAdShow(this);
    }

    public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
        registerViewForInteraction(container, Collections.singletonList(clickView), null, listener);
    }
}
