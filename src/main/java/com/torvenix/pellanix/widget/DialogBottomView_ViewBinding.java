/*
 * ButterKnife binding for DialogBottomView. The constructor looks up the two button TextViews and
 * the divider by id in source and assigns them to the view's package-visible fields; unbind clears
 * them. A required lookup that finds no view, or a view of another type, raises an error naming
 * the field.
 */
package com.torvenix.pellanix.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.forum.R;

public class DialogBottomView_ViewBinding implements Unbinder {
  private DialogBottomView target;

  @UiThread
  public DialogBottomView_ViewBinding(DialogBottomView target) {
    this(target, target);
  }

  @UiThread
  public DialogBottomView_ViewBinding(DialogBottomView target, View source) {
    this.target = target;

    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.id_tv_view_dialogBottom_leftButton, "field 'leftBtn'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.id_tv_view_dialogBottom_rightButton, "field 'rightBtn'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");

  }

  @Override
  @CallSuper
  public void unbind() {
    DialogBottomView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.divider = null;

  }
}
