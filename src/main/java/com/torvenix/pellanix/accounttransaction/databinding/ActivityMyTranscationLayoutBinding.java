/*
 * Holds typed references to the four views of activity_my_transcation_layout: the action bar, the
 * ViewPager, the tab indicator and a bubble TextView. Its static bind and inflate overloads all
 * resolve to the base class's bind or inflateInternal with this layout id. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(), and those with one are
 * deprecated. A concrete subclass locates the views and hands them to the constructor. No bindable
 * variable is declared here.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityMyTranscationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final TextView tvBubbleView;

  /**
   * Receives views the subclass has already found in the layout. _localFieldCount is the number of
   * observable slots the base class tracks, and the subclass passes 0.
   */
  public ActivityMyTranscationLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar, ViewPager viewPager,
      MagicIndicator tabIndicator, TextView tvBubbleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.viewPager = viewPager;
    this.tabIndicator = tabIndicator;
    this.tvBubbleView = tvBubbleView;
  }

  public static ActivityMyTranscationLayoutBinding bind(@NonNull View view) {
    // Uses whatever default component is set on DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyTranscationLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of
    // activity_my_transcation_layout.
    return (ActivityMyTranscationLayoutBinding)bind(component, view, R.layout.activity_my_transcation_layout);
  }

  @NonNull
  public static ActivityMyTranscationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyTranscationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here. root and attachToRoot keep their LayoutInflater meaning.
    return (ActivityMyTranscationLayoutBinding)inflateInternal(inflater, R.layout.activity_my_transcation_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyTranscationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyTranscationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must attach the returned root itself.
    return (ActivityMyTranscationLayoutBinding)inflateInternal(inflater, R.layout.activity_my_transcation_layout, null, false, component);
  }
}
