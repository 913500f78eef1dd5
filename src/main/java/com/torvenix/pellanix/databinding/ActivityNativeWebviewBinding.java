/*
 * Holds typed references to the action bar and web view of the native web view layout, and offers
 * static factories that inflate that layout or bind an existing view. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with the layout's resource id. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(), and the bind overloads go through the
 * inherited bind with the same layout id.
 */
package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

public abstract class ActivityNativeWebviewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final SyvimexActionBar idActionBar;
    @NonNull
    public final WebView wvWebView;

    /**
     * The views arrive already found and cast by the subclass; localFieldCount sizes the
     * superclass's tracking of observable fields.
     */
    public ActivityNativeWebviewBinding(Object bindingComponent, View root
        , int localFieldCount
        , SyvimexActionBar idActionBar
        , WebView wvWebView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.idActionBar = idActionBar;
        this.wvWebView = wvWebView;
    }

    @NonNull
    public static ActivityNativeWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNativeWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root, and root may be null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_native_webview, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNativeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNativeWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_native_webview, null, false, bindingComponent);
    }

    public static ActivityNativeWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNativeWebviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the inherited lookup's result for this view and layout id to this binding type.
        return (ActivityNativeWebviewBinding)bind(bindingComponent, view, R.layout.activity_native_webview);
    }
}
