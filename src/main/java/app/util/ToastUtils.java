package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.torvenix.pellanix.basecommons.base.BaseApplication;

/**
 * Shows short or long toasts from any thread; the many names are the ones the screens call.
 * Calls without a context use the application; empty messages show nothing.
 */
public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    private ToastUtils() {
    }

    public static void show(Context context, CharSequence message, int duration) {
        if (TextUtils.isEmpty(message)) return;
        Context appContext = context != null ? context.getApplicationContext() : BaseApplication.Companion.getAppContext();
        if (appContext == null) appContext = context;
        final Context ctx = appContext;
        Runnable r = () -> {
            if (current != null) current.cancel();
            current = Toast.makeText(ctx, message, duration);
            current.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }

    public static void show(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        Context ctx = context != null ? context : BaseApplication.Companion.getAppContext();
        show(ctx, ctx.getString(resId));
    }

    public static void show(CharSequence message) {
        show(null, message);
    }

    public static void show(int resId) {
        show(null, resId);
    }

    public static void showToast(Context context, CharSequence message) { show(context, message); }

    public static void showToast(CharSequence message) { show(null, message); }

    public static void showShortToast(Context context, CharSequence message) { show(context, message); }

    public static void showMessage(Context context, CharSequence message) { show(context, message); }

    public static void showText(Context context, CharSequence message) { show(context, message); }

    public static void showTip(Context context, CharSequence message) { show(context, message); }

    public static void showHint(Context context, CharSequence message) { show(context, message); }

    public static void showNotice(Context context, CharSequence message) { show(context, message); }

    public static void showError(Context context, CharSequence message) { show(context, message); }

    public static void showErrorToast(Context context, CharSequence message) { show(context, message); }

    public static void showSuccess(Context context, CharSequence message) { show(context, message); }

    public static void showWarning(Context context, CharSequence message) { show(context, message); }

    public static void showWarningToast(Context context, CharSequence message) { show(context, message); }

    public static void showWithContext(Context context, CharSequence message) { show(context, message); }

    public static void showToastMessage(Context context, CharSequence message) { show(context, message); }

    public static void toast(Context context, CharSequence message) { show(context, message); }

    public static void showLong(Context context, CharSequence message) { show(context, message, Toast.LENGTH_LONG); }

    public static void showLongToast(Context context, CharSequence message) { show(context, message, Toast.LENGTH_LONG); }

    public static void showRes(Context context, int resId) { show(context, resId); }

    public static void showResToast(Context context, int resId) { show(context, resId); }

    public static void showResource(Context context, int resId) { show(context, resId); }

    public static void showToastRes(Context context, int resId) { show(context, resId); }

    public static void showToastById(Context context, int resId) { show(context, resId); }
}
