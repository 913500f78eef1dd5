/*
 * View binding for the activity_bao_qu_game layout that exposes its action bar and GameView as
 * final fields. Each inflate overload ends in inflateInternal with this layout id. The bind
 * overloads wrap a view that has already been inflated. The overloads without a component argument
 * pass DataBindingUtil's default component, and the deprecated ones take the component explicitly.
 * The concrete instance is ActivityBaoQuGameBindingImpl, which supplies the two views through this
 * constructor.
 */
package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cmcm.cmgame.GameView;
import com.torvenix.pellanix.basecommons.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

public abstract class ActivityBaoQuGameBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final GameView gameView;

  /**
   * The subclass passes in views it has already found, so the fields are set exactly once and
   * never change.
   */
  public ActivityBaoQuGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, GameView gameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.gameView = gameView;
  }

  @NonNull
  public static ActivityBaoQuGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBaoQuGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaoQuGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true, and returns the
    // binding for that layout.
    return ViewDataBinding.<ActivityBaoQuGameBinding>inflateInternal(inflater, R.layout.activity_bao_qu_game, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBaoQuGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityBaoQuGameBinding>inflateInternal(inflater, R.layout.activity_bao_qu_game, null, false, component);
  }

  public static ActivityBaoQuGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaoQuGameBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_bao_qu_game and casts the result to this binding
    // type.
    return (ActivityBaoQuGameBinding)bind(component, view, R.layout.activity_bao_qu_game);
  }
}
