/*
 * Holds direct references to the views of the about-us screen and offers static entry points that
 * either inflate that layout or attach to a view already inflated from it. Each entry point
 * without a component argument fetches the default binding component from DataBindingUtil and
 * delegates to the overload that takes one. That overload calls the ViewDataBinding helper with
 * R.layout.activity_about_us and casts the result to this type. The view fields are final and set
 * once by the constructor, so a subclass must resolve every view before calling it.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.ui.widget.UserInfoItem;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {

  @NonNull
  public final UserInfoItem aboutHint;

  @NonNull
  public final UserInfoItem aboutMianze;

  @NonNull
  public final UserInfoItem aboutUser;

  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final LinearLayout updateLayout;

  @NonNull
  public final TextView versionName;

  @NonNull
  public final TextView versionUpdate;

  @NonNull
  public final View viewLine;

  /**
   * Parameters arrive in a different order from the field declarations: updateLayout comes before
   * actionBar, and logoIcon before appName. A caller must therefore match this signature, not the
   * field list. The local field count is passed straight to ViewDataBinding.
   */
  public ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UserInfoItem aboutHint, UserInfoItem aboutMianze, UserInfoItem aboutUser,
      LinearLayout updateLayout, SyvimexActionBar actionBar, ImageView logoIcon, TextView appName,
      TextView versionName, TextView versionUpdate, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutHint = aboutHint;
    this.aboutMianze = aboutMianze;
    this.aboutUser = aboutUser;
    this.updateLayout = updateLayout;
    this.actionBar = actionBar;
    this.logoIcon = logoIcon;
    this.appName = appName;
    this.versionName = versionName;
    this.versionUpdate = versionUpdate;
    this.viewLine = viewLine;
  }

  public static ActivityAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAboutUsBinding)inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated root comes back detached and
    // the caller must add it to a hierarchy itself.
    return (ActivityAboutUsBinding)inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }
}
