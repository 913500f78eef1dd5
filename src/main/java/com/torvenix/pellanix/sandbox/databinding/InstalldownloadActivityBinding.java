/*
 * Exposes eleven views of installdownload_activity, namely text views, image views, a check box, a
 * button and two linear layouts, together with a SandboxInstallVM that the layout can bind to. The
 * view fields are final and set once in the constructor. The model sits in the @Bindable field
 * mSandboxInstall: getSandboxInstall reads it, and subclasses supply it through the abstract
 * setSandboxInstall. Forms without a component use DataBindingUtil's default component and forward
 * to deprecated overloads. Those overloads pass this layout's id to bind or inflateInternal and
 * cast the result.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.vm.SandboxInstallVM;

public abstract class InstalldownloadActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView appHint;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appNme;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final CheckBox cbInstallLocal;

  @NonNull
  public final Button installGame;

  @NonNull
  public final ImageView ivHeadIconBlurBg;

  @NonNull
  public final LinearLayout linearMelonAccelerator;

  @NonNull
  public final LinearLayout linearModArchive;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView tvAccelerateName;

  /**
   * Starts null; getSandboxInstall returns whatever is stored here, so callers must handle a null
   * model.
   */
  @Bindable
  public SandboxInstallVM mSandboxInstall;

  /**
   * Parameters follow field-name order; three TextViews and four ImageViews share types, so
   * swapping same-typed arguments compiles but attaches the wrong view to a field.
   */
  public InstalldownloadActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView appHint, ImageView appIcon, TextView appNme,
      ImageView backIcon, CheckBox cbInstallLocal, Button installGame, ImageView ivHeadIconBlurBg,
      LinearLayout linearMelonAccelerator, LinearLayout linearModArchive, ImageView shareIcon,
      TextView tvAccelerateName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appHint = appHint;
    this.appIcon = appIcon;
    this.appNme = appNme;
    this.backIcon = backIcon;
    this.cbInstallLocal = cbInstallLocal;
    this.installGame = installGame;
    this.ivHeadIconBlurBg = ivHeadIconBlurBg;
    this.linearMelonAccelerator = linearMelonAccelerator;
    this.linearModArchive = linearModArchive;
    this.shareIcon = shareIcon;
    this.tvAccelerateName = tvAccelerateName;
  }

  public static InstalldownloadActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InstalldownloadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the layout to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InstalldownloadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstalldownloadActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from installdownload_activity, because the base bind
    // picks the binding class by that layout id.
    return (InstalldownloadActivityBinding)bind(bindingComponent, view, R.layout.installdownload_activity);
  }

  @Deprecated
  @NonNull
  public static InstalldownloadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (InstalldownloadActivityBinding)inflateInternal(inflater, R.layout.installdownload_activity, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static InstalldownloadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and no attachment, returning a detached tree.
    return (InstalldownloadActivityBinding)inflateInternal(inflater, R.layout.installdownload_activity, null, false, bindingComponent);
  }

  public abstract void setSandboxInstall(@Nullable SandboxInstallVM sandboxInstall);

  @Nullable
  public SandboxInstallVM getSandboxInstall() {
    // Returns the field directly, with no copy and no lock.
    return mSandboxInstall;
  }
}
