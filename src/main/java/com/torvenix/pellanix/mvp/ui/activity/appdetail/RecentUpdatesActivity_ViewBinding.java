/*
 * Finds the action bar and the update RecyclerView of RecentUpdatesActivity by id in a root view,
 * by default the activity's decor view, and assigns them to its fields. Unbind nulls both fields.
 * Because target is cleared first, any later unbind throws.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;

public class RecentUpdatesActivity_ViewBinding implements Unbinder {
  private RecentUpdatesActivity target;

  @UiThread
  public RecentUpdatesActivity_ViewBinding(RecentUpdatesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentUpdatesActivity_ViewBinding(RecentUpdatesActivity target, View source) {
    this.target = target;

    // Either view missing or of another type fails here, with the field name in the error.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.bm_actionBar_title, "field 'actionBar'", SyvimexActionBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.update_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentUpdatesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.recyclerView = null;
  }
}
