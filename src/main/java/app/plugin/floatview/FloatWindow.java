package app.plugin.floatview;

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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Places the shared FloatMenuView through WindowManager. attached records whether the view is
 * currently added.
 */
public class FloatWindow {
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public Context context;
    public boolean attached;
    public FloatMenuView menuView;
    public ImageView icon = null;
    public int screenWidth;
    public int screenHeight;
    public Handler handler = new Handler(Looper.getMainLooper());

    public FloatWindow(Activity activity) {
        // The cast selects the Context constructor.
        this((Context) activity);
    }

    public static FloatMenuView getMenuViewOf(FloatWindow floatWindow) {
        return floatWindow.menuView;
    }

    public View getMenuView() {
        return menuView;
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

    /**
     * Detaches while windowManager is still set, and only then drops the references.
     */
    public void release() {
        if (isAttached()) {
            detach();
        }
        context = null;
        menuView = null;
        windowManager = null;
        layoutParams = null;
        icon = null;
    }

    /**
     * If already attached, only re-applies layoutParams. A finishing or destroyed Activity is
     * skipped because its window can no longer take new views.
     */
    public void attach() {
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
            // The menu view is one per process and may still be in another window. addView rejects
            // a view that already has a parent, so it is removed first.
            if (menuView.getParent() != null) {
                windowManager.removeViewImmediate(menuView);
            }
            windowManager.addView(menuView, layoutParams);
            attached = true;
        } catch (NullPointerException | IllegalStateException | IllegalArgumentException | WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public void updateLayout() {
        if (!isAttached()) {
            return;
        }
        windowManager.updateViewLayout(menuView, layoutParams);
    }

    private void animateToEdge() {
        Log.w("dev", "floatXAnim_1");

        if (menuView == null) return;
        Log.w("dev", "floatXAnim_2");
        if (icon == null) return;
        Log.w("dev", "floatXAnim_3");
        if (menuView.expanded) return;
        Log.w("dev", "floatXAnim_4");

        int start = 0;
        // In the left half, the view slides left by half the icon width; otherwise it slides
        // right. Only translationX moves, and layoutParams stay as they are. Example: screen 1080
        // and icon 110 give a threshold of 485.
        int end = getLayoutParams().x < (screenWidth / 2 - icon.getLayoutParams().width/2)
                ? -(icon.getWidth())/2 : (icon.getWidth())/2;



        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(800); // Duration of the animation in milliseconds
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                Log.w("dev", "floatXAnim_5");
                if (FloatWindow.getMenuViewOf(FloatWindow.this) != null) {
                    Log.w("dev", "floatXAnim_6");
                }
                FloatWindow.getMenuViewOf(FloatWindow.this).setTranslationX(value);
            }
        });
        animator.start();
    }

    private void snapToEdge() {
        if (layoutParams == null) return;
        // Example: screenWidth 1080, x 700 and measured width 110 give x = 1080 - 55 = 1025.
        // Without an icon the offset is 10 px.
        if (layoutParams.x > screenWidth / 2) {
            int offset = 10;
            if (icon != null) {
                offset = icon.getMeasuredWidth() / 2;
            }
            layoutParams.x = screenWidth - offset;
        } else {
            layoutParams.x = 0;
        }
        updateLayout();
    }

    public FloatWindow(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.packageName = context.getPackageName();
        // Together with FLAG_NOT_TOUCH_MODAL, touches outside the menu and key input reach the
        // activity underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.flags = layoutParams.flags | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;


        // For a fullscreen activity the flags are rebuilt to add FLAG_FULLSCREEN and
        // FLAG_LAYOUT_IN_SCREEN.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            //判断是否全屏
            if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            }
        }
        // START|TOP makes x and y offsets from the top-left corner, which snapToEdge and
        // DragHelper.moveWindow rely on.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Starts one fifth of the way down. Example: a 2400 px screen gives y = 480.
        layoutParams.y = screenHeight / 5;

        // getInstance keeps the first context it was given, so every window shares this one view.
        menuView = FloatMenuView.getInstance(context);
        icon = menuView.toggleButton;

        if (null != menuView) {
            new DragHelper().setupWindowDrag(menuView, windowManager,layoutParams, new DragHelper.DragCallback() {
                @Override
                public void onViewTap(View view) {
                }
                @Override
                public void onTouchEvent(MotionEvent event) {
                }
            });
        }
        // Field initialisers run before the constructor body, so hideTask is already set here. Its
        // run does nothing.
        handler.postDelayed(hideTask, 3000);
    }

    public Runnable hideTask = new Runnable() {
        @Override
        public void run() {
        }
    };



    /**
     * attached is cleared even if removal throws, so a later attach tries addView again.
     */
    public void detach() {
        if (!attached) {
            return;
        }
        try {
            windowManager.removeViewImmediate(menuView);
        } catch (NullPointerException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
        } finally {
            attached = false;
        }
    }


}
