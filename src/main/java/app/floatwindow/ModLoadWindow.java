/*
 * Hosts the shared ModLoadingView singleton in a small floating window near the lower right of the
 * screen. The constructor builds layout parameters from the activity's display and fullscreen
 * state. attach adds the view to the window manager, and updateLayout reapplies the parameters.
 * release detaches and drops every reference, after which the object is not reused;
 * FloatLifecycleCallback creates a new one on each resume.
 */
package app.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class ModLoadWindow {

    public Context context;
    public WindowManager windowManager;

    /**
     * Overwritten in the constructor with 120 dp converted to pixels.
     */
    public int bottomOffset = 120 * 2 + 20;

    public android.view.WindowManager.LayoutParams layoutParams;

    public ModLoadingView modLoadingView;


    public boolean attached;

    public int screenWidth;
    public int screenHeight;
    public Handler handler;

    public ModLoadWindow(Activity activity) {
        this((Context) activity);
    }

    public ModLoadWindow(Context context) {
        handler = new Handler(Looper.getMainLooper());
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        bottomOffset = (int) (120 * density);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.packageName = context.getPackageName();
        // Not focusable and not touch-modal, so key input stays with the activity and touches
        // outside the small window reach the app below.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        // Only a fullscreen activity makes the overlay fullscreen and laid out in screen
        // coordinates, so y is then measured from the very top of the screen.
        if (context instanceof Activity) {
            if ((((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            }
        }
        // With RIGHT gravity, x counts inward from the right edge, so the default x of 0 puts the
        // window flush right.
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;

        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Example: a 2400 px tall screen at density 3 gives bottomOffset 360 and y 2040 from the
        // top.
        layoutParams.y = screenHeight - bottomOffset;

        // getInstance keeps the view built with the first context; setDataView reloads the current
        // app's icon with this context once an app is set.
        modLoadingView = ModLoadingView.getInstance(context);
        modLoadingView.setDataView(context);
    }

    public View getModLoadingView() {
        return modLoadingView;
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
        modLoadingView = null;
        windowManager = null;
        layoutParams = null;
    }

    public void attach() {
        if (attached) {
            updateLayout();
            return;
        }


        // Adding to a finishing or destroyed activity's window fails, so attach returns and leaves
        // attached false.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        }
        try {
            // The view is a singleton that an earlier window may still hold, and addView rejects a
            // view that already has a parent.
            if (modLoadingView.getParent() != null) {
                windowManager.removeViewImmediate(modLoadingView);
            }
            windowManager.addView(modLoadingView, layoutParams);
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
            windowManager.removeViewImmediate(modLoadingView);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared even when removal throws, so the flag never claims a window that may be
            // gone.
            attached = false;
        }
    }

    public void updateLayout() {
        if (!isAttached()) {
            return;
        }
        windowManager.updateViewLayout(modLoadingView, layoutParams);
    }

}
