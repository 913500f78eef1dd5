/*
 * Gives typed, non-null handles to the fourteen views of the fragment_dialog_updateinfo layout:
 * two image views, two LinearLayoutCompat groups, a progress bar, a RelativeLayout and eight text
 * views. Every static inflate overload reaches ViewDataBinding.inflateInternal with that layout
 * id. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() on the
 * way. The bind overloads wrap an existing tree from the same layout. Each field is final and is
 * set once by the constructor, which a subclass calls after finding the views.
 */
package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.R;

public abstract class FragmentDialogUpdateinfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivUpdateIcon;

  @NonNull
  public final LinearLayoutCompat linearNewEdition;

  @NonNull
  public final LinearLayoutCompat linearUpdate;

  @NonNull
  public final ProgressBar progressButtonBar;

  @NonNull
  public final AppCompatTextView tvAppSize;

  @NonNull
  public final AppCompatTextView tvAppVersionCode;

  @NonNull
  public final AppCompatTextView tvDownloadFinish;

  @NonNull
  public final AppCompatTextView tvFragmentUpdateUpdate;

  @NonNull
  public final AppCompatTextView tvFragmentUpdateUpdateInfo;

  @NonNull
  public final AppCompatTextView tvNextTime;

  @NonNull
  public final AppCompatTextView tvStrongerUpdate;

  @NonNull
  public final AppCompatTextView tvUpdateImmediately;

  @NonNull
  public final RelativeLayout updateRl;

  /**
   * After the base arguments, the fourteen views come in an order unlike the field list: the two
   * image views, then updateRl, the two linear groups, the progress bar, and the eight text views
   * in alphabetical field order. Swapping two same-typed text views would still compile but would
   * bind each one to the wrong field.
   */
  public FragmentDialogUpdateinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivClose, AppCompatImageView ivUpdateIcon, RelativeLayout updateRl,
      LinearLayoutCompat linearNewEdition, LinearLayoutCompat linearUpdate,
      ProgressBar progressButtonBar, AppCompatTextView tvAppSize, AppCompatTextView tvAppVersionCode,
      AppCompatTextView tvDownloadFinish, AppCompatTextView tvFragmentUpdateUpdate,
      AppCompatTextView tvFragmentUpdateUpdateInfo, AppCompatTextView tvNextTime,
      AppCompatTextView tvStrongerUpdate, AppCompatTextView tvUpdateImmediately) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivUpdateIcon = ivUpdateIcon;
    this.updateRl = updateRl;
    this.linearNewEdition = linearNewEdition;
    this.linearUpdate = linearUpdate;
    this.progressButtonBar = progressButtonBar;
    this.tvAppSize = tvAppSize;
    this.tvAppVersionCode = tvAppVersionCode;
    this.tvDownloadFinish = tvDownloadFinish;
    this.tvFragmentUpdateUpdate = tvFragmentUpdateUpdate;
    this.tvFragmentUpdateUpdateInfo = tvFragmentUpdateUpdateInfo;
    this.tvNextTime = tvNextTime;
    this.tvStrongerUpdate = tvStrongerUpdate;
    this.tvUpdateImmediately = tvUpdateImmediately;
  }

  @NonNull
  public static FragmentDialogUpdateinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; with a null root, attachToRoot has no parent to attach
    // to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDialogUpdateinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to an inflate with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogUpdateinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which layout is inflated and which binding is returned for
    // it.
    return ViewDataBinding.<FragmentDialogUpdateinfoBinding>inflateInternal(inflater, R.layout.fragment_dialog_updateinfo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDialogUpdateinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root to a
    // container itself.
    return ViewDataBinding.<FragmentDialogUpdateinfoBinding>inflateInternal(inflater, R.layout.fragment_dialog_updateinfo, null, false, component);
  }

  public static FragmentDialogUpdateinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogUpdateinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the base class can match the view to this layout, then narrows the
    // result to this type.
    return (FragmentDialogUpdateinfoBinding)bind(component, view, R.layout.fragment_dialog_updateinfo);
  }
}
