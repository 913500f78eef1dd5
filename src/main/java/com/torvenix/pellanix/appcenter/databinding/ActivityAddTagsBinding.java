/*
 * Holds typed references to the views of the activity_add_tags layout and offers the static entry
 * points that create the binding. It can inflate that layout or wrap a view already inflated from
 * it. Each overload without a component argument passes DataBindingUtil's default component on to
 * its deprecated twin. Those twins hand R.layout.activity_add_tags to ViewDataBinding, which
 * builds the concrete subclass that fills the final fields.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.basecommons.weight.FlowLineNewLinLayout;

public abstract class ActivityAddTagsBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FlowLineNewLinLayout flAddedTag;

  @NonNull
  public final LinearLayout llTagsContainer;

  @NonNull
  public final ScrollView slContainer;

  @NonNull
  public final TextView tvMaxTagHint;

  /**
   * The views arrive already found in the inflated layout; as final fields they stay fixed for the
   * life of the binding.
   */
  public ActivityAddTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, EditText etSearch, FlowLineNewLinLayout flAddedTag,
      LinearLayout llTagsContainer, ScrollView slContainer, TextView tvMaxTagHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.etSearch = etSearch;
    this.flAddedTag = flAddedTag;
    this.llTagsContainer = llTagsContainer;
    this.slContainer = slContainer;
    this.tvMaxTagHint = tvMaxTagHint;
  }

  /**
   * With attachToRoot false, root only lends its layout params, and the caller must still add the
   * returned root view to it.
   */
  @NonNull
  public static ActivityAddTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddTagsBinding>inflateInternal(inflater, R.layout.activity_add_tags, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, the same as passing null and false to the
   * three-argument form.
   */
  @NonNull
  public static ActivityAddTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddTagsBinding>inflateInternal(inflater, R.layout.activity_add_tags, null, false, component);
  }

  /**
   * Wraps a view that was inflated from activity_add_tags rather than inflating a new one.
   */
  public static ActivityAddTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddTagsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddTagsBinding)bind(component, view, R.layout.activity_add_tags);
  }
}
