/*
 * Exposes the action bar, list and pull-to-refresh container of the activity_home_hot_classify
 * layout as final fields. It also offers static bind and inflate entry points, and every one of
 * them ends in a ViewDataBinding call with that layout id. The overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated overloads that take one
 * explicitly. The concrete subclass supplies the three views through the constructor.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHomeHotClassifyBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ActivityHomeHotClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    // _localFieldCount is the number of observed fields the subclass tracks.
    // ActivityHomeHotClassifyBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public static ActivityHomeHotClassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeHotClassifyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree that is already inflated, under this layout id, instead of inflating a new
    // one, then narrows the result to this type.
    return (ActivityHomeHotClassifyBinding)bind(component, view, R.layout.activity_home_hot_classify);
  }

  @NonNull
  public static ActivityHomeHotClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeHotClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new tree is created detached and gets no
    // layout params from a parent.
    return (ActivityHomeHotClassifyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_home_hot_classify, null, false, component);
  }

  @NonNull
  public static ActivityHomeHotClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeHotClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, LayoutInflater adds the inflated tree to
    // root. Otherwise root only supplies layout params.
    return (ActivityHomeHotClassifyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_home_hot_classify, root, attachToRoot, component);
  }
}
