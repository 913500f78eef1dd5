/*
 * Gives typed access to the ProgressBar and TextView that make up the bm_share_progress_button
 * layout. The static inflate and bind overloads produce instances of this type from
 * R.layout.bm_share_progress_button, through inflateInternal for new trees and
 * ViewDataBinding.bind for existing ones. The overloads without a component argument pass
 * DataBindingUtil's default component. Both view fields are final and are supplied by the subclass
 * constructor.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public abstract class BmShareProgressButtonBinding extends ViewDataBinding {
  /**
   * The layout's root is not exposed as a field here; callers reach it through getRoot().
   */
  @NonNull
  public final ProgressBar shareProgressBar;

  @NonNull
  public final TextView tvShareButton;

  public BmShareProgressButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar shareProgressBar, TextView tvShareButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareProgressBar = shareProgressBar;
    this.tvShareButton = tvShareButton;
  }

  @NonNull
  public static BmShareProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BmShareProgressButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving attachment to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BmShareProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BmShareProgressButtonBinding>inflateInternal(inflater, R.layout.bm_share_progress_button, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BmShareProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot false, so no parent layout params apply during inflation.
    return ViewDataBinding.<BmShareProgressButtonBinding>inflateInternal(inflater, R.layout.bm_share_progress_button, null, false, component);
  }

  public static BmShareProgressButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BmShareProgressButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The shared bind returns the base type, which is cast to this layout's binding.
    return (BmShareProgressButtonBinding)bind(component, view, R.layout.bm_share_progress_button);
  }
}
