/*
 * Exposes the views of activity_mytrumpet together with a bindable MyTrumpetViewModel variable.
 * The views are an action bar, a search EditText with a clear icon, title and submit texts,
 * several container layouts, and a RecyclerView inside a SmartRefreshLayout. Static bind and
 * inflate overloads resolve to the base class with this layout id, and the non-deprecated ones use
 * DataBindingUtil.getDefaultComponent(). Setting the model is left abstract: the subclass stores
 * it, marks its bindings dirty and schedules a rebind, while getViewModel simply returns the
 * stored field.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.accounttransaction.viewModel.MyTrumpetViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityMytrumpetBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout linearDetailsView;

  @NonNull
  public final LinearLayout linearGameList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout relativeSearch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Written by the subclass's setViewModel. Assigning this field directly skips the dirty flag and
   * the rebind, so the views would not refresh.
   */
  @Bindable
  public MyTrumpetViewModel mViewModel;

  /**
   * _localFieldCount is how many observables the binding tracks. The subclass passes 2, one slot
   * for the search field and one for the input text.
   */
  public ActivityMytrumpetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, EditText etSearch, ImageView ivClear,
      LinearLayout linearDetailsView, LinearLayout linearGameList, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, LinearLayout relativeSearch, TextView tvTitle,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.linearDetailsView = linearDetailsView;
    this.linearGameList = linearGameList;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.relativeSearch = relativeSearch;
    this.tvTitle = tvTitle;
    this.tvSubmit = tvSubmit;
  }

  public static ActivityMytrumpetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMytrumpetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of activity_mytrumpet.
    return (ActivityMytrumpetBinding)bind(component, view, R.layout.activity_mytrumpet);
  }

  @NonNull
  public static ActivityMytrumpetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMytrumpetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, with root and attachToRoot passed through unchanged.
    return (ActivityMytrumpetBinding)inflateInternal(inflater, R.layout.activity_mytrumpet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMytrumpetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMytrumpetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is unattached.
    return (ActivityMytrumpetBinding)inflateInternal(inflater, R.layout.activity_mytrumpet, null, false, component);
  }

  @Nullable
  public MyTrumpetViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  /**
   * Callers set the model here or through setVariable with BR.viewModel. With a null model the
   * subclass binds null texts and null click listeners.
   */
  public abstract void setViewModel(@Nullable MyTrumpetViewModel viewModel);
}
