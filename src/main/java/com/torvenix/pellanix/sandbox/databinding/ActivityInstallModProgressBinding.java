/*
 * Gives typed access to the four views of the activity_install_mod_progress layout and holds one
 * bindable SandboxInstallVM slot. Every static inflate and bind factory hands off to
 * ViewDataBinding, which builds the concrete subclass and returns it as this type. Callers then
 * read the view fields and set the view model through setSandboxInstall.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.vm.SandboxInstallVM;

public abstract class ActivityInstallModProgressBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and stays tied to the one inflated view tree
   * for the life of the binding.
   */
  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvProgress;

  /**
   * The concrete setter writes this field and getSandboxInstall reads it back. It stays null until
   * a view model is set.
   */
  @Bindable
  public SandboxInstallVM mSandboxInstall;

  /**
   * Views arrive in field order, not in the order they appear in the layout, and the concrete
   * subclass does the reordering. _localFieldCount is the number of observable fields the base
   * class tracks.
   */
  public ActivityInstallModProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAppIcon, ProgressBar progressBar, TextView tvAppName, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppIcon = ivAppIcon;
    this.progressBar = progressBar;
    this.tvAppName = tvAppName;
    this.tvProgress = tvProgress;
  }

  public abstract void setSandboxInstall(@Nullable SandboxInstallVM sandboxInstall);

  @Nullable
  public SandboxInstallVM getSandboxInstall() {
    return mSandboxInstall;
  }

  @NonNull
  public static ActivityInstallModProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The four-argument overload it calls is marked
    // deprecated, so this three-argument form is the one to call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInstallModProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only measured against it.
    return ViewDataBinding.<ActivityInstallModProgressBinding>inflateInternal(inflater, R.layout.activity_install_mod_progress, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInstallModProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The root view therefore gets no layout params
    // from a parent until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInstallModProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInstallModProgressBinding>inflateInternal(inflater, R.layout.activity_install_mod_progress, null, false, component);
  }

  public static ActivityInstallModProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInstallModProgressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in is expected to be the root of activity_install_mod_progress. The base
    // result is cast to this type.
    return (ActivityInstallModProgressBinding)bind(component, view, R.layout.activity_install_mod_progress);
  }
}
