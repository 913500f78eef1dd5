/*
 * Declares the two text views and the root LinearLayout of the internal description include
 * layout, plus static factories that produce a binding for it. Inflating goes through
 * ViewDataBinding.inflateInternal with include_app_detail_internal_description, while binding
 * wraps an existing view of that layout. The overloads without a component argument use
 * DataBindingUtil's default component and delegate to the deprecated overloads that accept one.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public abstract class IncludeAppDetailInternalDescriptionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView measurementText;
    @NonNull
    public final TextView timeText;

    /**
     * The fields are final and set only here, so each binding keeps the same view references for
     * its whole life.
     */
    public IncludeAppDetailInternalDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                         LinearLayout rootLayout, TextView measurementText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.measurementText = measurementText;
        this.timeText = timeText;
    }

    public static IncludeAppDetailInternalDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeAppDetailInternalDescriptionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeAppDetailInternalDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view belongs to include_app_detail_internal_description.
        return (IncludeAppDetailInternalDescriptionBinding) bind(component, view, R.layout.include_app_detail_internal_description);
    }

    @Deprecated
    @NonNull
    public static IncludeAppDetailInternalDescriptionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (IncludeAppDetailInternalDescriptionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_app_detail_internal_description, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeAppDetailInternalDescriptionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeAppDetailInternalDescriptionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add binding.getRoot()
        // to a view hierarchy itself.
        return (IncludeAppDetailInternalDescriptionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_app_detail_internal_description, null, false, component);
    }
}
