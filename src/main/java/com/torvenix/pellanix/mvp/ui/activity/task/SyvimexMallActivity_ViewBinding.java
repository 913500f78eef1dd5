/*
 * Connects a SyvimexMallActivity to its layout views and to the click handler of the no-network
 * retry button. The constructors resolve each id under the given root, or under the window's decor
 * view, and write the results into the activity's package-visible fields. The retry view is kept
 * so that unbind can detach its listener after nulling the fields. unbind works only once per
 * binding object.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.help.R;
import com.tencent.smtt.sdk.WebView;

public class SyvimexMallActivity_ViewBinding implements Unbinder {
    private SyvimexMallActivity target;

    /**
     * Holds the retry button so that unbind can remove its click listener.
     */
    private View view7f090536;

    @UiThread
    public SyvimexMallActivity_ViewBinding(SyvimexMallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SyvimexMallActivity_ViewBinding(final SyvimexMallActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_forum_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_wv_activity_forum_webview, "field 'mWebView'", WebView.class);
        target.offline = Utils.findRequiredViewAsType(source, R.id.activity_user_offline, "field 'offline'", LinearLayout.class);
        target.webViewLoading = Utils.findRequiredViewAsType(source, R.id.webView_loading, "field 'webViewLoading'", CommonProgressBar.class);
        target.loadlose = Utils.findRequiredViewAsType(source, R.id.activity_user_loadlose, "field 'loadlose'", LinearLayout.class);
        // Requires the no-network retry view from the forum resources. The message names onclick,
        // the method this view's click calls.
        view7f090536 = Utils.findRequiredView(source, com.torvenix.forum.R.id.id_tv_defaultPage_noConnectNetwork_reTry, "method 'onclick'");
        // The debouncing listener ignores further clicks that arrive before the first one has been
        // dispatched, so a double tap starts one retry, not two.
        view7f090536.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SyvimexMallActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.mWebView = null;
        target.offline = null;
        target.webViewLoading = null;
        target.loadlose = null;

        // Removing the listener drops the anonymous class, which captures the activity, so the
        // retry view no longer keeps it reachable.
        view7f090536.setOnClickListener(null);
        view7f090536 = null;
    }
}
