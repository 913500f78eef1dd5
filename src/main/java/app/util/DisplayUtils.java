/*
 * Converts dp and sp sizes to pixels and reads the screen size, status bar height and dimension
 * resources. Methods that take a Context or Activity use that object's resources and window.
 * dpToPxGlobal and getDimenPixelSize instead read the application context from BaseApplication.
 * Callers reach the instance methods through the INSTANCE singleton, while dpToPxGlobal is also
 * exposed as a Java static.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import kotlin.jvm.internal.Intrinsics;

import com.torvenix.pellanix.basecommons.base.BaseApplication;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class DisplayUtils {
    @NotNull
    public static final DisplayUtils INSTANCE = new DisplayUtils();


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public final int dpToPx(@NotNull Context context, float dp) {
        Intrinsics.checkNotNullParameter(context, "paramContext");
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel; 10 dp at
        // density 2.75 is 27.5 + 0.5 = 28.0, which becomes 28.
        return (int) (dp * scale + 0.5f);
    }

    public final float dpToPxFloat(@NotNull Context context, float dp) {
        Intrinsics.checkNotNullParameter(context, "paramContext");
        float scale = context.getResources().getDisplayMetrics().density;
        // The same +0.5 offset is added, but with no cast nothing is truncated, so 10 dp at
        // density 2.0 returns 20.5.
        return (dp * scale + 0.5f);
    }


    /**
     * @Description: 将sp值转换为px值，保证文字大小不变
     */
    public final int spToPx(@NotNull Context context, float sp) {
        Intrinsics.checkNotNullParameter(context, "paramContext");
        // scaledDensity includes the user's font-size setting; at density 2 with font scale 1.3,
        // 14 sp gives 36.4 + 0.5 = 36.9, which truncates to 36.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }

    /**
     * 获取当前屏幕的宽度(像素)
     */
    public final int getScreenWidth(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "context");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills a fresh DisplayMetrics from the activity's default display, so the result follows
        // that window's display rather than the application resources.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * 按应用的屏幕密度将 dp 转成为 px(像素)
     */
    @JvmStatic
    public static final int dpToPxGlobal(float dp) {
        // Uses the application context's density, so it needs no Context argument but cannot
        // reflect per-activity resource overrides.
        float scale = BaseApplication.Companion.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5F);
    }

    /**
     * 获取当前屏幕的高度(像素)
     */
    public final int getScreenHeight(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "context");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * 获取状态栏高度
     */
    public final int getStatusBarHeight(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "paramContext");
        int statusHeight = 0;
        // Looks up the platform dimension by name in the "android" package; getIdentifier returns
        // 0 when no such resource exists, so the height then stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public final int dpToPxValue(@NotNull Context context, float dp) {
        Intrinsics.checkNotNullParameter(context, "paramContext");
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public final int getDimenPixelSize(int dimenResId) {
        // getDimensionPixelSize throws Resources.NotFoundException for an id that does not exist.
        return BaseApplication.Companion.getAppContext().getResources().getDimensionPixelSize(dimenResId);
    }
}
