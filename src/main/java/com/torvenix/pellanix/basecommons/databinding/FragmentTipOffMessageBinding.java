/*
 * Gives typed, non-null handles to the three views of the fragment_tip_off_message layout: a
 * SyvimexActionBar, a RecyclerView and an EditText. The inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id, and the ones without a component supply
 * DataBindingUtil.getDefaultComponent(). The bind overloads wrap an existing tree of the same
 * layout. The fields are final and are set once through the constructor by a subclass.
 */
package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

public abstract class FragmentTipOffMessageBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerReason;

  @NonNull
  public final EditText reportEt;

  /**
   * The views follow the base arguments in field order and are stored without a null check, so the
   * caller must pass the views it found.
   */
  public FragmentTipOffMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, RecyclerView recyclerReason, EditText reportEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerReason = recyclerReason;
    this.reportEt = reportEt;
  }

  @NonNull
  public static FragmentTipOffMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; the parent and the attach flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTipOffMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds the returned root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTipOffMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTipOffMessageBinding>inflateInternal(inflater, R.layout.fragment_tip_off_message, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTipOffMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTipOffMessageBinding>inflateInternal(inflater, R.layout.fragment_tip_off_message, null, false, component);
  }

  public static FragmentTipOffMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTipOffMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which layout the view came from; the result is then
    // narrowed to this type.
    return (FragmentTipOffMessageBinding)bind(component, view, R.layout.fragment_tip_off_message);
  }
}
