package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar of a screen: its colour, whether the screen draws under it, and dark or light
 * icons. Calls with a context that is not an activity change nothing.
 */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    private static Window window(Context context) {
        return context instanceof Activity ? ((Activity) context).getWindow() : null;
    }

    /** Colours the status bar; darkened by alpha (0 none, 255 black). */
    public static void setColor(Context context, int color, int alpha) {
        Window window = window(context);
        if (window == null) return;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int keep = 255 - Math.max(0, Math.min(255, alpha));
        window.setStatusBarColor(Color.argb(Color.alpha(color), Color.red(color) * keep / 255,
                Color.green(color) * keep / 255, Color.blue(color) * keep / 255));
    }

    public static void setStatusBar(Context context, int color, int alpha) { setColor(context, color, alpha); }

    public static void setStatusBarColor(Context context, int color, int alpha) { setColor(context, color, alpha); }

    public static void setStatusBarColor(Context context, int alpha, int red, int green, int blue) {
        setColor(context, Color.argb(alpha, red, green, blue), 0);
    }

    /** Lets the screen draw under a transparent status bar. */
    public static void setTransparentStatusBar(Context context) {
        Window window = window(context);
        if (window == null) return;
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTranslucent(Context context) { setTransparentStatusBar(context); }

    public static void setTranslucentStatus(Context context) { setTransparentStatusBar(context); }

    public static void translucentStatusBar(Context context) { setTransparentStatusBar(context); }

    public static void applyImmersive(Context context) { setTransparentStatusBar(context); }

    /** Dark status bar icons (for a light bar) when darkIcons is true, light icons otherwise. */
    public static void setStatusBarTextMode(Context context, boolean darkIcons) {
        Window window = window(context);
        if (window == null) return;
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setLightMode(Context context, boolean darkIcons) { setStatusBarTextMode(context, darkIcons); }

    public static void setDarkMode(Context context, boolean darkIcons) { setStatusBarTextMode(context, darkIcons); }

    public static void setStatusBarDarkMode(Context context, boolean darkIcons) { setStatusBarTextMode(context, darkIcons); }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getHeight(Context context) { return getStatusBarHeight(context); }
}
