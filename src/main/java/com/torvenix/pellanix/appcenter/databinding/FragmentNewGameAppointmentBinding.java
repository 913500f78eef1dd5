/*
 * Gives typed access to the list, the pull-to-refresh container and the rebate hint label of the
 * fragment_new_game_appointment layout, plus static factories that inflate or bind it. The four
 * inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_new_game_appointment. The two bind overloads pass that same layout id to the
 * inherited bind lookup. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() for it.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentNewGameAppointmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvRebateHint;

  /**
   * Only stores the views a subclass resolved; all lookup of those views happens before this
   * constructor is called.
   */
  public FragmentNewGameAppointmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView tvRebateHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvRebateHint = tvRebateHint;
  }

  @NonNull
  public static FragmentNewGameAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewGameAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The parent is null and attachToRoot is false, so the caller receives a detached root view
    // and must attach it itself.
    return ViewDataBinding.<FragmentNewGameAppointmentBinding>inflateInternal(inflater, R.layout.fragment_new_game_appointment, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentNewGameAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewGameAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A non-null parent supplies layout params for the root; attachToRoot true also adds the root
    // to that parent.
    return ViewDataBinding.<FragmentNewGameAppointmentBinding>inflateInternal(inflater, R.layout.fragment_new_game_appointment, root, attachToRoot, bindingComponent);
  }

  public static FragmentNewGameAppointmentBinding bind(@NonNull View view) {
    // Used when the view tree already exists, for example a view inflated elsewhere from this
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewGameAppointmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the result of the inherited lookup to this class, using this layout's id.
    return (FragmentNewGameAppointmentBinding)bind(bindingComponent, view, R.layout.fragment_new_game_appointment);
  }
}
