/*
 * Declares a one-method callback whose onFinish takes no arguments and returns nothing.
 */
package app.ui.callback;

/**
 * 简单的回调接口
 */

public interface SimpleCallback {
    public void onFinish();
}
