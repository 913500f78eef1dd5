/*
 * Holds typed references to the seven views of the activity_app_list layout, among them a search
 * field, a list, a progress bar and hint and empty text views. It also provides the static entry
 * points that produce the binding, either by inflating that layout or by wrapping a view already
 * inflated from it. The overloads without a component use DataBindingUtil's default component and
 * forward to deprecated forms that pass R.layout.activity_app_list to ViewDataBinding.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;

public abstract class ActivityAppListBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CommonProgressBar progressBar;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView emptyView;

  /**
   * Views must be passed in this parameter order; hintView and emptyView are both TextViews, so
   * swapping them would compile yet bind each field to the other view.
   */
  public ActivityAppListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, RecyclerView recyclerView, EditText searchInput,
      LinearLayout contentLayout, CommonProgressBar progressBar, TextView hintView,
      TextView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.hintView = hintView;
    this.emptyView = emptyView;
  }

  /**
   * With attachToRoot false, the parent only supplies layout params, and the caller adds the
   * returned root itself.
   */
  @NonNull
  public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppListBinding>inflateInternal(inflater, R.layout.activity_app_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, like the three-argument form called with null and
   * false.
   */
  @NonNull
  public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAppListBinding>inflateInternal(inflater, R.layout.activity_app_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_app_list instead of inflating again.
   */
  public static ActivityAppListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAppListBinding)bind(component, view, R.layout.activity_app_list);
  }
}
