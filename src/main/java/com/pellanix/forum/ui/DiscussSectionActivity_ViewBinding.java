/*
 * Binds DiscussSectionActivity's refresh layout, recycler view and three status panels, and routes
 * a click on each panel to its retry method. Each clickable view is also kept in a field of this
 * binding, so unbind can detach its listener after the activity's own fields have been nulled.
 * unbind may run only once.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;
import com.torvenix.pellanix.forum.R;

public class DiscussSectionActivity_ViewBinding implements Unbinder {
  private DiscussSectionActivity target;

  /**
   * Held apart from target.offline because unbind nulls the activity's fields and still needs this
   * view to remove its listener.
   */
  private View offlineClickView;

  private View loadloseClickView;

  private View emptyClickView;

  @UiThread
  public DiscussSectionActivity_ViewBinding(DiscussSectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscussSectionActivity_ViewBinding(final DiscussSectionActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PageSwipeRefreshLayout.class);
    target.forum_recycle = Utils.findRequiredViewAsType(source, R.id.forum_recycle, "field 'forum_recycle'", PageRecyclerView.class);
    View view;
    // The view is looked up once and serves both as the field value and as the click source; the
    // quoted text names both in the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
    // castView throws if the found view is not a LinearLayout.
    target.offline = Utils.castView(view, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
    offlineClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap on a panel should not
    // start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryforOnffile();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
    target.loadlose = Utils.castView(view, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
    loadloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryforLoadLose();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_emptyView, "field 'emptyView' and method 'onRetryforEmpty'");
    target.emptyView = Utils.castView(view, R.id.id_activity_emptyView, "field 'emptyView'", LinearLayout.class);
    emptyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryforEmpty();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussSectionActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.forum_recycle = null;
    target.offline = null;
    target.loadlose = null;
    target.emptyView = null;

    // Removing the listeners stops these views from reaching the activity through the anonymous
    // click handlers once they are unbound.
    offlineClickView.setOnClickListener(null);
    offlineClickView = null;
    loadloseClickView.setOnClickListener(null);
    loadloseClickView = null;
    emptyClickView.setOnClickListener(null);
    emptyClickView = null;
  }
}
