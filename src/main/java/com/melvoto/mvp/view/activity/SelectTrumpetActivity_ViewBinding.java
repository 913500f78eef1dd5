/*
 * Binds SelectTrumpetActivity's six annotated view fields to the views with the matching ids, and
 * nulls them in unbind. The constructor searches a source view, which by default is the window's
 * decor view, and assigns each field.
 */
package com.melvoto.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoto.R;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;

public class SelectTrumpetActivity_ViewBinding implements Unbinder {
  private SelectTrumpetActivity target;

  @UiThread
  public SelectTrumpetActivity_ViewBinding(SelectTrumpetActivity target) {
    // With no source given, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTrumpetActivity_ViewBinding(SelectTrumpetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field when the id is missing
    // or the view has another type.
    target.tvAddgmeHint = Utils.findRequiredViewAsType(source, R.id.tv_addgme_hint, "field 'tvAddgmeHint'", TextView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.linearDetailsView = Utils.findRequiredViewAsType(source, R.id.linear_details_view, "field 'linearDetailsView'", LinearLayout.class);
    target.tvTrumpetCount = Utils.findRequiredViewAsType(source, R.id.tv_trumpet_count, "field 'tvTrumpetCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.trumpet_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearSelectGame = Utils.findRequiredViewAsType(source, R.id.linear_select_game, "field 'linearSelectGame'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTrumpetActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding stops holding
    // the activity.
    this.target = null;

    target.tvAddgmeHint = null;
    target.actionBar = null;
    target.linearDetailsView = null;
    target.tvTrumpetCount = null;
    target.recyclerView = null;
    target.linearSelectGame = null;
  }
}
