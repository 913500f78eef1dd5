/*
 * Gives typed access to the ten views of the activity_mod_download_install_start layout. This
 * layout declares no bindable variable. The static inflate and bind factories resolve this layout
 * through ViewDataBinding, and the concrete subclass fills the fields. Callers work with the views
 * directly, because there is no view model to set.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.R;

public abstract class ActivityModDownloadInstallStartBinding extends ViewDataBinding {
  /**
   * The fields cover every view the layout gives an ID, from the container gameHint down to
   * tvStopLoad. Each is non-null once the binding is built.
   */
  @NonNull
  public final LinearLayout gameHint;

  @NonNull
  public final ImageView gameloadHintClear;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed only as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View statusBarFix;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvBgLoad;

  @NonNull
  public final TextView tvLoadHint;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvStopLoad;

  /**
   * The ten view arguments follow field order, which is alphabetical by name and not layout order.
   * A new view added to the layout has to take its place in this list and in the subclass call.
   */
  public ActivityModDownloadInstallStartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout gameHint, ImageView gameloadHintClear, ImageView ivAppIcon,
      ProgressBar progressBar, View statusBarFix, TextView tvAppName, TextView tvBgLoad,
      TextView tvLoadHint, TextView tvProgress, TextView tvStopLoad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameHint = gameHint;
    this.gameloadHintClear = gameloadHintClear;
    this.ivAppIcon = ivAppIcon;
    this.progressBar = progressBar;
    this.statusBarFix = statusBarFix;
    this.tvAppName = tvAppName;
    this.tvBgLoad = tvBgLoad;
    this.tvLoadHint = tvLoadHint;
    this.tvProgress = tvProgress;
    this.tvStopLoad = tvStopLoad;
  }

  @NonNull
  public static ActivityModDownloadInstallStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and forwards to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityModDownloadInstallStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params, and the inflated root is
    // returned unattached.
    return ViewDataBinding.<ActivityModDownloadInstallStartBinding>inflateInternal(inflater, R.layout.activity_mod_download_install_start, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModDownloadInstallStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false for attach, so the returned root has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityModDownloadInstallStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityModDownloadInstallStartBinding>inflateInternal(inflater, R.layout.activity_mod_download_install_start, null, false, component);
  }

  public static ActivityModDownloadInstallStartBinding bind(@NonNull View view) {
    // The view must be the root of activity_mod_download_install_start for the cast of the base
    // result to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModDownloadInstallStartBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityModDownloadInstallStartBinding)bind(component, view, R.layout.activity_mod_download_install_start);
  }
}
