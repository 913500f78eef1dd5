/*
 * Declares the view fields of the cloud archiving include layout and the static entry points that
 * create or attach a binding for it. The inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that has already been
 * inflated. The shorter overloads fill in DataBindingUtil's default component and forward to the
 * deprecated ones that take a component explicitly. A concrete subclass finds the views and passes
 * them to the constructor.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public abstract class IncludeAppDetailCloudArchivingBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView lookText;
    @NonNull
    public final TextView titleText;

    /**
     * The views arrive already found and typed, and _localFieldCount tells the base class how many
     * observable fields the subclass tracks.
     */
    public IncludeAppDetailCloudArchivingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                    ConstraintLayout rootLayout, TextView contentText, TextView lookText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentText = contentText;
        this.lookText = lookText;
        this.titleText = titleText;
    }

    public static IncludeAppDetailCloudArchivingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeAppDetailCloudArchivingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeAppDetailCloudArchivingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from include_app_detail_cloud_archiving, the
        // layout id passed here.
        return (IncludeAppDetailCloudArchivingBinding) bind(component, view, R.layout.include_app_detail_cloud_archiving);
    }

    @Deprecated
    @NonNull
    public static IncludeAppDetailCloudArchivingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true the inflated layout is added to root; root may be null, which is
        // what the overload below passes with attachToRoot false.
        return (IncludeAppDetailCloudArchivingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_app_detail_cloud_archiving, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeAppDetailCloudArchivingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeAppDetailCloudArchivingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (IncludeAppDetailCloudArchivingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_app_detail_cloud_archiving, null, false, component);
    }
}
