/*
 * Puts a SuspensionView in a floating window at the left edge of the screen, a fifth of the way
 * down, and lets the user drag it up and down. The constructor prepares the layout parameters and
 * binds DragHelper.bindWindowDrag to those same parameters, so a drag writes y into them and calls
 * updateViewLayout directly. attach adds the view, updateLayout pushes the parameters again, and
 * release detaches and drops every reference. FloatLifecycleCallback makes a fresh window on each
 * resume. snapToEdge and animateToEdge reposition the panel horizontally against the screen width
 * read at construction.
 */
package app.floatwindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class SuspensionWindow {

    public Context context;
    public WindowManager windowManager;

    public android.view.WindowManager.LayoutParams layoutParams;

    public SuspensionView suspensionView;
    /**
     * Copied from the view once in the constructor; release clears it.
     */
    public ImageView iconView = null;


    public boolean attached;

    public int screenWidth;
    public int screenHeight;
    public Handler handler;

    public SuspensionWindow(Activity activity) {
        this((Context) activity);
    }

    /**
     * Posted on the main-looper handler 3000 ms after construction.
     */
    public Runnable hideTask = new Runnable() {
        @Override
        public void run() {

        }
    };

    public SuspensionWindow(Context context) {
        handler = new Handler(Looper.getMainLooper());
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.packageName = context.getPackageName();
        // Not focusable and not touch-modal: the panel never takes key focus, and touches outside
        // it go to the activity beneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        if (context instanceof Activity) {
            if ((((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            }
        }
        // DragHelper.moveWindow writes the same gravity, so dragging keeps the same reference
        // corner.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Example: a 2400 px tall screen starts the panel at y 480.
        layoutParams.y = screenHeight / 5;

        // A new view per window rather than SuspensionView.getInstance, so each window's view is
        // built with that window's activity as context.
        suspensionView = new SuspensionView(context);
        iconView = suspensionView.iconView;

        if (suspensionView != null) {
            DragHelper helper = new DragHelper();
            // Both callbacks are empty, so the drag alone moves the window; bindWindowDrag's
            // listener becomes SuspensionView's stored touch listener.
            helper.bindWindowDrag(suspensionView, windowManager, layoutParams, new DragHelper.DragListener() {
                @Override
                public void onRawTouch(MotionEvent event) {
                }

                @Override
                public void onDragMoved(View view) {
                }
            });
        }
        handler.postDelayed(hideTask, 3000);
    }

    public View getSuspensionView() {
        return suspensionView;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public boolean isAttached() {
        return attached;
    }

    public void release() {
        if (isAttached()) {
            detach();
        }
        context = null;
        suspensionView = null;
        windowManager = null;
        layoutParams = null;
        iconView = null;
    }

    public void attach() {
        // A second attach only reapplies the layout parameters.
        if (attached) {
            updateLayout();
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        }
        try {
            // addView rejects a view that already has a parent, so any earlier attachment is
            // removed first.
            if (suspensionView.getParent() != null) {
                windowManager.removeViewImmediate(suspensionView);
            }
            windowManager.addView(suspensionView, layoutParams);
            attached = true;
        } catch (NullPointerException | IllegalStateException | IllegalArgumentException | WindowManager.BadTokenException exception) {
            exception.printStackTrace();
        }
    }

    public void detach() {
        if (!attached) {
            return;
        }
        try {
            windowManager.removeViewImmediate(suspensionView);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Reset even when removal fails, so attach can add the view again.
            attached = false;
        }
    }

    public void updateLayout() {
        if (!isAttached()) {
            return;
        }
        windowManager.updateViewLayout(suspensionView, layoutParams);
    }

    private void snapToEdge() {
        if (layoutParams == null) {
            return;
        }
        // Past the middle, x goes to the screen width minus half the icon's measured width, or
        // minus 10 without an icon; otherwise x goes to 0. Example: width 1080, x 600 and a 100 px
        // icon give x 1030.
        if (layoutParams.x > screenWidth / 2) {
            int w = 10;
            if (iconView != null) {
                w = iconView.getMeasuredWidth() / 2;
            }
            layoutParams.x = screenWidth - w;
        } else {
            layoutParams.x = 0;
        }
        updateLayout();
    }


    private void animateToEdge() {
        SuspensionView view = SuspensionWindow.this.suspensionView;
        if (view == null) {
            return;
        }
        if (iconView == null) {
            return;
        }
        // A pinned view stays where it is.
        if (view.pinned) {
            return;
        }

        int w = iconView.getLayoutParams().width;

        int floatX = getLayoutParams().x;

        // Left of the centre, shifted by half the icon's layout width, slides left; otherwise it
        // slides right, by half the icon's width. Example: icon width 100 and x 200 on a 1080 px
        // screen compares 200 with 490 and animates translationX from 0 to -50 over 800 ms.
        int moveTo = floatX < (screenWidth / 2 - w / 2) ? -iconView.getWidth() : iconView.getWidth();
        ValueAnimator animX = ValueAnimator.ofInt(0, moveTo / 2);

        animX.setDuration(800);
        animX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int x = (int) animation.getAnimatedValue();
                Log.w("lxy", "floatXAnim_5");
                if (SuspensionWindow.this.suspensionView != null) {
                    Log.w("lxy", "floatXAnim_6");
                }
                // Only the view's translation changes; layoutParams.x stays, so the window
                // position that the drag code uses is unchanged.
                SuspensionWindow.this.suspensionView.setTranslationX(x);
            }
        });
        animX.start();
    }
}
