/*
 * Binds the container, skip label and placeholder image of ShaheValretixActivity as required views
 * after the base binding. unbind clears them before the base unbind.
 */
package com.fennonor.home.mvp.ui.activity.adv;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

public class ShaheValretixActivity_ViewBinding extends BaseAdvActivity_ViewBinding {
  private ShaheValretixActivity target;

  @UiThread
  public ShaheValretixActivity_ViewBinding(ShaheValretixActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaheValretixActivity_ViewBinding(ShaheValretixActivity target, View source) {
    super(target, source);

    this.target = target;

    // All three ids are required, and a missing one throws at bind time. The container must be
    // bound before the SDK can place an ad in it.
    target.container = Utils.findRequiredViewAsType(source, R.id.advPraent, "field 'container'", RelativeLayout.class);
    target.skipView = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipView'", TextView.class);
    target.splashHolder = Utils.findRequiredViewAsType(source, R.id.splash_holder, "field 'splashHolder'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShaheValretixActivity target = this.target;
    // The target check makes a second unbind throw before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.skipView = null;
    target.splashHolder = null;

    super.unbind();
  }
}
