/*
 * Binds StrategyFragment's refresh layout and list from a root view, and clears them on unbind.
 * The constructor throws if either id is missing or has the wrong view type, and a second unbind
 * throws IllegalStateException.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StrategyFragment_ViewBinding implements Unbinder {
  private StrategyFragment target;

  @UiThread
  public StrategyFragment_ViewBinding(StrategyFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // The list id comes from the forum module's R, the refresh layout id from this module's R.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrategyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
