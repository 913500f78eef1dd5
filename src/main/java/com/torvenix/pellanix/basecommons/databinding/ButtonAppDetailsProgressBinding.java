/*
 * View binding for the button_app_details_progress layout, exposing a progress bar, the root
 * FrameLayout and a status text view. The inflate overloads all end in inflateInternal with this
 * layout id, and the bind overloads wrap a view already built from it. The overloads without a
 * component fill in DataBindingUtil's default component. ButtonAppDetailsProgressBindingImpl
 * supplies all three views, taking rootLayout from the root slot.
 */
package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.R;

public abstract class ButtonAppDetailsProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar appProgressBar;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvAppStatus;

  /**
   * The constructor parameter order (progress bar, root, text) differs from the slot order the
   * subclass reads them in, so both must change together.
   */
  public ButtonAppDetailsProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar appProgressBar, FrameLayout rootLayout,
      AppCompatTextView tvAppStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appProgressBar = appProgressBar;
    this.rootLayout = rootLayout;
    this.tvAppStatus = tvAppStatus;
  }

  @NonNull
  public static ButtonAppDetailsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the button is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonAppDetailsProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonAppDetailsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates button_app_details_progress under an optional parent and returns its binding.
    return ViewDataBinding.<ButtonAppDetailsProgressBinding>inflateInternal(inflater, R.layout.button_app_details_progress, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ButtonAppDetailsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ButtonAppDetailsProgressBinding>inflateInternal(inflater, R.layout.button_app_details_progress, null, false, component);
  }

  public static ButtonAppDetailsProgressBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonAppDetailsProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts to this type; the view should come from button_app_details_progress.
    return (ButtonAppDetailsProgressBinding)bind(component, view, R.layout.button_app_details_progress);
  }
}
