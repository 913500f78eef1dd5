/*
 * Gives typed access to the dialog_cloud_game layout's root LinearLayout and its four text views.
 * Static inflate overloads create the layout and its binding, while the bind overloads attach to a
 * view that is already inflated; when no component is given, DataBindingUtil's default component
 * is used. Views arrive only through the constructor and stay fixed in final fields for the
 * binding's lifetime.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public abstract class DialogCloudGameBinding extends ViewDataBinding {
  /**
   * The root is exposed as a typed field, so callers can reach it as a LinearLayout without
   * calling getRoot and casting.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView goPlay;

  @NonNull
  public final TextView tvRecommendDownload;

  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final TextView tvTotalTime;

  public DialogCloudGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView goPlay, TextView tvRecommendDownload, TextView tvRemainTime,
      TextView tvTotalTime) {
    // Parameter order is rootLayout first, then the four text views; a subclass must pass its
    // slots in exactly this order.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.goPlay = goPlay;
    this.tvRecommendDownload = tvRecommendDownload;
    this.tvRemainTime = tvRemainTime;
    this.tvTotalTime = tvTotalTime;
  }

  @NonNull
  public static DialogCloudGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCloudGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<DialogCloudGameBinding>inflateInternal(inflater, R.layout.dialog_cloud_game, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCloudGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCloudGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the result is never attached.
    return ViewDataBinding.<DialogCloudGameBinding>inflateInternal(inflater, R.layout.dialog_cloud_game, null, false, component);
  }

  public static DialogCloudGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCloudGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a dialog_cloud_game layout.
    return (DialogCloudGameBinding)bind(component, view, R.layout.dialog_cloud_game);
  }
}
