/*
 * Declares the view fields and the two bindable variables of the task_watch_video layout, and
 * provides the factories that create its binding. The inflate overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads inflate
 * R.layout.task_watch_video through inflateInternal. bind does the same for a view that is already
 * inflated and casts the result. The setters are abstract so the implementing class can set its
 * dirty bits and request a rebind, while the getters return the stored fields.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable;

import app.mvvm.ClickListener;

public abstract class TaskWatchVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView semicircleImage;

  @NonNull
  public final ImageView welfareImage;

  @NonNull
  public final TextView earnBeansText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView actionText;

  @Bindable
  public ClickListener handler;

  @Bindable
  public EarnBeansCenterObservable observable;

  /**
   * Receives the views that the implementing class picked out of the bindings array, and the local
   * field count that reserves the observable's registration slots.
   */
  public TaskWatchVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView semicircleImage, ImageView welfareImage, TextView earnBeansText,
      TextView subtitleText, TextView rewardText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.semicircleImage = semicircleImage;
    this.welfareImage = welfareImage;
    this.earnBeansText = earnBeansText;
    this.subtitleText = subtitleText;
    this.rewardText = rewardText;
    this.actionText = actionText;
  }

  public abstract void setObservable(@Nullable EarnBeansCenterObservable observable);

  @Nullable
  public EarnBeansCenterObservable getObservable() {
    return observable;
  }

  public abstract void setHandler(@Nullable ClickListener handler);

  @Nullable
  public ClickListener getHandler() {
    return handler;
  }

  @NonNull
  public static TaskWatchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaskWatchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot decides whether the inflated layout is added to that
    // parent.
    return ViewDataBinding.<TaskWatchVideoBinding>inflateInternal(inflater, R.layout.task_watch_video, root, attachToRoot, component);
  }

  @NonNull
  public static TaskWatchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaskWatchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated unattached.
    return ViewDataBinding.<TaskWatchVideoBinding>inflateInternal(inflater, R.layout.task_watch_video, null, false, component);
  }

  public static TaskWatchVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskWatchVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from task_watch_video.
    return (TaskWatchVideoBinding)bind(component, view, R.layout.task_watch_video);
  }
}
