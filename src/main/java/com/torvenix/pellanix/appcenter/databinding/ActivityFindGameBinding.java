/*
 * Declares typed handles for the find-game layout and the static ways to obtain them. The layout
 * has an action bar, a scroll container, a constraint layout, four recycler views, and find and
 * reset texts. Every inflate overload reaches inflateInternal with R.layout.activity_find_game,
 * and every bind overload reaches ViewDataBinding.bind with the same id. Overloads lacking a
 * component use DataBindingUtil's default. The constructor stores each supplied view once, in a
 * final field.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

public abstract class ActivityFindGameBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RecyclerView categoryRecycler;

  @NonNull
  public final RecyclerView characteristicRecycler;

  @NonNull
  public final RecyclerView classifyRecycler;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView sizeRecycler;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView findText;

  @NonNull
  public final TextView resetText;

  /**
   * The nine views arrive already cast and must come in this order. The subclass builds its super
   * call to match: the category, characteristic, classify and size recyclers, then the scroll
   * container, then findText before resetText. _localFieldCount goes to the base class for its
   * observable-field slots.
   */
  public ActivityFindGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, RecyclerView categoryRecycler,
      RecyclerView characteristicRecycler, RecyclerView classifyRecycler,
      ConstraintLayout constraintLayout, RecyclerView sizeRecycler,
      NestedScrollView scrollContainer, TextView findText, TextView resetText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.categoryRecycler = categoryRecycler;
    this.characteristicRecycler = characteristicRecycler;
    this.classifyRecycler = classifyRecycler;
    this.constraintLayout = constraintLayout;
    this.sizeRecycler = sizeRecycler;
    this.scrollContainer = scrollContainer;
    this.findText = findText;
    this.resetText = resetText;
  }

  @NonNull
  public static ActivityFindGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFindGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent can supply layout params for the inflated root. With attachToRoot true, the tree
    // is also added to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here decides which layout is inflated; the generic parameter types the binding
    // that comes back.
    return ViewDataBinding.<ActivityFindGameBinding>inflateInternal(inflater, R.layout.activity_find_game, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFindGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFindGameBinding>inflateInternal(inflater, R.layout.activity_find_game, null, false, component);
  }

  public static ActivityFindGameBinding bind(@NonNull View view) {
    // Uses the default component, then binds through the layout-specific overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of activity_find_game. The id is passed along so that
    // layout's binding is chosen before the cast to this type.
    return (ActivityFindGameBinding)bind(component, view, R.layout.activity_find_game);
  }
}
