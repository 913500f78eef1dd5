/*
 * Declares the root LinearLayout and recommendation text view of the recommend include layout,
 * along with static inflate and bind entry points. Every entry point ends in either
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with include_app_detail_recommend, and
 * the result is cast to this type. Overloads that omit a component supply DataBindingUtil's
 * default one and forward to the deprecated overloads.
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

public abstract class IncludeAppDetailRecommendBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView recommendText;

    /**
     * Only the subclass constructor calls this, passing views it already located.
     */
    public IncludeAppDetailRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               LinearLayout rootLayout, TextView recommendText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recommendText = recommendText;
    }

    public static IncludeAppDetailRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeAppDetailRecommendBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeAppDetailRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from include_app_detail_recommend.
        return (IncludeAppDetailRecommendBinding) bind(component, view, R.layout.include_app_detail_recommend);
    }

    @Deprecated
    @NonNull
    public static IncludeAppDetailRecommendBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (IncludeAppDetailRecommendBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_app_detail_recommend, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeAppDetailRecommendBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeAppDetailRecommendBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the inflated root is returned
        // unattached.
        return (IncludeAppDetailRecommendBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_app_detail_recommend, null, false, component);
    }
}
