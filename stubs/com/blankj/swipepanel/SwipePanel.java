// Stand-in for SwipePanel (com.blankj.swipepanel), which no registry serves: only the members the app calls.
package com.blankj.swipepanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/**
 * Wraps a view; a drag that starts at the left or right edge shows that side's drawable, and
 * dragging it past a third of the width is a full swipe, told to the listener.
 */
public class SwipePanel extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 2;

    public interface OnFullSwipeListener {
        void onFullSwipe(int direction);
    }

    private final int touchSlop;
    private final Drawable[] drawables = new Drawable[3];
    private final int[] edgeSizes = new int[3];
    private final boolean[] enabled = new boolean[3];
    private OnFullSwipeListener listener;
    private int direction = -1;
    private float downX;
    private float progress;

    public SwipePanel(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    public void setLeftEdgeSize(int size) {
        edgeSizes[LEFT] = size;
    }

    public int getLeftEdgeSize() {
        return edgeSizes[LEFT];
    }

    public int getRightEdgeSize() {
        return edgeSizes[RIGHT];
    }

    public boolean isRightEnabled() {
        return enabled[RIGHT];
    }

    public void setRightEdgeSize(int size) {
        edgeSizes[RIGHT] = size;
    }

    public void setLeftDrawable(int drawableRes) {
        drawables[LEFT] = ContextCompat.getDrawable(getContext(), drawableRes);
        enabled[LEFT] = true;
    }

    public void setRightDrawable(int drawableRes) {
        drawables[RIGHT] = ContextCompat.getDrawable(getContext(), drawableRes);
    }

    public void setRightEnabled(boolean rightEnabled) {
        enabled[RIGHT] = rightEnabled;
    }

    public void setOnFullSwipeListener(OnFullSwipeListener listener) {
        this.listener = listener;
    }

    /** Puts this panel where view stands and view inside it. */
    public void wrapView(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeView(view);
            parent.addView(this, index, params);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Hides the drawable of a finished swipe. */
    public void close(int direction) {
        if (this.direction == direction) {
            this.direction = -1;
        }
        progress = 0;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            direction = -1;
            if (enabled[LEFT] && downX <= edgeSizes[LEFT]) {
                direction = LEFT;
            } else if (enabled[RIGHT] && downX >= getWidth() - edgeSizes[RIGHT]) {
                direction = RIGHT;
            }
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && direction != -1
                && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (direction == -1) {
            return super.onTouchEvent(ev);
        }
        float dx = direction == LEFT ? ev.getX() - downX : downX - ev.getX();
        progress = Math.max(0, Math.min(1, dx / (getWidth() / 3f)));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                if (progress >= 1 && listener != null) {
                    listener.onFullSwipe(direction);
                } else {
                    close(direction);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                close(direction);
                break;
            default:
                invalidate();
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (direction == -1 || progress <= 0 || drawables[direction] == null) {
            return;
        }
        Drawable d = drawables[direction];
        int size = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : edgeSizes[direction] * 2;
        int shift = (int) (progress * size);
        int top = (getHeight() - size) / 2;
        int left = direction == LEFT ? shift - size : getWidth() - shift;
        d.setBounds(left, top, left + size, top + size);
        d.draw(canvas);
    }
}
