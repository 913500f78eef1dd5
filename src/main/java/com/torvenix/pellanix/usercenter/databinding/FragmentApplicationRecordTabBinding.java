/*
 * Declares the view holder for the application record tab layout, which holds a tab indicator and
 * a view pager container. It has no bindable variables. Its static bind and inflate methods
 * resolve to the fragment_application_record_tab layout with either the default or a given binding
 * component.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.accounttransaction.ui.widget.NoHorizontalViewPager;
import com.torvenix.pellanix.usercenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentApplicationRecordTabBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator idFragmentMagicIndicator;

  @NonNull
  public final NoHorizontalViewPager idVpFragmentContainer;

  public FragmentApplicationRecordTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MagicIndicator idFragmentMagicIndicator,
      NoHorizontalViewPager idVpFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idFragmentMagicIndicator = idFragmentMagicIndicator;
    this.idVpFragmentContainer = idVpFragmentContainer;
  }

  public static FragmentApplicationRecordTabBinding bind(@NonNull View view) {
    // Binds an existing view using the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentApplicationRecordTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root with the default component. The view is attached only if attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentApplicationRecordTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentApplicationRecordTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentApplicationRecordTabBinding)bind(component, view, R.layout.fragment_application_record_tab);
  }

  @Deprecated
  @NonNull
  public static FragmentApplicationRecordTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument inflate with root ends here. The one-argument form ends in the overload
    // below, which passes a null parent and false.
    return ViewDataBinding.<FragmentApplicationRecordTabBinding>inflateInternal(inflater, R.layout.fragment_application_record_tab, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentApplicationRecordTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentApplicationRecordTabBinding>inflateInternal(inflater, R.layout.fragment_application_record_tab, null, false, component);
  }
}
