/*
 * Typed view holder for the activity_game_label layout that exposes an action bar and a
 * FlowLineNewLinLayout as final fields. The static bind and inflate overloads route to
 * ViewDataBinding.bind or inflateInternal with this layout id, which produce the implementation
 * subclass. Variants without a component argument substitute
 * DataBindingUtil.getDefaultComponent().
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.basecommons.weight.FlowLineNewLinLayout;

/**
 * Stores the views only; locating them in the tree is left to the subclass constructor.
 */
public abstract class ActivityGameLabelBinding extends ViewDataBinding {

    @NonNull
    public final SyvimexActionBar actionBar;

    @NonNull
    public final FlowLineNewLinLayout flowLayout;

    /**
     * The int reaches ViewDataBinding as the observed local field count, and the subclass passes
     * 0.
     */
    public ActivityGameLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, SyvimexActionBar actionBar, FlowLineNewLinLayout flowLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.flowLayout = flowLayout;
    }

    public static ActivityGameLabelBinding bind(@NonNull View view) {
        // Uses the default component by delegating to the deprecated overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGameLabelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGameLabelBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root of an inflated activity_game_label layout; the layout id picks the
        // binding class, and the result is cast to this type.
        return (ActivityGameLabelBinding) ViewDataBinding.bind(component, view, R.layout.activity_game_label);
    }

    @NonNull
    public static ActivityGameLabelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // With attachToRoot false, viewGroup contributes only layout params and the root stays
        // detached.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGameLabelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ActivityGameLabelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_game_label, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityGameLabelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent and false mean the root is returned detached, with no layout params from a
        // parent.
        return (ActivityGameLabelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_game_label, null, false, component);
    }
}
