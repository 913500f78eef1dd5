/*
 * Binds include_app_detail_bottom: it holds its buttons, progress buttons, containers and text
 * views as final fields, plus one bindable AppDetailVM that the layout can read. The static
 * inflate and bind overloads that take no component supply DataBindingUtil's default one, then
 * defer to deprecated variants. Those call the base inflateInternal or bind with this layout's
 * resource id and cast the result. The model is read through getAppDetailVM, but storing a new
 * model is left to a concrete subclass through the abstract setAppDetailVM. That subclass decides
 * how a change reaches the views.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM;
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton;

public abstract class IncludeAppDetailBottomBinding extends ViewDataBinding {
  @NonNull
  public final AppDetailProgressButton btFifth;

  @NonNull
  public final AppDetailProgressButton btFirst;

  @NonNull
  public final Button btFirstReserve;

  @NonNull
  public final Button btReserve;

  @NonNull
  public final AppDetailProgressButton btSecond;

  @NonNull
  public final AppDetailProgressButton btSixth;

  @NonNull
  public final AppDetailProgressButton btThird;

  @NonNull
  public final Button btThirdReserve;

  @NonNull
  public final AppDetailProgressButton btnFour;

  @NonNull
  public final FrameLayout flFourParent;

  @NonNull
  public final LinearLayout llParentFirst;

  @NonNull
  public final LinearLayout llParentSecond;

  @NonNull
  public final LinearLayout llParentThird;

  @NonNull
  public final RelativeLayout rlOneButtonParent;

  @NonNull
  public final TextView tvContribute;

  @NonNull
  public final TextView tvContribute2;

  @NonNull
  public final TextView tvContribute3;

  @Bindable
  public AppDetailVM mAppDetailVM;

  /**
   * The seventeen views must be passed in exactly this order. Reserve buttons and progress buttons
   * are interleaved here rather than grouped by type.
   */
  public IncludeAppDetailBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppDetailProgressButton btFifth, AppDetailProgressButton btFirst, Button btFirstReserve,
      Button btReserve, AppDetailProgressButton btSecond, AppDetailProgressButton btSixth,
      AppDetailProgressButton btThird, Button btThirdReserve, AppDetailProgressButton btnFour,
      FrameLayout flFourParent, LinearLayout llParentFirst, LinearLayout llParentSecond,
      LinearLayout llParentThird, RelativeLayout rlOneButtonParent, TextView tvContribute,
      TextView tvContribute2, TextView tvContribute3) {
    // The base class is set up first, so the view fields below are assigned on a fully built
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btFifth = btFifth;
    this.btFirst = btFirst;
    this.btFirstReserve = btFirstReserve;
    this.btReserve = btReserve;
    this.btSecond = btSecond;
    this.btSixth = btSixth;
    this.btThird = btThird;
    this.btThirdReserve = btThirdReserve;
    this.btnFour = btnFour;
    this.flFourParent = flFourParent;
    this.llParentFirst = llParentFirst;
    this.llParentSecond = llParentSecond;
    this.llParentThird = llParentThird;
    this.rlOneButtonParent = rlOneButtonParent;
    this.tvContribute = tvContribute;
    this.tvContribute2 = tvContribute2;
    this.tvContribute3 = tvContribute3;
  }

  @NonNull
  public static IncludeAppDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeAppDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeAppDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The result from inflateInternal is cast to this type; the resource id decides which concrete
    // binding class is created.
    return (IncludeAppDetailBottomBinding)inflateInternal(inflater, R.layout.include_app_detail_bottom, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static IncludeAppDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated tree joins root. When it is false, a non-null root
    // only provides layout parameters.
    return (IncludeAppDetailBottomBinding)inflateInternal(inflater, R.layout.include_app_detail_bottom, root, attachToRoot, bindingComponent);
  }

  public static IncludeAppDetailBottomBinding bind(@NonNull View view) {
    // Uses the default component to bind a view that was inflated without data binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeAppDetailBottomBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view passed in must come from this layout, so that the base class builds a matching
    // binding.
    return (IncludeAppDetailBottomBinding)bind(bindingComponent, view, R.layout.include_app_detail_bottom);
  }

  @Nullable
  public AppDetailVM getAppDetailVM() {
    // Returns whatever was last stored in mAppDetailVM, which may be null.
    return mAppDetailVM;
  }

  /**
   * Subclasses store the model and decide how a change is pushed to the views; passing null clears
   * it.
   */
  public abstract void setAppDetailVM(@Nullable AppDetailVM appDetailVM);
}
