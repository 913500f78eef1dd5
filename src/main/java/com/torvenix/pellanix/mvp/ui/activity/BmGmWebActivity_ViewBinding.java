/*
 * Butter Knife binding for BmGmWebActivity: the constructor finds five views under a root view and
 * assigns them to the activity's package-visible fields, and unbind nulls them again. Every lookup
 * is required, so a missing id or a view of the wrong type throws while binding.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.help.R;
import com.tencent.smtt.sdk.WebView;

public class BmGmWebActivity_ViewBinding implements Unbinder {
  private BmGmWebActivity target;

  @UiThread
  public BmGmWebActivity_ViewBinding(BmGmWebActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BmGmWebActivity_ViewBinding(BmGmWebActivity target, View source) {
    this.target = target;

    // Each message names the target field, so a failed lookup reports which binding broke.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_forum_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_wv_activity_forum_webview, "field 'mWebView'", WebView.class);
    target.offline = Utils.findRequiredViewAsType(source, R.id.activity_user_offline, "field 'offline'", LinearLayout.class);
    target.loadlose = Utils.findRequiredViewAsType(source, R.id.activity_user_loadlose, "field 'loadlose'", LinearLayout.class);
    target.webViewLoading = Utils.findRequiredViewAsType(source, R.id.webView_loading, "field 'webViewLoading'", CommonProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BmGmWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields means a second unbind throws instead of running
    // silently.
    this.target = null;

    target.actionBar = null;
    target.mWebView = null;
    target.offline = null;
    target.loadlose = null;
    target.webViewLoading = null;
  }
}
