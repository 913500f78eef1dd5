/*
 * Binds the loading screen layout, R.layout.activity_loading, to typed view references. The class
 * holds final, non-null fields for a GrayFrameLayout root, a FrameLayout container, three
 * LinearLayouts, three ImageViews and two TextViews, and the constructor assigns them. The static
 * bind and inflate factories either wrap an existing hierarchy or inflate a new one. The short
 * overloads take DataBindingUtil's default component and call the deprecated overloads, which cast
 * what ViewDataBinding returns.
 */
package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.appcenter.ui.view.GrayFrameLayout;

public abstract class ActivityLoadingBinding extends ViewDataBinding {

  @NonNull
  public final TextView advOpenTimeTv;

  @NonNull
  public final ImageView ivAdvOpen;

  @NonNull
  public final ImageView ivBottomLogo;

  @NonNull
  public final ImageView ivCenterLogo;

  @NonNull
  public final LinearLayout layoutAdvBottom;

  @NonNull
  public final LinearLayout layoutAdvCenter;

  @NonNull
  public final LinearLayout linearTime;

  /**
   * This is the root view of the layout itself; the subclass reads it from slot 0.
   */
  @NonNull
  public final GrayFrameLayout grayFrameRoot;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final TextView tvCopyright;

  /**
   * The parameter order is fixed by the subclass's casts from its slot array, not by field order,
   * so the two must change together.
   */
  public ActivityLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView advOpenTimeTv, ImageView ivAdvOpen, ImageView ivBottomLogo, ImageView ivCenterLogo,
      LinearLayout layoutAdvBottom, LinearLayout layoutAdvCenter, LinearLayout linearTime,
      GrayFrameLayout grayFrameRoot, FrameLayout splashContainer, TextView tvCopyright) {
    // The base class keeps the root and reserves _localFieldCount observable slots, which is zero
    // for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.advOpenTimeTv = advOpenTimeTv;
    this.ivAdvOpen = ivAdvOpen;
    this.ivBottomLogo = ivBottomLogo;
    this.ivCenterLogo = ivCenterLogo;
    this.layoutAdvBottom = layoutAdvBottom;
    this.layoutAdvCenter = layoutAdvCenter;
    this.linearTime = linearTime;
    this.grayFrameRoot = grayFrameRoot;
    this.splashContainer = splashContainer;
    this.tvCopyright = tvCopyright;
  }

  /**
   * Wraps views already inflated from this layout, using the default component.
   */
  public static ActivityLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoadingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The library picks the binding class by layout id; the cast narrows the ViewDataBinding it
    // returns.
    return (ActivityLoadingBinding)bind(bindingComponent, view, R.layout.activity_loading);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller attaches the root.
    return (ActivityLoadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_loading, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot true adds the inflated views to root; false uses root only for layout
    // parameters.
    return (ActivityLoadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_loading, root, attachToRoot, bindingComponent);
  }
}
