/*
 * Declares the view references and the view-model slot for the activity_trumpet_recovery layout,
 * together with the static entry points that create it. Every inflate overload ends in
 * inflateInternal with that layout id, and the overloads without a component use the default
 * binding component. bind attaches to a view that is already inflated and casts the result. The
 * constructor only stores the views it is given, and setViewModel is left abstract.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.accounttransaction.viewModel.TrumpetRecoveryViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

public abstract class ActivityTrumpetRecoveryBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final LinearLayout recordsLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTotal;

  /**
   * This class never assigns this field; getViewModel returns whatever a subclass has stored here,
   * or null.
   */
  @Bindable
  public TrumpetRecoveryViewModel mViewModel;

  /**
   * The views are matched by position, and this parameter order differs from the field declaration
   * order, so a caller must follow this list exactly.
   */
  public ActivityTrumpetRecoveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayout contentLayout, SyvimexActionBar actionBar,
      LinearLayout recordsLayout, LinearLayout bottomLayout, LinearLayout listLayout,
      TextView tvAmount, TextView tvPrice, TextView tvCount, TextView tvTime, TextView tvStatus,
      TextView tvName, TextView tvDesc, TextView tvHint, TextView tvTips, TextView tvNote,
      TextView tvTotal) {
    // _localFieldCount sets how many observed fields the parent tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.actionBar = actionBar;
    this.recordsLayout = recordsLayout;
    this.bottomLayout = bottomLayout;
    this.listLayout = listLayout;
    this.tvAmount = tvAmount;
    this.tvPrice = tvPrice;
    this.tvCount = tvCount;
    this.tvTime = tvTime;
    this.tvStatus = tvStatus;
    this.tvName = tvName;
    this.tvDesc = tvDesc;
    this.tvHint = tvHint;
    this.tvTips = tvTips;
    this.tvNote = tvNote;
    this.tvTotal = tvTotal;
  }

  /**
   * Left abstract, so storing the view model and scheduling a rebind belong to the concrete
   * subclass.
   */
  public abstract void setViewModel(@Nullable TrumpetRecoveryViewModel viewModel);

  @Nullable
  public TrumpetRecoveryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTrumpetRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller decides where the root view goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTrumpetRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrumpetRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTrumpetRecoveryBinding>inflateInternal(inflater, R.layout.activity_trumpet_recovery, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTrumpetRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the attaching overload, but with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityTrumpetRecoveryBinding>inflateInternal(inflater, R.layout.activity_trumpet_recovery, null, false, component);
  }

  public static ActivityTrumpetRecoveryBinding bind(@NonNull View view) {
    // Uses the default component for a view that was inflated from activity_trumpet_recovery
    // elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTrumpetRecoveryBinding bind(@NonNull View view, @Nullable Object component) {
    // The parent lookup is tied to the activity_trumpet_recovery layout id; its result is cast to
    // this type.
    return (ActivityTrumpetRecoveryBinding)bind(component, view, R.layout.activity_trumpet_recovery);
  }
}
