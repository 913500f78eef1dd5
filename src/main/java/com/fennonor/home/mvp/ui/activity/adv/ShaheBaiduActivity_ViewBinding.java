/*
 * Binds the required advPraent container into the adsBaidu field of ShaheBaiduActivity after the
 * base binding, and clears it on unbind.
 */
package com.fennonor.home.mvp.ui.activity.adv;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

public class ShaheBaiduActivity_ViewBinding extends BaseAdvActivity_ViewBinding {
  private ShaheBaiduActivity target;

  @UiThread
  public ShaheBaiduActivity_ViewBinding(ShaheBaiduActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaheBaiduActivity_ViewBinding(ShaheBaiduActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required: binding throws if the layout has no advPraent or if it is not a RelativeLayout.
    target.adsBaidu = Utils.findRequiredViewAsType(source, R.id.advPraent, "field 'adsBaidu'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShaheBaiduActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared before the base unbind; a second unbind throws at the target check.
    target.adsBaidu = null;

    super.unbind();
  }
}
