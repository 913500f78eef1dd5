/*
 * Generated view binding that fills the activity's three view fields from a source view after the
 * base class binding has run. unbind clears them again before delegating to the base class.
 */
package com.fennonor.home.mvp.ui.activity.adv;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

public class ShaheTencentActivity_ViewBinding extends BaseAdvActivity_ViewBinding {
  private ShaheTencentActivity target;

  @UiThread
  public ShaheTencentActivity_ViewBinding(ShaheTencentActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaheTencentActivity_ViewBinding(ShaheTencentActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name appears in that error message.
    target.container = Utils.findRequiredViewAsType(source, R.id.advPraent, "field 'container'", RelativeLayout.class);
    target.skipView = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipView'", TextView.class);
    target.splashHolder = Utils.findRequiredViewAsType(source, R.id.splash_holder, "field 'splashHolder'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShaheTencentActivity target = this.target;
    // A second unbind call throws, because the target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.skipView = null;
    target.splashHolder = null;

    // This class's fields are cleared before the base class clears its own.
    super.unbind();
  }
}
