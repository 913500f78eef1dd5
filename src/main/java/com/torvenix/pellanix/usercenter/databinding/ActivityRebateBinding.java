/*
 * Declares the typed view holder for the rebate screen layout: an action bar, a back image, a
 * MagicIndicator tab strip, a help text and a ViewPager, plus static inflate and bind factories.
 * It declares no bindable variables, so the caller sets up every view through the public fields
 * after inflating or binding.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views are final and set once in the constructor; nothing here observes data.
 */
public abstract class ActivityRebateBinding extends ViewDataBinding {

    @NonNull
    public final SyvimexActionBar actionBar;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final TextView helpText;

    @NonNull
    public final ViewPager viewPager;

    /**
     * _localFieldCount is the number of observed objects handed to the base class. Views are
     * assigned in parameter order, so callers must pass them in that order.
     */
    public ActivityRebateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SyvimexActionBar actionBar, AppCompatImageView backImage, MagicIndicator tabIndicator, TextView helpText,
        ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.backImage = backImage;
        this.tabIndicator = tabIndicator;
        this.helpText = helpText;
        this.viewPager = viewPager;
    }

    /**
     * Routes through the two-argument overload: default component, no parent, not attached.
     */
    @NonNull
    public static ActivityRebateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated root is added to root, as with LayoutInflater.inflate.
     */
    @NonNull
    public static ActivityRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Shared endpoint of the inflate overloads; inflateInternal inflates R.layout.activity_rebate
     * and returns its binding.
     */
    @NonNull
    @Deprecated
    public static ActivityRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRebateBinding>inflateInternal(inflater, R.layout.activity_rebate, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRebateBinding>inflateInternal(inflater, R.layout.activity_rebate, null, false, component);
    }

    /**
     * Wraps an already inflated view, using the default component.
     */
    public static ActivityRebateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the view having been inflated from activity_rebate.
     */
    @Deprecated
    public static ActivityRebateBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRebateBinding)bind(component, view, R.layout.activity_rebate);
    }
}
