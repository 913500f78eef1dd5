/*
 * Gives typed, non-null handles to the six views of the fragment_tip_off_user_info layout: an
 * action bar, two check boxes, an image view, an edit text and a text view. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout id, and the ones without a component
 * pass DataBindingUtil.getDefaultComponent(). The bind overloads wrap an existing tree of that
 * layout. Each field is final and is set once by the constructor, which a subclass calls.
 */
package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

public abstract class FragmentTipOffUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final CheckBox cbHeadIconViolation;

  @NonNull
  public final CheckBox cbNickNameViolation;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final EditText reportEt;

  @NonNull
  public final TextView tvNickName;

  /**
   * The parameters follow field order. The two check boxes share a type, so passing them swapped
   * still compiles but binds each one to the other's field.
   */
  public FragmentTipOffUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, CheckBox cbHeadIconViolation, CheckBox cbNickNameViolation,
      ImageView ivUserIcon, EditText reportEt, TextView tvNickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.cbHeadIconViolation = cbHeadIconViolation;
    this.cbNickNameViolation = cbNickNameViolation;
    this.ivUserIcon = ivUserIcon;
    this.reportEt = reportEt;
    this.tvNickName = tvNickName;
  }

  @NonNull
  public static FragmentTipOffUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; the parent and the attach flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTipOffUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTipOffUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTipOffUserInfoBinding>inflateInternal(inflater, R.layout.fragment_tip_off_user_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTipOffUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not added to any container.
    return ViewDataBinding.<FragmentTipOffUserInfoBinding>inflateInternal(inflater, R.layout.fragment_tip_off_user_info, null, false, component);
  }

  public static FragmentTipOffUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTipOffUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base bind result to this type once the layout id has matched the view to this
    // layout.
    return (FragmentTipOffUserInfoBinding)bind(component, view, R.layout.fragment_tip_off_user_info);
  }
}
