package app.plugin.floatview;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Two touch listeners for moving a floating window. setupWindowDrag moves it on every MOVE event.
 * setupDragListener moves it only on steps of at least 10 px and turns short presses into clicks.
 */
public class DragHelper {

    public interface DragCallback {
        void onViewTap(View view);

        void onTouchEvent(MotionEvent event);
    }


    /**
     * 初始x
     */
    public float downRawX;

    /**
     * 初始y
     */
    public float downRawY;

    /**
     * 触摸点X
     */
    public float lastRawX;

    /**
     * 触摸点Y
     */
    public float lastRawY;

    public float startViewX = 0;
    public float startViewY = 0;
    public float offsetX = 0;
    public float offsetY = 0;
    public float pressRawX, pressRawY; // 稳定的按下触点坐标
    public float dragRawX, dragRawY; // 拖动过程中使用的坐标
    public boolean moved = false; // 添加标志位以跟踪是否移动
    public float prevRawX, prevRawY;
    public boolean dragging;
    /**
     * Static, so it switches setupDragListener off for every instance at once. setupWindowDrag
     * ignores it.
     */
    public static boolean enabled = true;


    /**
     * Both helpers read the visible display frame, which leaves out system bars such as the status
     * bar.
     */
    public int getWindowLeft(View popLayout) {
        Rect rect = new Rect();
        popLayout.getWindowVisibleDisplayFrame(rect);
        return rect.left;
    }

    public int getWindowTop(View popLayout) {
        Rect rect = new Rect();
        popLayout.getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }


    // 拖动整个悬浮窗，并把触摸事件通知回调
    public void setupWindowDrag(final View target, final WindowManager windowManager,
                                final WindowManager.LayoutParams layoutParams, final DragCallback callback) {
        // Replaces the view's touch listener. On FloatMenuView this runs in dispatchTouchEvent,
        // ahead of its children.
        target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 如果有回调设置，则通知外部
                if (callback != null) {
                    callback.onTouchEvent(event);
                }

                // getAction is not masked, so pointer events from a second finger carry index bits
                // and fall into default.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        dragging = false;
                        // DOWN is not consumed, so the toggle button's click can still fire.
                        return false; // 继续处理可能的点击事件
                    case MotionEvent.ACTION_MOVE:
                        float rawX = event.getRawX();
                        float rawY = event.getRawY();
                        // Each delta is taken from the previous event, not from the press.
                        // Example: lastRawX 300 and rawX 312 move x by 12.
                        float deltaX = rawX - lastRawX;
                        float deltaY = rawY - lastRawY;
                        lastRawX = rawX;
                        lastRawY = rawY;
                        moveWindow(target, windowManager, layoutParams, (int) (layoutParams.x + deltaX), (int) (layoutParams.y + deltaY));
                        // Once the finger moves one dp or more from the press, dragging stays set
                        // until the next DOWN.
                        if (!dragging && isMovedBeyondSlop(downRawX, rawX, downRawY, rawY)) {
                            dragging = true;
                            return false;
                        }
                        return false;
                    case MotionEvent.ACTION_UP:  // ACTION_UP and ACTION_CANCEL
                    case MotionEvent.ACTION_CANCEL:
                        // After a drag, UP is consumed so the child never sees it and no click
                        // fires.
                        if (dragging) {
                            return true;
                        }
                        return false;
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * Static getters and setters mirror the fields. Each setter returns the value it wrote.
     */
    public static float getPressRawX(DragHelper dragHelper) {
        return dragHelper.pressRawX;
    }

    public static float getPressRawY(DragHelper dragHelper) {
        return dragHelper.pressRawY;
    }

    public static float setLastRawY(DragHelper dragHelper, float rawY) {
        dragHelper.lastRawY = rawY;
        return rawY;
    }

    public static float setLastRawX(DragHelper dragHelper, float rawX) {
        dragHelper.lastRawX = rawX;
        return rawX;
    }

    public static float getDownRawY(DragHelper dragHelper) {
        return dragHelper.downRawY;
    }

    public void setupDragListener(View overlayView, final View targetView, final WindowManager windowManager, final WindowManager.LayoutParams layoutParams, final DragCallback callback) {
        // Returns false at once while enabled is off, leaving the gesture to the view.
        overlayView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!enabled) return false;
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        moved = false; // 在手势开始时初始化标志位
                        offsetX = v.getX() - event.getRawX(); // 计算初始偏移量
                        offsetY = v.getY() - event.getRawY();
                        startViewX = v.getX(); // 记录主视图初始位置
                        startViewY = v.getY();
                        pressRawX = event.getRawX();
                        pressRawY = event.getRawY();
                        dragRawX = event.getRawX(); // 初始化拖动坐标
                        dragRawY = event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // dragRawX/Y advance only when the window moves, so steps under 10 px
                        // add up. Example: two steps of 6 px move the window by 12.
                        int deltaX = (int) (event.getRawX() - dragRawX); // 计算相对于上一次触点的移动量
                        int deltaY = (int) (event.getRawY() - dragRawY);

                        if (Math.abs(deltaX) >= 10 || Math.abs(deltaY) >= 10) {
                            dragRawX = event.getRawX(); // 更新拖动坐标
                            dragRawY = event.getRawY();
                            if (windowManager != null && layoutParams != null && targetView != null) {
                                // 更新目标视图的位置
                                int newX = layoutParams.x + deltaX; // 应用相对移动量
                                int newY = layoutParams.y + deltaY;
                                layoutParams.x = newX;
                                layoutParams.y = newY;
                                windowManager.updateViewLayout(targetView, layoutParams);
                                if (callback != null) {
                                    // Called after every applied move, not on a click.
                                    callback.onViewTap(v);
                                }
                                moved = true;
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        int finalDeltaX = (int) (event.getRawX() - pressRawX); // 计算最终相对于稳定点的移动量
                        int finalDeltaY = (int) (event.getRawY() - pressRawY);
                        // Clicks only when the release is within 10 px of the press on both axes.
                        // Example: press at 200, release at 208 clicks, release at 211 does not.
                        if (Math.abs(finalDeltaX) < 10 && Math.abs(finalDeltaY) < 10 && !moved) {
                            v.performClick();
                        }
                        break;

                    default:
                        return false;
                }
                // DOWN, MOVE and UP are consumed so this listener owns the whole gesture. Every
                // other action returns false.
                return true;
            }
        });
    }
    
    public boolean isMovedBeyondSlop(float startX, float currentX, float startY, float currentY) {
        float touchSlop = getTouchSlop();
        // Inclusive: a distance of exactly one slop counts as moved.
        return Math.abs(startX - currentX ) >= touchSlop || Math.abs(startY - currentY) >= touchSlop;
    }

    // 1dp 对应的像素值
    public float getTouchSlop() {
        // Uses system display metrics. Example: at density 2.75, one dp is 2.75 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1,
                Resources.getSystem().getDisplayMetrics()
        );
    }

    public static float getDragRawY(DragHelper dragHelper) {
        return dragHelper.dragRawY;
    }

    public static float setDownRawX(DragHelper dragHelper, float rawX) {
        dragHelper.downRawX = rawX;
        return rawX;
    }

    public static float setPressRawY(DragHelper dragHelper, float rawY) {
        dragHelper.pressRawY = rawY;
        return rawY;
    }

    public static float getDragRawX(DragHelper dragHelper) {
        return dragHelper.dragRawX;
    }

    public static float getLastRawX(DragHelper dragHelper) {
        return dragHelper.lastRawX;
    }

    public static float setPressRawX(DragHelper dragHelper, float rawX) {
        dragHelper.pressRawX = rawX;
        return rawX;
    }

    public static float setDragRawX(DragHelper dragHelper, float rawX) {
        dragHelper.dragRawX = rawX;
        return rawX;
    }

    public static float getDownRawX(DragHelper dragHelper) {
        return dragHelper.downRawX;
    }

    public static boolean setDragging(DragHelper dragHelper, boolean drag) {
        dragHelper.dragging = drag;
        return drag;
    }

    public static float setDownRawY(DragHelper dragHelper, float rawY) {
        dragHelper.downRawY = rawY;
        return rawY;
    }

    public static float setDragRawY(DragHelper dragHelper, float rawY) {
        dragHelper.dragRawY = rawY;
        return rawY;
    }

    public static float getLastRawY(DragHelper dragHelper) {
        return dragHelper.lastRawY;
    }

    public void moveWindow(View view, WindowManager mWindowManager, WindowManager.LayoutParams mLayoutParams, int x, int y) {
        // Skips the update when gravity is already START|TOP and the position is unchanged.
        // Otherwise gravity is forced to START|TOP so x and y count from the top-left.
        if (mLayoutParams.gravity == (Gravity.START | Gravity.TOP) &&
                mLayoutParams.x == x && mLayoutParams.y == y)
            return;
        mLayoutParams.x = x;
        mLayoutParams.y = y;
        mLayoutParams.gravity = Gravity.START | Gravity.TOP;
        try {
            mWindowManager.updateViewLayout(view, mLayoutParams);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    public static boolean isDragging(DragHelper dragHelper) {
        return dragHelper.dragging;
    }


}
