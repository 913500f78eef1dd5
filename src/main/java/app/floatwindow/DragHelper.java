/*
 * Moves floating windows in response to finger drags and reports taps. bindViewDrag turns finger
 * moves of at least 10 px into shifts of another view's window and treats short, still touches as
 * clicks. bindWindowDrag feeds every move to moveWindow, which changes only the window's vertical
 * position and pins it to top-left gravity. Both listeners keep their gesture state in this
 * instance's fields, so two views bound to the same DragHelper overwrite each other's state.
 * exceedsSlop and getTouchSlop decide when a bindWindowDrag gesture counts as a drag.
 */
package app.floatwindow;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class DragHelper {
    public float downRawX;
    public float downRawY;
    public float downTouchX;
    public float downTouchY;
    public boolean dragged;
    public boolean edgeReached;
    public float lastRawX;
    public float lastRawY;
    public float lastTouchX;
    public float lastTouchY;
    public float offsetX = 0.0f;
    public float offsetY = 0.0f;
    public float pendingX;
    public float pendingY;
    public float viewStartX;
    public float viewStartY;
    /**
     * Static, so turning it off stops every bindViewDrag listener in the process from handling
     * touches; bindWindowDrag does not read it.
     */
    public static boolean touchEnabled = true;

    public interface DragListener {
        void onDragMoved(View view);

        void onRawTouch(MotionEvent motionEvent);
    }

    /**
     * Left edge, in screen pixels, of the visible display frame of the window that targetView is
     * attached to; getWindowTop reads the top edge the same way.
     */
    public int getWindowLeft(View targetView) {
        Rect dest = new Rect();
        targetView.getWindowVisibleDisplayFrame(dest);
        return dest.left;
    }

    public int getWindowTop(View targetView) {
        Rect dest = new Rect();
        targetView.getWindowVisibleDisplayFrame(dest);
        return dest.top;
    }

    /**
     * view receives the touches, but the window that moves is launcherView's. When windowManager,
     * layoutParams or launcherView is null, the gesture is still tracked and clicks still fire;
     * only nothing moves.
     */
    public void bindViewDrag(final View view, final View launcherView, final WindowManager windowManager, final WindowManager.LayoutParams layoutParams, final DragListener listen) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!DragHelper.touchEnabled) {
                    return false;
                }
                // Action codes are MotionEvent's: 0 down, 1 up, 2 move. Down, up and move return
                // true so the view keeps receiving the gesture; any other action returns false.
                switch (event.getActionMasked()) {
                    case 0:
                        DragHelper.this.dragged = false;
                        DragHelper.this.offsetX = v.getX() - event.getRawX();
                        DragHelper.this.offsetY = v.getY() - event.getRawY();
                        DragHelper.this.viewStartX = v.getX();
                        DragHelper.this.viewStartY = v.getY();
                        DragHelper.this.downRawX = event.getRawX();
                        DragHelper.this.downRawY = event.getRawY();
                        DragHelper.this.lastRawX = event.getRawX();
                        DragHelper.this.lastRawY = event.getRawY();
                        break;
                    case 1: {
                        // Measured from the down point rather than the last move, so a drag that
                        // ends near where it began is still not a click, because dragged was set
                        // during the move.
                        int dx = (int) (event.getRawX() - DragHelper.this.downRawX);
                        int dy = (int) (event.getRawY() - DragHelper.this.downRawY);
                        // a short touch without movement counts as a click
                        if (Math.abs(dx) < 10 && Math.abs(dy) < 10 && !DragHelper.this.dragged) {
                            v.performClick();
                        }
                        break;
                    }
                    case 2: {
                        // Example: down at rawX 100, then a move to 106 gives dx 6 and nothing
                        // happens; a move to 112 gives dx 12 from the unchanged lastRawX, shifts
                        // layoutParams.x by 12 and sets lastRawX to 112.
                        int dx = (int) (event.getRawX() - DragHelper.this.lastRawX);
                        int dy = (int) (event.getRawY() - DragHelper.this.lastRawY);
                        // Moves happen only in steps of 10 px or more; smaller jitter accumulates
                        // because lastRaw advances only when the window moves.
                        if (Math.abs(dx) >= 10 || Math.abs(dy) >= 10) {
                            DragHelper.this.lastRawX = event.getRawX();
                            DragHelper.this.lastRawY = event.getRawY();
                            if (windowManager != null && layoutParams != null && launcherView != null) {
                                layoutParams.x = layoutParams.x + dx;
                                layoutParams.y = layoutParams.y + dy;
                                windowManager.updateViewLayout(launcherView, layoutParams);
                                if (listen != null) {
                                    listen.onDragMoved(v);
                                }
                                DragHelper.this.dragged = true;
                            }
                        }
                        break;
                    }
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * The listener returns true only for an up or cancel that ends a gesture which passed the
     * slop. SuspensionView's dispatchTouchEvent then consumes that event, so its child buttons see
     * the down but not the up, and no click fires after a drag.
     */
    public void bindWindowDrag(final View view, final WindowManager windowManager, final WindowManager.LayoutParams params, final DragListener listen) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                DragListener dragListener = listen;
                if (dragListener != null) {
                    dragListener.onRawTouch(event);
                }
                // getAction is compared without masking, so a second finger's pointer down and up
                // events carry index bits and fall to default; 3 is cancel.
                switch (event.getAction()) {
                    case 0:
                        DragHelper.this.lastTouchX = event.getRawX();
                        DragHelper.this.lastTouchY = event.getRawY();
                        DragHelper.this.downTouchX = event.getRawX();
                        DragHelper.this.downTouchY = event.getRawY();
                        // Reset on every down, so the drag flag from an earlier gesture never
                        // swallows this gesture's up.
                        DragHelper.this.edgeReached = false;
                        return false;
                    case 1:
                    case 3:
                        if (DragHelper.this.edgeReached) {
                            return true;
                        }
                        return false;
                    case 2:
                        float rawX = event.getRawX();
                        float rawY = event.getRawY();
                        // The new position is the old params position plus the finger's change
                        // since the last move. Example: params.y 480 and rawY going from 900 to
                        // 930 asks for y 510; moveWindow then forces x to 0.
                        DragHelper.this.moveWindow(view, windowManager, params, (int) (((float) params.x) + (rawX - DragHelper.this.lastTouchX)), (int) (((float) params.y) + (rawY - DragHelper.this.lastTouchY)));
                        DragHelper.this.lastTouchX = rawX;
                        DragHelper.this.lastTouchY = rawY;
                        // Compared with the down point, so slow moves that each stay under the
                        // slop still mark the gesture once their sum reaches it; once set, the
                        // flag stays true until the next down.
                        if (DragHelper.this.edgeReached || !DragHelper.this.exceedsSlop(DragHelper.this.downTouchX, rawX, DragHelper.this.downTouchY, rawY)) {
                            return false;
                        }
                        DragHelper.this.edgeReached = true;
                        return false;
                    default:
                        return false;
                }
            }
        });
    }

    public void moveWindow(View view, WindowManager windowManager, WindowManager.LayoutParams params, int newX, int newY) {
        // Skips the window manager call when gravity and both coordinates already match the
        // request.
        if (params.gravity == (Gravity.START | Gravity.TOP) && params.x == newX && params.y == newY) {
            return;
        }
        // only the vertical position follows the finger; x stays at the left edge
        params.x = 0;
        params.y = newY;
        params.gravity = Gravity.START | Gravity.TOP;
        try {
            windowManager.updateViewLayout(view, params);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the move from start to end reaches the slop on either axis; the arguments
     * interleave the axes as startX, endX, startY, endY.
     */
    public boolean exceedsSlop(float startX, float endX, float startY, float endY) {
        float slop = getTouchSlop();
        return Math.abs(startX - endX) >= slop || Math.abs(startY - endY) >= slop;
    }

    public float getTouchSlop() {
        // One density-independent pixel converted to screen pixels using the system display
        // metrics; at a density of 3.0 that is 3 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, Resources.getSystem().getDisplayMetrics());
    }
}
