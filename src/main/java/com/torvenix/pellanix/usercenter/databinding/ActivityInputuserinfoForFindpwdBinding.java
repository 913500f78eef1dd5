/*
 * Holds references to the activity_inputuserinfo_for_findpwd widgets: an action bar, a next
 * button, a TextInputLayout with its edit field, and two text views held as tipText and errorText.
 * Unlike the phone screen binding, it declares no bindable ClickListener, so any click handling
 * has to be attached to nextButton by the caller. The inflate overloads build the layout through
 * inflateInternal, and the bind overloads wrap an existing root; overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;

public abstract class ActivityInputuserinfoForFindpwdBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextInputEditText inputEdit;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView errorText;

  /**
   * Assigns each view to a final field once; _localFieldCount goes to ViewDataBinding unchanged.
   */
  public ActivityInputuserinfoForFindpwdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar, Button nextButton,
      TextInputEditText inputEdit, TextInputLayout inputLayout, TextView tipText,
      TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.nextButton = nextButton;
    this.inputEdit = inputEdit;
    this.inputLayout = inputLayout;
    this.tipText = tipText;
    this.errorText = errorText;
  }

  @NonNull
  public static ActivityInputuserinfoForFindpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInputuserinfoForFindpwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInputuserinfoForFindpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<ActivityInputuserinfoForFindpwdBinding>inflateInternal(inflater, R.layout.activity_inputuserinfo_for_findpwd, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityInputuserinfoForFindpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new root is added to root as well.
    return ViewDataBinding.<ActivityInputuserinfoForFindpwdBinding>inflateInternal(inflater, R.layout.activity_inputuserinfo_for_findpwd, root, attachToRoot, component);
  }

  public static ActivityInputuserinfoForFindpwdBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInputuserinfoForFindpwdBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the view is the root of an activity_inputuserinfo_for_findpwd
    // layout.
    return (ActivityInputuserinfoForFindpwdBinding)bind(component, view, R.layout.activity_inputuserinfo_for_findpwd);
  }
}
