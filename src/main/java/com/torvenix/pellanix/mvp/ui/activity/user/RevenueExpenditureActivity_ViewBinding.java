/*
 * Assigns RevenueExpenditureActivity's action bar, refresh layout and list fields from its layout,
 * and fails fast if a view is missing or has the wrong type. No click listeners are set here, so
 * unbind only has to clear the target and null the three fields; calling it twice throws.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * describe： 我 -- 吧豆 -- 收支明细页面
 */
public class RevenueExpenditureActivity_ViewBinding implements Unbinder {
  private RevenueExpenditureActivity target;

  @UiThread
  public RevenueExpenditureActivity_ViewBinding(RevenueExpenditureActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevenueExpenditureActivity_ViewBinding(RevenueExpenditureActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevenueExpenditureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
