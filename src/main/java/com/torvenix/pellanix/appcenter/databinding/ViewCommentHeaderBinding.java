/*
 * Gives typed access to the comment header layout: five nested score progress bindings, three row
 * layouts and two text views. Static factories inflate the layout or bind an existing view. The
 * constructor stores each field and registers each nested binding as contained by this one, so
 * their rebind requests are handled through this header. Overloads without a component argument
 * pass DataBindingUtil's default component to their deprecated counterparts.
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

public abstract class ViewCommentHeaderBinding extends ViewDataBinding {
  /**
   * Each scoreProgress field is a binding for an included layout, not a view, and its own views
   * are reached through it.
   */
  @NonNull
  public final ItemScoreProgressBinding scoreProgress1;

  @NonNull
  public final ItemScoreProgressBinding scoreProgress2;

  @NonNull
  public final ItemScoreProgressBinding scoreProgress3;

  @NonNull
  public final ItemScoreProgressBinding scoreProgress4;

  @NonNull
  public final ItemScoreProgressBinding scoreProgress5;

  @NonNull
  public final LinearLayout rowLayout1;

  @NonNull
  public final LinearLayout rowLayout2;

  @NonNull
  public final LinearLayout rowLayout3;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView scoreText;

  public ViewCommentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemScoreProgressBinding scoreProgress1, ItemScoreProgressBinding scoreProgress2,
      ItemScoreProgressBinding scoreProgress3, ItemScoreProgressBinding scoreProgress4,
      ItemScoreProgressBinding scoreProgress5, LinearLayout rowLayout1, LinearLayout rowLayout2,
      LinearLayout rowLayout3, TextView titleText, TextView scoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scoreProgress1 = scoreProgress1;
    // Must follow the assignment, since it is handed the field just set. A nested binding that is
    // not registered would rebind on its own schedule.
    setContainedBinding(this.scoreProgress1);
    this.scoreProgress2 = scoreProgress2;
    setContainedBinding(this.scoreProgress2);
    this.scoreProgress3 = scoreProgress3;
    setContainedBinding(this.scoreProgress3);
    this.scoreProgress4 = scoreProgress4;
    setContainedBinding(this.scoreProgress4);
    this.scoreProgress5 = scoreProgress5;
    setContainedBinding(this.scoreProgress5);
    this.rowLayout1 = rowLayout1;
    this.rowLayout2 = rowLayout2;
    this.rowLayout3 = rowLayout3;
    this.titleText = titleText;
    this.scoreText = scoreText;
  }

  @NonNull
  public static ViewCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the returned root view
    // to a hierarchy.
    return (ViewCommentHeaderBinding)ViewDataBinding.<ViewCommentHeaderBinding>inflateInternal(inflater, R.layout.view_comment_header, null, false, component);
  }

  @NonNull
  public static ViewCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same layout, with the caller choosing the parent and whether to attach to it.
    return (ViewCommentHeaderBinding)ViewDataBinding.<ViewCommentHeaderBinding>inflateInternal(inflater, R.layout.view_comment_header, root, attachToRoot, component);
  }

  public static ViewCommentHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCommentHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_comment_header; otherwise the returned binding is not of this
    // type and the cast fails.
    return (ViewCommentHeaderBinding)bind(component, view, R.layout.view_comment_header);
  }
}
