// Stand-in for the GDT (Tencent Ads) SDK com.qq.e, which no registry serves: it loads no network ad;
// a load answers with a placeholder ad and calls the app's listeners in order.
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One template ad (second generation): render draws the placeholder (a grey block that says "广告")
 * and reports it rendered; it is exposed once on a window; a tap reports a click.
 */
public class NativeExpressADData2 {
    private final FrameLayout view;
    private AdEventListener adListener;
    private boolean exposed;

    NativeExpressADData2(Context context) {
        view = new FrameLayout(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!exposed && view.getChildCount() > 0 && adListener != null) {
                    exposed = true;
                    adListener.onExposed();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setAdEventListener(AdEventListener listener) {
        adListener = listener;
    }

    public void setMediaListener(MediaEventListener listener) {
    }

    public void render() {
        view.removeAllViews();
        TextView placeholder = new TextView(view.getContext());
        placeholder.setText("广告");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setMinHeight(300);
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.onClick();
                }
            }
        });
        view.addView(placeholder, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        if (adListener != null) {
            adListener.onRenderSuccess();
        }
    }

    public View getAdView() {
        return view;
    }

    public void destroy() {
        view.removeAllViews();
        adListener = null;
    }
}
