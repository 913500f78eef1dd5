package com.pellanix.forum.ui.view.base;

/**
 * Loading and error callbacks shared by forum views.
 */
public interface BaseView {
    //displays progress bar while retrieving data or any other processing
    void showLoading(String loadMsg);

    //hides progress bar
    void hideLoading();

    //shows error message while retrieving data or any other processing
    void showError(String errorMsg);

}
