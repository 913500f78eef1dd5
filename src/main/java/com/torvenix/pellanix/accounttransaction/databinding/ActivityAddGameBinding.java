/*
 * Holds typed references to the views of the add game screen, including a text field, a clear
 * icon, a refreshable game list and several text rows, together with the AddGameViewModel bound to
 * them. inflate builds the tree from the activity_add_game layout, and bind wraps an existing one;
 * both work through ViewDataBinding helpers. Subclasses implement setViewModel to carry the model
 * into the views.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.accounttransaction.viewModel.AddGameViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityAddGameBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final EditText gameNameEditText;

  @NonNull
  public final ImageView clearImageView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final RecyclerView gameListRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  /**
   * Written through setViewModel and returned unchanged by getViewModel; it is null until a model
   * is supplied.
   */
  @Bindable
  public AddGameViewModel mViewModel;

  /**
   * Stores each view as given. There are no nested bindings here, so none is linked as a contained
   * binding.
   */
  public ActivityAddGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, EditText gameNameEditText, ImageView clearImageView,
      LinearLayout firstLayout, LinearLayout secondLayout, RecyclerView gameListRecyclerView,
      SmartRefreshLayout refreshLayout, RelativeLayout contentLayout, TextView firstTextView,
      TextView secondTextView, TextView thirdTextView, TextView fourthTextView,
      TextView fifthTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.gameNameEditText = gameNameEditText;
    this.clearImageView = clearImageView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.gameListRecyclerView = gameListRecyclerView;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
  }

  /**
   * A null model is allowed by the annotation; implementations decide how the model reaches the
   * views.
   */
  public abstract void setViewModel(@Nullable AddGameViewModel viewModel);

  @Nullable
  public AddGameViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddGameBinding>inflateInternal(inflater, R.layout.activity_add_game, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the new tree detached, so the caller must add it to a parent
    // or window.
    return ViewDataBinding.<ActivityAddGameBinding>inflateInternal(inflater, R.layout.activity_add_game, null, false, component);
  }

  public static ActivityAddGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base helper pick the binding for the view, and the result is cast to
    // this type.
    return (ActivityAddGameBinding)bind(component, view, R.layout.activity_add_game);
  }
}
