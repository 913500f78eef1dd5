/*
 * Connects OfficialStandAloneActivity's action bar, refresh layout and recycler view fields to the
 * views with the matching ids, and sets them back to null on unbind. Each lookup fails at once if
 * the view is missing or is of another type.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.kwad.sdk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfficialStandAloneActivity_ViewBinding implements Unbinder {
  private OfficialStandAloneActivity target;

  @UiThread
  public OfficialStandAloneActivity_ViewBinding(OfficialStandAloneActivity target) {
    // Without an explicit root view, the ids are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialStandAloneActivity_ViewBinding(OfficialStandAloneActivity target, View source) {
    this.target = target;

    // Each field gets its view here, so these assignments must run before the activity uses the
    // fields.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mActionBar'", SyvimexActionBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialStandAloneActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
