/*
 * Gives typed access to the test_fragment layout through data binding. Every bind and inflate
 * overload ends in ViewDataBinding's bind or inflateInternal with R.layout.test_fragment, and the
 * result is cast to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts, which do the work.
 * TestFragmentBindingImpl supplies the concrete binding, so callers only see this abstract type.
 */
package com.torvenix.downloadframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.downloadframework.R;

public abstract class TestFragmentBinding extends ViewDataBinding {
  /**
   * Hands all three arguments unchanged to ViewDataBinding; _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  public TestFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static TestFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static TestFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (TestFragmentBinding)bind(bindingComponent, view, R.layout.test_fragment);
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (TestFragmentBinding)inflateInternal(inflater, R.layout.test_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a container itself.
    return (TestFragmentBinding)inflateInternal(inflater, R.layout.test_fragment, null, false, bindingComponent);
  }
}
