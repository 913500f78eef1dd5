/*
 * Abstract typed holder for the archive audit screen's layout, with direct fields for its action
 * bar, search input, list containers and refresh layout. Every static inflate and bind method ends
 * in ViewDataBinding, keyed by R.layout.activity_archive_audit, which creates the concrete
 * subclass and fills these fields once through the constructor. The overloads without a component
 * argument just pass DataBindingUtil's default component.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.sandbox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityArchiveAuditBinding extends ViewDataBinding {
  /**
   * Final and set only by the constructor, so each field keeps pointing at the view found when the
   * layout was bound.
   */
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final FrameLayout flAppList;

  @NonNull
  public final EditText idIbIncludeViewSearchInputKey;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvVagueSearch;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The view arguments are
   * stored exactly as given, with no null checks.
   */
  public ActivityArchiveAuditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, FrameLayout flAppList, EditText idIbIncludeViewSearchInputKey,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, RecyclerView rvVagueSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.flAppList = flAppList;
    this.idIbIncludeViewSearchInputKey = idIbIncludeViewSearchInputKey;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rvVagueSearch = rvVagueSearch;
  }

  @NonNull
  public static ActivityArchiveAuditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated tree starts out detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityArchiveAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArchiveAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated views are also added to root.
    return ViewDataBinding.<ActivityArchiveAuditBinding>inflateInternal(inflater, R.layout.activity_archive_audit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityArchiveAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityArchiveAuditBinding>inflateInternal(inflater, R.layout.activity_archive_audit, null, false, component);
  }

  public static ActivityArchiveAuditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArchiveAuditBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_archive_audit layout, because the lookup is
    // keyed by that layout id.
    return (ActivityArchiveAuditBinding)bind(component, view, R.layout.activity_archive_audit);
  }
}
