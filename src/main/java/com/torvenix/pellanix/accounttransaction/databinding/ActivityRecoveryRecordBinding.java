/*
 * Exposes the activity_recovery_record layout as typed references to its action bar, recycler
 * view, refresh layout and two text views. The component-free bind and inflate methods forward
 * DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * ViewDataBinding's bind or inflateInternal with this layout id and cast the result. A concrete
 * subclass finds the views and passes them to the constructor.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityRecoveryRecordBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView getEightCoinsText;

  @NonNull
  public final TextView recyclingTrumpetCountText;

  /**
   * Assigns each view to its final field in parameter order; the subclass maps its array slots
   * into this order, which differs from its slot numbering.
   */
  public ActivityRecoveryRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView getEightCoinsText, TextView recyclingTrumpetCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.getEightCoinsText = getEightCoinsText;
    this.recyclingTrumpetCountText = recyclingTrumpetCountText;
  }

  /**
   * Wraps an already inflated hierarchy of this layout instead of creating new views.
   */
  public static ActivityRecoveryRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecoveryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecoveryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecoveryRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRecoveryRecordBinding)bind(component, view, R.layout.activity_recovery_record);
  }

  @Deprecated
  @NonNull
  public static ActivityRecoveryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both public inflate overloads reach here or the root-less variant below, always with this
    // layout id, so the cast matches the layout.
    return (ActivityRecoveryRecordBinding)inflateInternal(inflater, R.layout.activity_recovery_record, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRecoveryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller adds the returned root to a container.
    return (ActivityRecoveryRecordBinding)inflateInternal(inflater, R.layout.activity_recovery_record, null, false, component);
  }
}
