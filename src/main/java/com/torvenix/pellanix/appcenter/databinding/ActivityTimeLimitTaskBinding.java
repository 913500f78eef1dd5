/*
 * Defines the view-binding type for the activity_time_limit_task layout. It keeps the layout's
 * action bar and recycler view as final fields and holds a bindable TimeLimitTaskVM in mVm. The
 * short inflate and bind methods fetch DataBindingUtil's default component and pass it to the
 * deprecated overloads. Those overloads call ViewDataBinding.inflateInternal or bind with this
 * layout's id. Subclasses supply setVm, while getVm only reads mVm.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.task.TimeLimitTaskVM;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

public abstract class ActivityTimeLimitTaskBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  public TimeLimitTaskVM mVm;

  /**
   * The subclass passes in views it has already looked up. _localFieldCount goes to
   * ViewDataBinding, which uses it to size its tracking of observed fields.
   */
  public ActivityTimeLimitTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations decide whether assigning the view model also marks the binding dirty and
   * schedules a rebind.
   */
  public abstract void setVm(@Nullable TimeLimitTaskVM vm);

  @Nullable
  public TimeLimitTaskVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityTimeLimitTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTimeLimitTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a root view that was already inflated from this layout instead of inflating a new
   * one.
   */
  public static ActivityTimeLimitTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTimeLimitTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this binding to activity_time_limit_task. root and attachToRoot pass
    // straight through to the inflater.
    return ViewDataBinding.<ActivityTimeLimitTaskBinding>inflateInternal(inflater, R.layout.activity_time_limit_task, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTimeLimitTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent (null root, attachToRoot false), so the caller must add the
    // returned root view to a container.
    return ViewDataBinding.<ActivityTimeLimitTaskBinding>inflateInternal(inflater, R.layout.activity_time_limit_task, null, false, component);
  }

  @Deprecated
  public static ActivityTimeLimitTaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTimeLimitTaskBinding)bind(component, view, R.layout.activity_time_limit_task);
  }
}
