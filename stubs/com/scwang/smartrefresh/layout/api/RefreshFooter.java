// Stand-in for SmartRefreshLayout 1.x's RefreshFooter (com.scwang.smartrefresh.layout), which no
// registry serves: a view shown below the content while it is pulled up to load more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshFooter {
    View getView();

    SpinnerStyle getSpinnerStyle();

    /** Told when the layout starts loading (true) and when it ends (false). */
    void onLoading(boolean loading);
}
