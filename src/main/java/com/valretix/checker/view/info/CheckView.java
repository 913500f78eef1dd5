/*
 * Wraps one TextView meant to show a package check result, with chained setters for text color,
 * size and layout. The two public checkPackage overloads, one taking a String and one a
 * JSONObject, both forward to a single private method with the arguments in reversed order. That
 * method accepts either type as an Object.
 */
package com.valretix.checker.view.info;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretix.commom.utils.PackageChecker;

import org.json.JSONObject;

public class CheckView {
    public TextView textView;
    /**
     * Starts as an empty string; updateUI clears the view and then appends this text when it is
     * not null.
     */
    public String checkResult = "";

    public CheckView(Context context) {
        textView = new TextView(context);
    }

    public View getView() {
        return textView;
    }

    public CheckView setTextColor(int color) {
        textView.setTextColor(color);
        return this;
    }

    public CheckView setTextSize(float size) {
        textView.setTextSize(size);
        return this;
    }

    /**
     * A null params argument leaves the current layout params in place and still returns this for
     * chaining.
     */
    public CheckView setLayoutParams(ViewGroup.LayoutParams params) {
        if(params == null) {
            return this;
        }
        textView.setLayoutParams(params);
        return this;
    }

    private void updateUI() {
        textView.setText("");
        if(checkResult != null) {
            textView.append(checkResult);
        }
    }

    /**
     * Swapping the argument order lets this call reach the private Object overload instead of
     * calling itself.
     */
    public void checkPackage(Context context, String packageInfo) {
        checkPackage(packageInfo, context);
    }

    public void checkPackage(Context context, JSONObject packageInfo) {
        checkPackage(packageInfo, context);
    }

    private void checkPackage(final Object packageInfo, final Context context) {
        new PackageChecker();
    }
}
