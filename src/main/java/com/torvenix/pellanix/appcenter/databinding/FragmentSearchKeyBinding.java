/*
 * Holds typed references to eleven views of the fragment_search_key layout, with static factories
 * to obtain the binding. The views are two RecyclerViews, a FlowLayout, a GradationScrollView, two
 * RelativeLayout sections, two AppCompatTextViews, two image buttons and an image view. Factories
 * without a component fetch DataBindingUtil's default component and delegate to the deprecated
 * overloads. Those overloads pass the fixed layout id to the ViewDataBinding base and cast the
 * result. The constructor assigns each final field once, so callers reach any of these views
 * directly.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.GradationScrollView;
import com.nex3z.flowlayout.FlowLayout;

public abstract class FragmentSearchKeyBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout flowHistory;

  @NonNull
  public final RecyclerView fuzzyRecyclerView;

  @NonNull
  public final RecyclerView hotRecyclerView;

  @NonNull
  public final AppCompatImageButton historyMoreButton;

  @NonNull
  public final AppCompatImageView welfareExpireIcon;

  @NonNull
  public final GradationScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout searchHistoryLayout;

  @NonNull
  public final RelativeLayout welfareExpireLayout;

  @NonNull
  public final AppCompatTextView historyTextView;

  @NonNull
  public final AppCompatTextView welfareExpireTimeText;

  @NonNull
  public final AppCompatImageButton deleteButton;

  /**
   * Eleven views are assigned by position, and several share a type, such as the two
   * RecyclerViews, two RelativeLayouts, two text views and two image buttons. Swapping two
   * same-typed arguments at the call site would compile but wire the wrong views to the fields.
   */
  public FragmentSearchKeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout flowHistory, RecyclerView fuzzyRecyclerView, RecyclerView hotRecyclerView,
      AppCompatImageButton historyMoreButton, AppCompatImageView welfareExpireIcon,
      GradationScrollView nestedScrollView, RelativeLayout searchHistoryLayout,
      RelativeLayout welfareExpireLayout, AppCompatTextView historyTextView,
      AppCompatTextView welfareExpireTimeText, AppCompatImageButton deleteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowHistory = flowHistory;
    this.fuzzyRecyclerView = fuzzyRecyclerView;
    this.hotRecyclerView = hotRecyclerView;
    this.historyMoreButton = historyMoreButton;
    this.welfareExpireIcon = welfareExpireIcon;
    this.nestedScrollView = nestedScrollView;
    this.searchHistoryLayout = searchHistoryLayout;
    this.welfareExpireLayout = welfareExpireLayout;
    this.historyTextView = historyTextView;
    this.welfareExpireTimeText = welfareExpireTimeText;
    this.deleteButton = deleteButton;
  }

  public static FragmentSearchKeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchKeyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_search_key, because the base bind
    // resolves the binding by this layout id.
    return (FragmentSearchKeyBinding)bind(component, view, R.layout.fragment_search_key);
  }

  @NonNull
  public static FragmentSearchKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the layout is added under root; the binding still wraps the layout's
    // own root view.
    return (FragmentSearchKeyBinding)inflateInternal(inflater, R.layout.fragment_search_key, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means the XML root's layout params are ignored until the
    // caller attaches the view.
    return (FragmentSearchKeyBinding)inflateInternal(inflater, R.layout.fragment_search_key, null, false, component);
  }
}
