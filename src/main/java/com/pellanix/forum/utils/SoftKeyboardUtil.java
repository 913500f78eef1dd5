/*
 * Shows, hides and toggles the soft keyboard through InputMethodManager, fetched each time from
 * the given activity, context or view; every method returns quietly when the manager is
 * unavailable. Hiding needs a window token, which is taken from the focused view or from the views
 * passed in.
 */
package com.pellanix.forum.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class SoftKeyboardUtil {
    /**
     * 隐藏软键盘(可用于Activity，Fragment)
     */
    public static void hideSoftKeyboard(Activity activity) {
        // Without a focused view there is no window token to hide from, so nothing is done.
        View view = activity.getCurrentFocus();
        if (view == null){
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Hides the keyboard for each view's window. HIDE_NOT_ALWAYS leaves open a keyboard that was
     * shown with SHOW_FORCED.
     */
    public static void hideSoftKeyboard(Context context,List<View> viewList){
        if (viewList == null){
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View view : viewList){
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /*
    InputMethodManager.SHOW_FORCED 表示强制显示。
    SHOW_IMPLICIT则表示非强制显示，隐式显示。
    HIDE_IMPLICIT_ONLY则表示只有用户没有主动要求显示软键盘的情况下才隐藏键盘。
    HIDE_NOT_ALWAYS表示非强制隐藏键盘。
    */

    public static void showKeyboard(View view){
        InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null){
            return;
        }
        // showSoftInput acts on the focused view, so focus is requested first.
        view.requestFocus();
        imm.showSoftInput(view, 0);
    }

    public static void hideKeyboard(View view){
        InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null){
            return;
        }
        // Flags of 0, unlike HIDE_NOT_ALWAYS, hide even a force-shown keyboard.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void toggleSoftInput(View view){
        InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null){
            return;
        }
        // The view only supplies the context; the toggle is not tied to it.
        imm.toggleSoftInput(0, 0);
    }
}
