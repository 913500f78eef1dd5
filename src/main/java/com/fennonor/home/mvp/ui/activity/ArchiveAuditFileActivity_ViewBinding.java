/*
 * Binds the action bar, refresh layout and recycler view from the activity's layout into its
 * fields by id, failing when a required view is absent; unbind clears them again.
 */
package com.fennonor.home.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.basecommonres.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArchiveAuditFileActivity_ViewBinding implements Unbinder {
  private ArchiveAuditFileActivity target;

  @UiThread
  public ArchiveAuditFileActivity_ViewBinding(ArchiveAuditFileActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArchiveAuditFileActivity_ViewBinding(ArchiveAuditFileActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArchiveAuditFileActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
