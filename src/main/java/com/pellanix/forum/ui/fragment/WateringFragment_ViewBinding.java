/*
 * Connects a WateringFragment to its layout. The refresh layout, list, content status view and
 * four status pages are found by id and written into the fragment's fields. The offline,
 * load-failure and empty pages get debounced click listeners that call the matching retry method.
 * Each of those three views is also held here, so unbind can remove its listener after the
 * fragment's fields are cleared. The permission page is bound as a field only, with no click
 * handling.
 */
package com.pellanix.forum.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Utils;

public class WateringFragment_ViewBinding implements Unbinder {
  public WateringFragment target;

  public View viewOffline;

  public View viewLoadlose;

  public View viewEmptyView;

  @UiThread
  public WateringFragment_ViewBinding(final WateringFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PageSwipeRefreshLayout.class);
    target.forum_recycle = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'forum_recycle'", PageRecyclerView.class);
    target.csv = Utils.findRequiredViewAsType(source, R.id.csv, "field 'csv'", ContentStatusView.class);
    view = Utils.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
    target.offline = Utils.castView(view, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
    // Stored because unbind detaches listeners through these fields rather than through
    // target.offline, which it has already set to null by then.
    viewOffline = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryforOnffile();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
    target.loadlose = Utils.castView(view, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
    viewLoadlose = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryforLoadLose();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_emptyView, "field 'emptyView' and method 'onRetryforEmpty'");
    target.emptyView = Utils.castView(view, R.id.id_activity_emptyView, "field 'emptyView'", LinearLayout.class);
    viewEmptyView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryforEmpty();
      }
    });
    // Found as a required view, so a layout without the permission page fails here at bind time
    // instead of when the fragment first uses it.
    target.permission = Utils.findRequiredViewAsType(source, R.id.view_default_page_permission, "field 'permission'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WateringFragment target = this.target;
    // Clearing target first means a repeated unbind throws here instead of reaching the view
    // fields that the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.forum_recycle = null;
    target.csv = null;
    target.offline = null;
    target.loadlose = null;
    target.emptyView = null;
    target.permission = null;

    viewOffline.setOnClickListener(null);
    viewOffline = null;
    viewLoadlose.setOnClickListener(null);
    viewLoadlose = null;
    viewEmptyView.setOnClickListener(null);
    viewEmptyView = null;
  }
}
