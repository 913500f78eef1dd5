package com.torvenix.pellanix.webmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.webmodule.R;
import com.torvenix.pellanix.webmodule.vm.WebViewVM;

public abstract class ActivityBmWebviewBinding extends ViewDataBinding {
  @NonNull
  public final WebviewMultWindowBinding webviewMultWindow;

  @NonNull
  public final FrameLayout container;

  @Bindable
  public WebViewVM webViewVM;

  public ActivityBmWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, WebviewMultWindowBinding webviewMultWindow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.webviewMultWindow = webviewMultWindow;
    setContainedBinding(this.webviewMultWindow);
  }

  public abstract void setWebViewVM(@Nullable WebViewVM webViewVM);

  @Nullable
  public WebViewVM getWebViewVM() {
    return webViewVM;
  }

  @NonNull
  public static ActivityBmWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBmWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBmWebviewBinding>inflateInternal(inflater, R.layout.activity_bm_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBmWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBmWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBmWebviewBinding>inflateInternal(inflater, R.layout.activity_bm_webview, null, false, component);
  }

  public static ActivityBmWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBmWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBmWebviewBinding)bind(component, view, R.layout.activity_bm_webview);
  }
}
