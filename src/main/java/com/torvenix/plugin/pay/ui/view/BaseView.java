/*
 * Loading-indicator and error-message callbacks that screen views such as JokePayView implement.
 */
package com.torvenix.plugin.pay.ui.view;

public interface BaseView {
    public void showLoading();
        /**
         * 隐藏相应的界面元素，例如隐藏progressBar
         */ public void hideLoading();

    public void showError(String msg);
}
