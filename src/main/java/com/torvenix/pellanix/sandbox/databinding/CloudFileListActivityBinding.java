/*
 * Holds references to seven views of cloud_file_list_activity: an action bar, a
 * SmartRefreshLayout, a RecyclerView, a bottom LinearLayout, an AppDetailProgressButton and two
 * TextViews. Instances are built by a subclass such as CloudFileListActivityBindingImpl, which
 * passes the views in constructor order. The overloads without a component add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones. Those hand
 * R.layout.cloud_file_list_activity to ViewDataBinding.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton;
import com.torvenix.pellanix.sandbox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract because it only stores view references; the dirty-flag hooks live in the subclass.
 */
public abstract class CloudFileListActivityBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  /**
   * This field is an AppDetailProgressButton, while the field of the same name in
   * ArchiveDetailsActivityBinding is a BmDetailProgressNewButton, so code shared by the two
   * screens cannot treat it as one type.
   */
  @NonNull
  public final AppDetailProgressButton btDownAndStart;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final RecyclerView recyclerViewCloud;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvApkDown;

  @NonNull
  public final TextView tvTips;

  /**
   * The view arguments must arrive in this exact order, because the subclass passes its slots by
   * position.
   */
  public CloudFileListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, AppDetailProgressButton btDownAndStart,
      LinearLayout llBottomContainer, RecyclerView recyclerViewCloud, SmartRefreshLayout refreshLayout,
      TextView tvApkDown, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btDownAndStart = btDownAndStart;
    this.llBottomContainer = llBottomContainer;
    this.recyclerViewCloud = recyclerViewCloud;
    this.refreshLayout = refreshLayout;
    this.tvApkDown = tvApkDown;
    this.tvTips = tvTips;
  }

  @NonNull
  public static CloudFileListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CloudFileListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attachToRoot false, so the caller attaches the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CloudFileListActivityBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from cloud_file_list_activity; nothing is
    // inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CloudFileListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CloudFileListActivityBinding>inflateInternal(inflater, R.layout.cloud_file_list_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CloudFileListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CloudFileListActivityBinding>inflateInternal(inflater, R.layout.cloud_file_list_activity, null, false, component);
  }

  @Deprecated
  public static CloudFileListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type.
    return (CloudFileListActivityBinding)bind(component, view, R.layout.cloud_file_list_activity);
  }
}
