/*
 * Exposes the activity_official_selection layout as typed references to its action bar, recycler
 * view and refresh layout. The bind and inflate methods without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * ViewDataBinding's bind or inflateInternal with this layout id and cast the result to this type.
 * A concrete subclass locates the views and hands them to the constructor, so callers get a ready
 * binding without looking views up by id.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityOfficialSelectionBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores the three views in final fields exactly as received, and passes the local field count
   * unchanged to ViewDataBinding.
   */
  public ActivityOfficialSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Wraps a view hierarchy already inflated from this layout rather than inflating a new one.
   */
  public static ActivityOfficialSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOfficialSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOfficialSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfficialSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityOfficialSelectionBinding)bind(component, view, R.layout.activity_official_selection);
  }

  @Deprecated
  @NonNull
  public static ActivityOfficialSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the root-less variant below, always with this layout
    // id, which keeps the cast consistent.
    return (ActivityOfficialSelectionBinding)inflateInternal(inflater, R.layout.activity_official_selection, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityOfficialSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller must add the returned root view to a
    // container itself.
    return (ActivityOfficialSelectionBinding)inflateInternal(inflater, R.layout.activity_official_selection, null, false, component);
  }
}
