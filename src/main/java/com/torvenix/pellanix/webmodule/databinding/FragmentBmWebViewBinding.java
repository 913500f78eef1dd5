package com.torvenix.pellanix.webmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.webmodule.R;
import com.torvenix.pellanix.webmodule.utils.NestedScrollWebView;

public abstract class FragmentBmWebViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final NestedScrollWebView tbsWebview;

  public FragmentBmWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutContent, LinearLayout rootLayout, NestedScrollWebView tbsWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    this.rootLayout = rootLayout;
    this.tbsWebview = tbsWebview;
  }

  @NonNull
  public static FragmentBmWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBmWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBmWebViewBinding>inflateInternal(inflater, R.layout.fragment_bm_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBmWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBmWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBmWebViewBinding>inflateInternal(inflater, R.layout.fragment_bm_web_view, null, false, component);
  }

  public static FragmentBmWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBmWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBmWebViewBinding)bind(component, view, R.layout.fragment_bm_web_view);
  }
}
