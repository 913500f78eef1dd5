/*
 * Finds the four views of a ShareAppDialog by id, assigns them to its fields, and sets them to
 * null again on unbind. Only the close view is looked up as a plain View; the other three lookups
 * also check the view type.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

public class ShareAppDialog_ViewBinding implements Unbinder {
  private ShareAppDialog target;

  @UiThread
  public ShareAppDialog_ViewBinding(ShareAppDialog target) {
    // The window's decor view is the search root, so the share layout must already be set as
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareAppDialog_ViewBinding(ShareAppDialog target, View source) {
    this.target = target;

    target.dialogClose = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialogClose'");
    target.llSaveDraft = Utils.findRequiredViewAsType(source, R.id.ll_save_draft, "field 'llSaveDraft'", LinearLayout.class);
    target.tvNotPreserved = Utils.findRequiredViewAsType(source, R.id.tv_not_preserved, "field 'tvNotPreserved'", TextView.class);
    // tvCancel's id comes from a different R class than the other lookups.
    target.tvCancel = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAppDialog target = this.target;
    // The first call drops the target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogClose = null;
    target.llSaveDraft = null;
    target.tvNotPreserved = null;
    target.tvCancel = null;
  }
}
