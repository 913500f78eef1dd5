/*
 * Exposes the views of the fragment_my_collect layout as final fields: the list, its refresh
 * container, the edit bar and that bar's two text buttons. Every inflate overload reaches
 * inflateInternal with the fragment_my_collect id, and every bind overload reaches
 * ViewDataBinding.bind with it, so each returns the binding class the library registers for that
 * layout.
 */
package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentMyCollectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /** The edit bar under the list (MyCollectFragment's edit mode), with its cancel and remove buttons. */
  @NonNull
  public final LinearLayout linearEdit;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvBatchRemove;

  /**
   * The fields are assigned in a different order from the parameters, but each parameter goes to
   * the field of its own name; the subclass passes 0 observed fields.
   */
  public FragmentMyCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, LinearLayout linearEdit,
      TextView tvCancel, TextView tvBatchRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearEdit = linearEdit;
    this.tvCancel = tvCancel;
    this.tvBatchRemove = tvBatchRemove;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, which is null unless an app-wide one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters for the new view.
    return ViewDataBinding.<FragmentMyCollectBinding>inflateInternal(inflater, R.layout.fragment_my_collect, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the view detached, with no parent to supply layout parameters.
    return ViewDataBinding.<FragmentMyCollectBinding>inflateInternal(inflater, R.layout.fragment_my_collect, null, false, component);
  }

  public static FragmentMyCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view that is the root of a fragment_my_collect layout; otherwise the cast
    // does not hold.
    return (FragmentMyCollectBinding)bind(component, view, R.layout.fragment_my_collect);
  }
}
