/*
 * Holds the RecyclerView of the fragment_app_gift layout and the AppGiftVM bound to it, plus
 * static factories that inflate or bind that layout. setVm is left to a subclass, while getVm
 * simply returns whatever mVm currently holds, which is null until something assigns it. Factories
 * without a component argument use DataBindingUtil.getDefaultComponent() and then defer to the
 * overload that takes one.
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
import com.torvenix.pellanix.appcenter.vm.appdetails.AppGiftVM;

/**
 * 在应用详情页“游戏礼包”菜单下显示的内容*/
public abstract class FragmentAppGiftBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  public AppGiftVM mVm;

  public FragmentAppGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Abstract; the implementing binding decides whether assigning the view model also marks
   * bindings dirty.
   */
  public abstract void setVm(@Nullable AppGiftVM vm);

  @Nullable
  public AppGiftVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentAppGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated tree.
    return ViewDataBinding.<FragmentAppGiftBinding>inflateInternal(inflater, R.layout.fragment_app_gift, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching it anywhere.
    return ViewDataBinding.<FragmentAppGiftBinding>inflateInternal(inflater, R.layout.fragment_app_gift, null, false, component);
  }

  public static FragmentAppGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the matching binding is built for the view, then casts the result to
    // this type.
    return (FragmentAppGiftBinding)bind(component, view, R.layout.fragment_app_gift);
  }
}
