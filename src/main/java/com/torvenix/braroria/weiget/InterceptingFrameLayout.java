package com.torvenix.braroria.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The feed's container: a clearly horizontal swipe is taken from the children and reported, a
 * swipe to the left by OnLeftMoveListener and one to the right by OnRightMoveListener; vertical
 * swipes stay with the list.
 */
public class InterceptingFrameLayout extends FrameLayout {

    public interface OnLeftMoveListener {
        void onLeftMove();
    }

    public interface OnRightMoveListener {
        void onRightMove();
    }

    public OnLeftMoveListener leftMoveListener;
    public OnRightMoveListener rightMoveListener;
    public float downX;
    public float downY;
    public int touchSlop;

    public InterceptingFrameLayout(Context context) {
        this(context, null);
    }

    public InterceptingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setOnLeftMoveListener(OnLeftMoveListener listener) {
        this.leftMoveListener = listener;
    }

    public void setOnRightMoveListener(OnRightMoveListener listener) {
        this.rightMoveListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > 2 * Math.abs(dy)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (dx < -touchSlop && leftMoveListener != null) {
                leftMoveListener.onLeftMove();
            } else if (dx > touchSlop && rightMoveListener != null) {
                rightMoveListener.onRightMove();
            }
        }
        return true;
    }
}
