package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/**
 * Base binding for dialog_sign_successfully_pop: the views its users reach (viewClose, tvSignBeans, tvSignAvailableBeans, tvSignCard, tvSignAvailableCard, tvRewardDoubleTake), no variables.
 */
public abstract class DialogSignSuccessfullyPopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView viewClose;

  @NonNull
  public final TextView tvSignBeans;

  @NonNull
  public final TextView tvSignAvailableBeans;

  @NonNull
  public final TextView tvSignCard;

  @NonNull
  public final TextView tvSignAvailableCard;

  @NonNull
  public final TextView tvRewardDoubleTake;

  public DialogSignSuccessfullyPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView viewClose,
      TextView tvSignBeans,
      TextView tvSignAvailableBeans,
      TextView tvSignCard,
      TextView tvSignAvailableCard,
      TextView tvRewardDoubleTake) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewClose = viewClose;
    this.tvSignBeans = tvSignBeans;
    this.tvSignAvailableBeans = tvSignAvailableBeans;
    this.tvSignCard = tvSignCard;
    this.tvSignAvailableCard = tvSignAvailableCard;
    this.tvRewardDoubleTake = tvRewardDoubleTake;
  }

  @NonNull
  public static DialogSignSuccessfullyPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSignSuccessfullyPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSignSuccessfullyPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSignSuccessfullyPopBinding>inflateInternal(inflater, R.layout.dialog_sign_successfully_pop, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogSignSuccessfullyPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSignSuccessfullyPopBinding>inflateInternal(inflater, R.layout.dialog_sign_successfully_pop, null, false, component);
  }

  public static DialogSignSuccessfullyPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSignSuccessfullyPopBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSignSuccessfullyPopBinding)bind(component, view, R.layout.dialog_sign_successfully_pop);
  }
}
