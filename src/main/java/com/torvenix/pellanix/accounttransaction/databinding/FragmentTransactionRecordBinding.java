/*
 * Declares the typed binding for the transaction record layout, an action bar above a
 * MagicIndicator and a NoHorizontalViewPager, and exposes those three views as final fields. Its
 * static inflate and bind methods build an instance for R.layout.fragment_transaction_record
 * through the data binding runtime, using the default component unless one is passed in.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.accounttransaction.ui.widget.NoHorizontalViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentTransactionRecordBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final NoHorizontalViewPager viewPager;

  /**
   * Views arrive already located and cast by the concrete subclass, and the local field count is
   * passed through to the runtime.
   */
  public FragmentTransactionRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, MagicIndicator magicIndicator, NoHorizontalViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  /**
   * Inflates into root for layout params and attaches only when attachToRoot is true.
   */
  @NonNull
  public static FragmentTransactionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attach, so the returned root has no parent layout params.
   */
  @NonNull
  public static FragmentTransactionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end here or in the variant below. inflateInternal inflates the layout
   * and returns the binding built for it.
   */
  @NonNull
  @Deprecated
  public static FragmentTransactionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTransactionRecordBinding>inflateInternal(inflater, R.layout.fragment_transaction_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTransactionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes the parent to null and attachToRoot to false.
    return ViewDataBinding.<FragmentTransactionRecordBinding>inflateInternal(inflater, R.layout.fragment_transaction_record, null, false, component);
  }

  /**
   * Wraps a view that was already inflated. The view must be the root of
   * fragment_transaction_record, or the lookup cannot produce this binding type.
   */
  public static FragmentTransactionRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransactionRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime picks the binding class from the layout id, and the cast narrows the result to
    // this type.
    return (FragmentTransactionRecordBinding)bind(component, view, R.layout.fragment_transaction_record);
  }
}
