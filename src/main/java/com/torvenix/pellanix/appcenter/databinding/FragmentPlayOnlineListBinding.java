/*
 * Holds typed references to the three views of the fragment_play_online_list layout (a
 * FrameLayout, a MagicIndicator and a plain View) and supplies static factories that produce it.
 * Each bind or inflate overload without a component argument fetches DataBindingUtil's default
 * component and forwards to its deprecated twin. That twin passes the fixed layout id to the
 * ViewDataBinding base and casts the result. A subclass constructor fills the final fields exactly
 * once, so callers read views straight from the fields instead of searching the tree.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentPlayOnlineListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MagicIndicator magicRankGame;

  @NonNull
  public final View viewTypeSplit;

  /**
   * Views arrive already located by the subclass and are assigned by position, so the argument
   * order at the call site must match this parameter list.
   */
  public FragmentPlayOnlineListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, MagicIndicator magicRankGame, View viewTypeSplit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.magicRankGame = magicRankGame;
    this.viewTypeSplit = viewTypeSplit;
  }

  public static FragmentPlayOnlineListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayOnlineListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding registered for this layout id, so the cast holds only for
    // a view inflated from fragment_play_online_list.
    return (FragmentPlayOnlineListBinding)bind(component, view, R.layout.fragment_play_online_list);
  }

  @NonNull
  public static FragmentPlayOnlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlayOnlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; the returned binding still
    // refers to the layout's own root view.
    return (FragmentPlayOnlineListBinding)inflateInternal(inflater, R.layout.fragment_play_online_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlayOnlineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlayOnlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the root's XML layout params are not applied until the
    // caller adds the view to a parent.
    return (FragmentPlayOnlineListBinding)inflateInternal(inflater, R.layout.fragment_play_online_list, null, false, component);
  }
}
