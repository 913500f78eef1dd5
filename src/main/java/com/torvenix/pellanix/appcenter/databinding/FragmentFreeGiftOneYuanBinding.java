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

/**
 * Holds the list, its refresh container and the become-VIP button of fragment_free_gift_one_yuan
 * (FreeGiftOneYuanFragment's layout).
 */
public abstract class FragmentFreeGiftOneYuanBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvImmediatelyBecomeVip;

  /**
   * The argument order must match the field order, since the subclass passes bindings slots by
   * position.
   */
  public FragmentFreeGiftOneYuanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView tvImmediatelyBecomeVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvImmediatelyBecomeVip = tvImmediatelyBecomeVip;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. The binding is returned either
   * way.
   */
  @NonNull
  public static FragmentFreeGiftOneYuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and uses the default component.
   */
  @NonNull
  public static FragmentFreeGiftOneYuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFreeGiftOneYuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast depends on the layout id, so each binding type must use its own layout id.
    return (FragmentFreeGiftOneYuanBinding)inflateInternal(inflater, R.layout.fragment_free_gift_one_yuan, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentFreeGiftOneYuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (FragmentFreeGiftOneYuanBinding)inflateInternal(inflater, R.layout.fragment_free_gift_one_yuan, root, attachToRoot, bindingComponent);
  }

  /**
   * This only works on the root view of fragment_free_gift_one_yuan.
   */
  public static FragmentFreeGiftOneYuanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFreeGiftOneYuanBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Reuses the binding already tagged on the view, or builds a new one for this layout.
    return (FragmentFreeGiftOneYuanBinding)bind(bindingComponent, view, R.layout.fragment_free_gift_one_yuan);
  }
}
