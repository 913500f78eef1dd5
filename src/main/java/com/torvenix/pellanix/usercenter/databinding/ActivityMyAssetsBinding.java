/*
 * Exposes the views of the my-assets layout and a bindable MyAssetsVM that drives the title text.
 * It also supplies the bind and inflate entry points for R.layout.activity_my_assets. The static
 * overloads all end in ViewDataBinding.bind or inflateInternal and cast the result; those without
 * a component pass DataBindingUtil.getDefaultComponent(). The view model is read through
 * getViewModel and written through setViewModel. ActivityMyAssetsBindingImpl implements
 * setViewModel by flagging a rebind, and that rebind copies the title into tvTitle.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.MyAssetsVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityMyAssetsBinding extends ViewDataBinding {

    @NonNull
    public final SyvimexActionBar actionBar;

    /**
     * Null until setViewModel runs, and while it is null the bound title is set to null. Assigning
     * the field directly skips the dirty flag, so the views are not refreshed; use setViewModel
     * instead.
     */
    @Bindable
    public MyAssetsVM viewModel;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager viewPager;

    /**
     * ActivityMyAssetsBindingImpl passes 1 as the local field count, giving one observed slot for
     * the title LiveData.
     */
    public ActivityMyAssetsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   SyvimexActionBar actionBar, TextView tvTitle, MagicIndicator magicIndicator,
                                   ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.tvTitle = tvTitle;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    /**
     * Expects the root of an activity_my_assets layout.
     */
    public static ActivityMyAssetsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyAssetsBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public MyAssetsVM getViewModel() {
        return viewModel;
    }

    /**
     * An implementation must both store the model and schedule a rebind. Storing it alone leaves
     * tvTitle showing the old text.
     */
    public abstract void setViewModel(@Nullable MyAssetsVM viewModel);

    @Deprecated
    public static ActivityMyAssetsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMyAssetsBinding) bind(component, view, R.layout.activity_my_assets);
    }

    @Deprecated
    @NonNull
    public static ActivityMyAssetsBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object
                                                          component) {
        // When attachToRoot is true, the inflated tree is added to root; when it is false, root
        // only supplies the layout params.
        return (ActivityMyAssetsBinding)inflateInternal(inflater, R.layout.activity_my_assets, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMyAssetsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMyAssetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            Object component) {
        // Inflates detached, with no parent container.
        return (ActivityMyAssetsBinding)inflateInternal(inflater, R.layout.activity_my_assets, null, false, component);
    }
}
