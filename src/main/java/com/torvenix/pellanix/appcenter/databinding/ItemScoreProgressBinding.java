/*
 * Holds the views of the score progress item layout: a percent text, a progress bar and a score
 * text, with no bound variable. The inflate overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated overloads, which inflate
 * item_score_progress through ViewDataBinding. bind does the same for a view that is already
 * inflated. The constructor sets the three view fields once from the subclass's lookup.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public abstract class ItemScoreProgressBinding extends ViewDataBinding {
  @NonNull
  public final TextView percentText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView scoreText;

  public ItemScoreProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView percentText, ProgressBar progressBar, TextView scoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.percentText = percentText;
    this.progressBar = progressBar;
    this.scoreText = scoreText;
  }

  @NonNull
  public static ItemScoreProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemScoreProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScoreProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the returned root has no layout params from
    // a container.
    return ViewDataBinding.<ItemScoreProgressBinding>inflateInternal(inflater, R.layout.item_score_progress, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemScoreProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemScoreProgressBinding>inflateInternal(inflater, R.layout.item_score_progress, root, attachToRoot, component);
  }

  public static ItemScoreProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScoreProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from item_score_progress and casts the base class result to
    // this type.
    return (ItemScoreProgressBinding)bind(component, view, R.layout.item_score_progress);
  }
}
