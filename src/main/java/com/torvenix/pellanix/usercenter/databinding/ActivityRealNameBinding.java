/*
 * Holds the views of the activity_real_name layout, including four EditText inputs and two
 * clickable views, as final fields, plus one bindable RealNameVM slot. The static bind and inflate
 * entry points all end in ViewDataBinding.bind or inflateInternal with that layout id and cast the
 * result. Applying the model and copying typed text back into it is left to the concrete subclass
 * through the abstract setVm.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.RealNameVM;

public abstract class ActivityRealNameBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final EditText etUserIdCard;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTips;

  /**
   * Read by getVm, and also read at call time by the subclass's text-change listeners, so changing
   * it redirects where typed text is stored.
   */
  @Bindable
  public RealNameVM mVm;

  /**
   * Only keeps views that were already resolved. The subclass passes 8 for _localFieldCount, one
   * per LiveData it observes.
   */
  public ActivityRealNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, EditText etUserName, EditText etUserIdCard, EditText etPhone,
      EditText etVerifyCode, SyvimexActionBar actionBar, LinearLayout layoutContent,
      TextView tvSubmit, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etUserName = etUserName;
    this.etUserIdCard = etUserIdCard;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.actionBar = actionBar;
    this.layoutContent = layoutContent;
    this.tvSubmit = tvSubmit;
    this.tvTips = tvTips;
  }

  /**
   * The subclass stores the model, sets its dirty bit and requests a rebind. A null model leaves
   * both click listeners unset and stops typed text from being stored.
   */
  public abstract void setVm(@Nullable RealNameVM vm);

  @Nullable
  public RealNameVM getVm() {
    return mVm;
  }

  /**
   * Uses the default component from DataBindingUtil, which is null unless the app has set one.
   */
  public static ActivityRealNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use setContentView(R.layout.activity_real_name) or {@link ActivityRealNameBinding#inflate(android.view.LayoutInflater)}
   */
  @Deprecated
  public static ActivityRealNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id picks this layout's binding class, so the view must be
    // the root of an inflated activity_real_name.
    return (ActivityRealNameBinding)bind(component, view, R.layout.activity_real_name);
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload so the default component is applied in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use setContentView(R.layout.activity_real_name) or {@link ActivityRealNameBinding#inflate(android.view.LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated hierarchy is added to root before the binding is
    // returned.
    return (ActivityRealNameBinding)inflateInternal(inflater, R.layout.activity_real_name, root, attachToRoot, component);
  }

  /**
   * @deprecated use setContentView(R.layout.activity_real_name) or {@link ActivityRealNameBinding#inflate(android.view.LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the root view itself.
    return (ActivityRealNameBinding)inflateInternal(inflater, R.layout.activity_real_name, null, false, component);
  }
}
