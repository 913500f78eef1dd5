/*
 * Exposes the activity_select_trumpet layout as typed view references plus one bindable
 * SelectTrumpetViewModel. Callers obtain an instance through bind or inflate, which forward the
 * default component to the deprecated overloads and cast ViewDataBinding's result to this type.
 * Callers then supply a view model through setViewModel. The subclass implements that setter,
 * records a dirty bit, and later reads the model while rebinding the hint text.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.accounttransaction.viewModel.SelectTrumpetViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

public abstract class ActivitySelectTrumpetBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final LinearLayout selectGameLayout;

  @NonNull
  public final RecyclerView trumpetRecyclerView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView trumpetCountText;

  /**
   * Holds the current view model; it stays null until a model is assigned, and the subclass's
   * rebind treats null as a disabled model.
   */
  @Bindable
  public SelectTrumpetViewModel mViewModel;

  /**
   * Stores the six views as received; hintText is the one view the subclass fills from the view
   * model.
   */
  public ActivitySelectTrumpetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, LinearLayout detailsLayout, LinearLayout selectGameLayout,
      RecyclerView trumpetRecyclerView, TextView hintText, TextView trumpetCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.detailsLayout = detailsLayout;
    this.selectGameLayout = selectGameLayout;
    this.trumpetRecyclerView = trumpetRecyclerView;
    this.hintText = hintText;
    this.trumpetCountText = trumpetCountText;
  }

  @Nullable
  public SelectTrumpetViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the subclass, which stores the model, marks it dirty and requests a rebind;
   * passing null is permitted.
   */
  public abstract void setViewModel(@Nullable SelectTrumpetViewModel viewModel);

  /**
   * Wraps a hierarchy already inflated from this layout.
   */
  public static ActivitySelectTrumpetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectTrumpetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectTrumpetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectTrumpetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelectTrumpetBinding)bind(component, view, R.layout.activity_select_trumpet);
  }

  @Deprecated
  @NonNull
  public static ActivitySelectTrumpetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate overloads all end here or below with this layout id.
    return (ActivitySelectTrumpetBinding)inflateInternal(inflater, R.layout.activity_select_trumpet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySelectTrumpetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller places the returned root itself.
    return (ActivitySelectTrumpetBinding)inflateInternal(inflater, R.layout.activity_select_trumpet, null, false, component);
  }
}
