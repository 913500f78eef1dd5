/*
 * Butter Knife binding for DisclaimerActivity: the constructor finds the action bar, WebView and
 * offline layout under a root view and assigns them to the activity's fields, and unbind nulls all
 * three. Each lookup is required, so a missing id or wrong view type throws during binding.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;
import com.tencent.smtt.sdk.WebView;

public class DisclaimerActivity_ViewBinding implements Unbinder {
  private DisclaimerActivity target;

  @UiThread
  public DisclaimerActivity_ViewBinding(DisclaimerActivity target) {
    // Uses the window's decor view as the root, which requires the activity's content view to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisclaimerActivity_ViewBinding(DisclaimerActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_forum_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_wv_activity_forum_webview, "field 'mWebView'", WebView.class);
    target.offline = Utils.findRequiredViewAsType(source, R.id.activity_user_offline, "field 'offline'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisclaimerActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind is caught and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.mWebView = null;
    target.offline = null;
  }
}
