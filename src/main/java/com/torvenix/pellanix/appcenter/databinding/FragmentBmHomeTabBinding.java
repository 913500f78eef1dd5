/*
 * Holds the views of the fragment_bm_home_tab layout: the image, text and CustomLottieView header
 * views kept in the fields below, plus a MagicIndicator and a ViewPager. The constructor only
 * stores views that its subclass has already found and cast. The static bind and inflate overloads
 * fill in DataBindingUtil.getDefaultComponent() when no component is given, and return the binding
 * built for this layout id. No bindable variable is declared.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.CustomLottieView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentBmHomeTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView downloadRedPoint;

  /**
   * Typed as CustomLottieView rather than ImageView, so callers reach it through that type.
   */
  @NonNull
  public final CustomLottieView downloadIcon;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final ImageView signIcon;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Typed as a plain View, so callers only get View methods on it.
   */
  @NonNull
  public final View statusBarFix;

  @NonNull
  public final TextView unreadCount;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The parameter order is fixed by the subclass's super call; changing it here would misalign
   * every cast there.
   */
  public FragmentBmHomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView downloadRedPoint, CustomLottieView downloadIcon, ImageView messageIcon,
      TextView searchText, ImageView signIcon, MagicIndicator magicIndicator, View statusBarFix,
      TextView unreadCount, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadRedPoint = downloadRedPoint;
    this.downloadIcon = downloadIcon;
    this.messageIcon = messageIcon;
    this.searchText = searchText;
    this.signIcon = signIcon;
    this.magicIndicator = magicIndicator;
    this.statusBarFix = statusBarFix;
    this.unreadCount = unreadCount;
    this.viewPager = viewPager;
  }

  /**
   * Expects a view inflated from fragment_bm_home_tab, the layout id named in the overload below.
   */
  public static FragmentBmHomeTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBmHomeTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBmHomeTabBinding)bind(component, view, R.layout.fragment_bm_home_tab);
  }

  @NonNull
  public static FragmentBmHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBmHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the view to root; false uses root only for layout parameters.
   */
  @Deprecated
  @NonNull
  public static FragmentBmHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBmHomeTabBinding>inflateInternal(inflater, R.layout.fragment_bm_home_tab, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBmHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached view that the caller attaches itself.
    return ViewDataBinding.<FragmentBmHomeTabBinding>inflateInternal(inflater, R.layout.fragment_bm_home_tab, null, false, component);
  }
}
