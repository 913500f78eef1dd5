package com.valretix.platform.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The frame a platform's banner view is shown in, with a close button kept above whatever the
 * platform adds; the button shows only when setShowCloseBtn(true) and tells the close listener.
 */
public class BAVContainer extends FrameLayout {
    private final TextView mCloseBtn;
    private ICloseListener mCloseListener;

    public BAVContainer(Context context) {
        super(context);
        mCloseBtn = new TextView(context);
        mCloseBtn.setText("关闭");
        mCloseBtn.setTextColor(Color.WHITE);
        mCloseBtn.setBackgroundColor(0x99000000);
        mCloseBtn.setPadding(12, 4, 12, 4);
        mCloseBtn.setVisibility(GONE);
        mCloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCloseListener != null) {
                    mCloseListener.onClosed();
                }
            }
        });
        super.addView(mCloseBtn, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child != mCloseBtn) {
            if (mCloseBtn.getParent() == null) {
                super.addView(mCloseBtn, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            } else {
                mCloseBtn.bringToFront();
            }
        }
    }

    public void setOnCloseListener(ICloseListener listener) {
        mCloseListener = listener;
    }

    public void setShowCloseBtn(boolean show) {
        mCloseBtn.setVisibility(show ? VISIBLE : GONE);
    }
}
