/*
 * Gives typed access to the radio group and AutoScrollViewPager of the
 * fragment_classify_player_archive layout. The public bind and inflate forms that take no
 * component look up DataBindingUtil's default component. They forward to deprecated overloads,
 * which pass this layout's id to the base class's bind or inflateInternal and cast the result.
 * Both view fields are final and set once, by the constructor that a concrete subclass invokes.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.AutoScrollViewPager;
import com.torvenix.pellanix.sandbox.R;

public abstract class FragmentClassifyPlayerArchiveBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup sortBtnLayout;

  @NonNull
  public final AutoScrollViewPager vpPlayer;

  /**
   * Keeps the two views as passed; _localFieldCount goes to ViewDataBinding unchanged.
   */
  public FragmentClassifyPlayerArchiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioGroup sortBtnLayout, AutoScrollViewPager vpPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sortBtnLayout = sortBtnLayout;
    this.vpPlayer = vpPlayer;
  }

  public static FragmentClassifyPlayerArchiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentClassifyPlayerArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the layout to root; false uses root only for layout parameters, and a
    // null root skips both.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentClassifyPlayerArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClassifyPlayerArchiveBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view belongs to fragment_classify_player_archive; a view from another
    // layout resolves to another binding class.
    return (FragmentClassifyPlayerArchiveBinding)bind(bindingComponent, view, R.layout.fragment_classify_player_archive);
  }

  @Deprecated
  @NonNull
  public static FragmentClassifyPlayerArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentClassifyPlayerArchiveBinding)inflateInternal(inflater, R.layout.fragment_classify_player_archive, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentClassifyPlayerArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Equivalent to the four-argument form with a null parent and no attachment.
    return (FragmentClassifyPlayerArchiveBinding)inflateInternal(inflater, R.layout.fragment_classify_player_archive, null, false, bindingComponent);
  }
}
