/*
 * Abstract typed holder for the archive audit file layout, exposing its action bar, list and
 * refresh layout as final fields that the constructor sets once. Every static inflate and bind
 * overload ends in ViewDataBinding with R.layout.activity_archive_audit_file, and the overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.sandbox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityArchiveAuditFileBinding extends ViewDataBinding {
  /**
   * Final, so each field keeps the view found at bind time.
   */
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Views are stored as passed, and the subclass supplies them in this order from its mapped
   * array.
   */
  public ActivityArchiveAuditFileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityArchiveAuditFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityArchiveAuditFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArchiveAuditFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated views are also added to root.
    return ViewDataBinding.<ActivityArchiveAuditFileBinding>inflateInternal(inflater, R.layout.activity_archive_audit_file, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityArchiveAuditFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityArchiveAuditFileBinding>inflateInternal(inflater, R.layout.activity_archive_audit_file, null, false, component);
  }

  public static ActivityArchiveAuditFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArchiveAuditFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the layout id, so view must be the root of this layout.
    return (ActivityArchiveAuditFileBinding)bind(component, view, R.layout.activity_archive_audit_file);
  }
}
