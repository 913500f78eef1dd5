// Stand-in for the GDT (Tencent Ads) SDK com.qq.e, which no registry serves: it loads no network ad;
// a load answers with a placeholder ad and calls the app's listeners in order.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * A placeholder self-rendered ad: texts, no pictures (it has none to fetch). Binding exposes it
 * (once the listener is set) and makes the click views report clicks.
 */
class PlaceholderUnifiedADData implements NativeUnifiedADData {
    private final int index;
    private NativeADEventListener listener;
    private boolean bound;
    private boolean exposed;

    PlaceholderUnifiedADData(int index) {
        this.index = index;
    }

    @Override public String getTitle() { return "广点通广告 " + index; }

    @Override public String getDesc() { return "广点通自渲染广告 " + index; }

    @Override public String getIconUrl() { return ""; }

    @Override public String getImgUrl() { return ""; }

    @Override public List<String> getImgList() { return new ArrayList<>(); }

    /** 1: a large picture. */
    @Override public int getAdPatternType() { return 1; }

    @Override
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onADClicked();
                        }
                    }
                });
            }
        }
        bound = true;
        exposeLater();
    }

    @Override
    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
        exposeLater();
    }

    private void exposeLater() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bound && !exposed && listener != null) {
                    exposed = true;
                    listener.onADExposed();
                }
            }
        });
    }

    @Override public void resume() { }

    @Override public void destroy() { listener = null; }
}
