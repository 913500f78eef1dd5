package com.melvoto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What a user sees of the trading screens: the views of a window that show on it, found by their words. */
public final class ShownViews {

    private ShownViews() {
    }

    /** The view under root that shows text (as its text, or as its hint while empty) on the screen; fails when none does. */
    public static TextView shown(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView found = find(root, text);
        if (found == null) throw new AssertionError("nothing on the screen shows \"" + text + "\"");
        return found;
    }

    /** Taps the view as a user can: it shows on the screen, and the tap goes to it or to the row that holds it. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!onScreen(view)) throw new AssertionError("not on the screen: " + view);
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view under root that shows text. */
    public static void tap(View root, String text) {
        tap(shown(root, text));
    }

    /** The texts under root that are shown on the screen with no word, neither text nor hint. */
    public static java.util.List<String> emptyRows(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<String> empty = new java.util.ArrayList<>();
        collectEmpty(root, empty);
        return empty;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && onScreen(view)) {
            TextView t = (TextView) view;
            CharSequence words = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (words != null && text.contentEquals(words)) return t;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collectEmpty(View view, java.util.List<String> empty) {
        if (view instanceof TextView && onScreen(view) && ((TextView) view).getText().length() == 0
                && (((TextView) view).getHint() == null || ((TextView) view).getHint().length() == 0)) {
            empty.add(view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectEmpty(((ViewGroup) view).getChildAt(i), empty);
        }
    }

    /** Shown with a size, in parents that have one (a scrolled-away view counts: a user scrolls to it). */
    private static boolean onScreen(View view) {
        if (!view.isShown()) return false;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getWidth() == 0 || v.getHeight() == 0) return false;
        }
        return true;
    }
}
