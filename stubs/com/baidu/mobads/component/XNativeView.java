// Stand-in for the Baidu Mobads SDK (com.baidu.mobads), which no registry serves: it loads no network
// ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.baidu.mobads.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobad.feeds.NativeResponse;

/**
 * The video view of a native ad: render shows its item's title on a grey placeholder and reports
 * the rendering start; a tap tells the click listener, which must hand it on to the item
 * (NativeResponse.handleClick), or the item itself when no listener is set.
 */
public class XNativeView extends FrameLayout {
    public interface INativeViewClickListener {
        void onNativeViewClick(XNativeView nativeView);
    }

    private final TextView placeholder;
    private NativeResponse item;
    private INativeViewClickListener clickListener;
    private INativeVideoListener videoListener;

    public XNativeView(Context context) {
        super(context);
        placeholder = new TextView(context);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onNativeViewClick(XNativeView.this);
                } else if (item != null) {
                    item.handleClick(v);
                }
            }
        });
    }

    public void setNativeItem(NativeResponse item) {
        this.item = item;
    }

    public void setNativeViewClickListener(INativeViewClickListener listener) {
        clickListener = listener;
    }

    public void setNativeVideoListener(INativeVideoListener listener) {
        videoListener = listener;
    }

    public void setVideoMute(boolean mute) {
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressHeightInDp(int dp) {
    }

    public void render() {
        placeholder.setText(item == null ? "广告" : item.getTitle());
        if (videoListener != null) {
            videoListener.onRenderingStart();
        }
    }
}
