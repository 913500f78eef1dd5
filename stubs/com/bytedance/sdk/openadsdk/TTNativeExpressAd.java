// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk, which no registry serves: it
// loads no network ad; a load answers with a plain placeholder ad and calls the app's listeners.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A loaded express (template) ad: render makes its placeholder view and reports it rendered; once
 * the view is on screen it reports shown. Shown as an interstitial it reports shown, clicked and
 * dismissed.
 */
public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        default void onAdClicked(View view, int type) {}
        default void onAdShow(View view, int type) {}
        default void onRenderFail(View view, String msg, int code) {}
        default void onRenderSuccess(View view, float width, float height) {}
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        default void onAdDismiss() {}
    }

    public interface ExpressVideoAdListener {
        default void onVideoLoad() {}
        default void onVideoError(int errorCode, int extraCode) {}
        default void onVideoAdStartPlay() {}
        default void onVideoAdPaused() {}
        default void onVideoAdContinuePlay() {}
        default void onProgressUpdate(long current, long duration) {}
        default void onVideoAdComplete() {}
        default void onClickRetry() {}
    }

    final Context context;
    final AdSlot slot;
    private View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {}
    public void setDownloadListener(TTAppDownloadListener listener) {}
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {}
    public void setDislikeDialog(Object dialog) {}
    public void setSlideIntervalTime(int millis) {}
    public void setCanInterruptVideoPlay(boolean can) {}
    public int getInteractionType() { return 2; }
    public int getImageMode() { return TTNativeAd.IMAGE_MODE_LARGE_IMG; }
    public DislikeInfo getDislikeInfo() { return new DislikeInfo(); }
    public Map<String, Object> getMediaExtraInfo() { return new HashMap<>(); }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
        TextView placeholder = new TextView(context);
        placeholder.setText("AD");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdShow(v, getInteractionType());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked(v, getInteractionType());
            }
        });
        view = placeholder;
        if (listener != null) {
            listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
        }
    }

    public void showInteractionExpressAd(Activity activity) {
        if (view == null) {
            render();
        }
        if (listener != null) {
            listener.onAdShow(view, getInteractionType());
            listener.onAdClicked(view, getInteractionType());
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        }
    }

    public void destroy() {
        view = null;
        listener = null;
    }
}
