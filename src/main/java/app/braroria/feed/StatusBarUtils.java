/*
 * Sets the status bar's color, translucency and icon shade, and helps layouts make room for the
 * bar. setColor and setTranslucent skip full-screen windows and pre-Lollipop devices, set the
 * window flags, then call applyColorCompat. That method tries the MIUI and then the Meizu
 * dark-icon hooks by reflection, then the Marshmallow light-status-bar flag, and otherwise falls
 * back to black. The static translucent and colored flags are shared by all callers and are only
 * ever set to true here.
 */
package app.braroria.feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * Becomes true after either setColor or setTranslucent runs on Lollipop or later, whichever
     * window flag they chose.
     */
    public static boolean translucent;
    //黑色/白色状态栏图标
    public static boolean colored;

    /**
     * 设置颜色
     */
    public static void setColor(final Activity activity, int color, boolean lightStatusBar) {
        // A full-screen window returns before any flag changes, leaving translucent and colored as
        // they were.
        if (isFullScreen(activity)) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Clearing the translucent flag while drawing system bar backgrounds lets
            // setStatusBarColor paint the bar.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            translucent = true;
            applyColorCompat(activity, color, lightStatusBar);
        }
    }
    /**
     * 设置透明效果
     */
    public static void setTranslucent(final Activity activity, boolean lightStatusBar) {
        if (isFullScreen(activity)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            translucent = true;
            applyColorCompat(activity, Color.TRANSPARENT, lightStatusBar);
        }
    }

    /**
     * 设置魅族手机黑色状态栏图标时使用
     */
    public static boolean setMeizuDarkIcon(Activity activity, boolean lightStatusBar) {
        Window window = activity.getWindow();
        if(window == null){
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Both fields are looked up by name; where they don't exist the lookup throws and the
            // method returns false, letting applyColorCompat try the next option.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuField.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int val = meizuField.getInt(lp);
            // The bit is set for dark icons and cleared otherwise, leaving the other meizuFlags
            // bits as they were.
            if(lightStatusBar){
                val |= bit;
            }else{
                val &= ~bit;
            }
            meizuField.setInt(lp, val);
            window.setAttributes(lp);
            return true;
        }catch (Exception e){
            return false;
        }
    }

    /**
     * 设置小米手机
     */
    public static boolean setMiuiDarkIcon(Activity activity, boolean lightStatusBar) {
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        Class<? extends Window> clazz = window.getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (lightStatusBar) {
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * @return is statusbar is translucent
     */
    public static boolean isTranslucent() {
        return translucent;
    }

    /**
     *
     * @return if the statuebar color is colored.
     */
    public static boolean isColored() {
        return colored;
    }

    /**
     * should call out the FitSystemWindow(true) of root view;
     */
    public static void setFitWindows(Activity activity) {
        // Call after setContentView: child 0 of the content frame must exist, or this throws a
        // NullPointerException.
        ViewGroup contentView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.setFitsSystemWindows(true);
        contentView.setClipToPadding(true);
    }

    /**
     * create a status bar layout and manual add it to your layout
     */
    public static View createStatusBarView(Activity activity, int color) {
        View statusBarView = new View(activity);
        // The height comes from getStatusBarHeight, so the view matches the system bar; the caller
        // still has to add it to a layout.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setBackgroundColor(color);
        return statusBarView;
    }

    /**
     * set status bar color
     */
    public static void applyColorCompat(Activity activity, int color, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            int statusbarColor = color;
            // Order matters here. A device where the MIUI hook succeeds also gets the Marshmallow
            // flag, and a Meizu device gets only its own flag. A device with neither hook below
            // Marshmallow gets a black bar whatever color was asked for, with colored left false.
            // For example, white on an Android 5.1 device without either hook ends up black.
            if (setMiuiDarkIcon(activity, lightStatusBar)) {
                colored = true;
                setDarkIcons(activity, lightStatusBar);
            } else if (setMeizuDarkIcon(activity, lightStatusBar)) {
                colored = true;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                colored = true;
                setDarkIcons(activity, lightStatusBar);
            } else {
                statusbarColor = activity.getResources().getColor(android.R.color.black);
            }
            activity.getWindow().setStatusBarColor(statusbarColor);
        }
    }
    /**
     * 设置沉浸下mode whether the icons of StatuBar is dark.
     */
    public static void setDarkIcons(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Writing this value replaces every other system UI visibility flag on the decor view,
            // not only the light status bar bit.
            activity.getWindow().getDecorView().setSystemUiVisibility(dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Stays -1 when the framework dimension is not found.
        int result = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * check whether the window is fullscreen
     */
    public static boolean isFullScreen(Activity activity) {
        WindowManager.LayoutParams win = activity.getWindow().getAttributes();
        // True only when all bits of FLAG_FULLSCREEN are set in the window flags.
        return (win.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * use padding to add height
     */
    public static void addStatusBarPadding(Context context, View view) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Adds to the current top padding, so calling this twice adds the height twice.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context), view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
