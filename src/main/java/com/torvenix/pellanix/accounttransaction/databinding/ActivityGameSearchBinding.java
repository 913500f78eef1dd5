/*
 * Gives the game search screen's views typed references and holds a click-listener variable, so
 * screen code can reach each child view without looking it up by id. Callers get an instance
 * through the static inflate or bind methods. Each of these passes the activity_game_search layout
 * id to the data binding library. A subclass locates the views, hands them to the constructor and
 * implements setViewModel. The two nested layouts are held as their own binding objects and linked
 * to this binding as their container.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.weight.FlowLineNewLinLayout;
import com.pellanix.basecommonlib.widget.sortrecyclerview.SideBar;

import app.mvvm.ClickListener;

public abstract class ActivityGameSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView appsDialog;

  @NonNull
  public final SideBar appsSideBar;

  @NonNull
  public final FlowLineNewLinLayout flowLineLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TransactionPlayingRecentlyBinding playingRecently;

  @NonNull
  public final IncludeSearchHeadBinding searchHead;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final RecyclerView searchResultView;

  @Bindable
  public ClickListener mViewModel;

  /**
   * The subclass supplies views it has already located; _localFieldCount tells the base class how
   * many observable local fields to track, and the subclass passes 2, one for each included
   * layout.
   */
  public ActivityGameSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TextView appsDialog, SideBar appsSideBar,
      FlowLineNewLinLayout flowLineLayout, FrameLayout frameLayout, LinearLayout linearLayout,
      ImageView imageView, TransactionPlayingRecentlyBinding playingRecently,
      IncludeSearchHeadBinding searchHead, RecyclerView searchRecyclerView,
      RecyclerView searchResultView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.appsDialog = appsDialog;
    this.appsSideBar = appsSideBar;
    this.flowLineLayout = flowLineLayout;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.imageView = imageView;
    this.playingRecently = playingRecently;
    // Links the included layout's binding to this one as its container, so it takes part in this
    // binding's rebinds; the search header is linked the same way below.
    setContainedBinding(this.playingRecently);
    this.searchHead = searchHead;
    setContainedBinding(this.searchHead);
    this.searchRecyclerView = searchRecyclerView;
    this.searchResultView = searchResultView;
  }

  public abstract void setViewModel(@Nullable ClickListener viewModel);

  @Nullable
  public ClickListener getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the library's default component; with attachToRoot false the root only supplies layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a view hierarchy that already exists instead of inflating a new one, again with the
   * default component.
   */
  @NonNull
  public static ActivityGameSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads that take an explicit component are marked deprecated; the public convenience
   * methods above still route through them.
   */
  @NonNull
  @Deprecated
  public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameSearchBinding>inflateInternal(inflater, R.layout.activity_game_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated root comes back detached from any
    // container.
    return ViewDataBinding.<ActivityGameSearchBinding>inflateInternal(inflater, R.layout.activity_game_search, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGameSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGameSearchBinding)bind(component, view, R.layout.activity_game_search);
  }
}
