/*
 * Static helpers that ask the system InputMethodManager to show, hide or toggle the soft keyboard
 * for an activity, a single view or a list of views. Each method looks the service up through a
 * Context and does nothing when the lookup returns null.
 */
package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class KeyboardUtils2 {


    /**
     * 隐藏键盘，通过InputMethodManager
     */
    public static void hideKeyboard(Activity activity) {
        // The window token comes from the focused view, so with no focus the method does nothing.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 显示键盘，通过InputMethodManager
     */
    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first, because the input method shows itself for the focused
            // view.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 切换键盘，通过InputMethodManager
     */
    public static void toggleKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Switches the keyboard's shown state without tying it to a window; the view only
            // supplies the Context.
            imm.toggleSoftInput(0, 0);
        }
    }

    /**
     * A null list is a no-op. Each view's own window token is used, so views in different windows
     * are each asked to hide.
     */
    public static void hideKeyboardForViews(Context context, List<View> views) {
        if (views == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View view : views) {
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * 强制隐藏键盘
     */
    public static void hideKeyboardFromView(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard even if it was shown forced, unlike the HIDE_NOT_ALWAYS
            // calls above.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
