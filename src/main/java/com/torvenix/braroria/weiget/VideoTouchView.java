package com.torvenix.braroria.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A layer over the video that reports horizontal slides as a share of its width, and the lift of
 * the finger, to its OnTouchSlideListener.
 */
public class VideoTouchView extends FrameLayout {

    public interface OnTouchSlideListener {
        void onSlide(float percent);

        void onUp();
    }

    public OnTouchSlideListener listener;
    public float downX;
    public boolean sliding;

    public VideoTouchView(Context context) {
        super(context);
    }

    public VideoTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchSlideListener(OnTouchSlideListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (getWidth() > 0 && Math.abs(dx) > 10) {
                    sliding = true;
                    if (listener != null) {
                        listener.onSlide(dx / getWidth());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onUp();
                }
                if (!sliding && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
