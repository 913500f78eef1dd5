/*
 * Holds the view fields of the view_user_info layout and the factories that inflate it or bind a
 * view that already exists. The one bindable variable is stored in mViewModel. The inflate and
 * bind overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads work on R.layout.view_user_info, and bind casts the result to this
 * type.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

import app.mvvm.ClickListener;

/**
 * Base type for the view_user_info layout. Its only variable is viewModel and it has no observable,
 * so nothing here reacts to field changes.
 */
public abstract class ViewUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final TextView detailText;

  /**
   * Typed as ClickListener, so whatever is set as the view model must implement it.
   */
  @Bindable
  public ClickListener mViewModel;

  /**
   * The caller supplies the six views already located in the inflated layout; each is stored as
   * given in its final field.
   */
  public ViewUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRoot, ImageView avatarImage, TextView nameText, TextView levelText,
      ImageView vipImage, TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.levelText = levelText;
    this.vipImage = vipImage;
    this.detailText = detailText;
  }

  /**
   * Abstract so that the implementation can mark the view model dirty and request a rebind when it is
   * set.
   */
  public abstract void setViewModel(@Nullable ClickListener viewModel);

  @Nullable
  public ClickListener getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; otherwise root serves only for
    // layout parameters.
    return ViewDataBinding.<ViewUserInfoBinding>inflateInternal(inflater, R.layout.view_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ViewUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<ViewUserInfoBinding>inflateInternal(inflater, R.layout.view_user_info, null, false, component);
  }

  public static ViewUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_user_info.
    return (ViewUserInfoBinding)bind(component, view, R.layout.view_user_info);
  }
}
