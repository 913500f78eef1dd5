/*
 * Binding type for the fragment_home_boutique layout that holds five views as final fields: a
 * SmartRefreshLayout and its RecyclerView, plus a RelativeLayout container with two ImageViews.
 * Callers obtain instances through the static factories. The inflate overloads reach
 * inflateInternal with R.layout.fragment_home_boutique. The bind overloads reach the base class
 * bind with the same id. Factories without a component argument substitute
 * DataBindingUtil.getDefaultComponent().
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentHomeBoutiqueBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBoutiqueMainClose;

  @NonNull
  public final ImageView ivMainBoutique;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBoutiqueContainer;

  /**
   * The order of parameters is the order in which the subclass passes its casts; each view is
   * stored once and never replaced.
   */
  public FragmentHomeBoutiqueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBoutiqueMainClose, ImageView ivMainBoutique, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, RelativeLayout rlBoutiqueContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBoutiqueMainClose = ivBoutiqueMainClose;
    this.ivMainBoutique = ivMainBoutique;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlBoutiqueContainer = rlBoutiqueContainer;
  }

  @NonNull
  public static FragmentHomeBoutiqueBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the component overload, which passes a null parent and false for attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBoutiqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBoutiqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Sole inflation point for this layout; attaching to root happens here when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentHomeBoutiqueBinding>inflateInternal(inflater, R.layout.fragment_home_boutique, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBoutiqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBoutiqueBinding>inflateInternal(inflater, R.layout.fragment_home_boutique, null, false, component);
  }

  public static FragmentHomeBoutiqueBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_home_boutique, this wraps it without inflating
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBoutiqueBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view being the root of this layout.
    return (FragmentHomeBoutiqueBinding)bind(component, view, R.layout.fragment_home_boutique);
  }
}
