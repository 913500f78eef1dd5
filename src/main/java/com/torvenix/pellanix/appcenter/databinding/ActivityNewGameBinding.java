package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for activity_new_game, holding the action bar, the tab indicator and the pager.
 */
public abstract class ActivityNewGameBinding extends ViewDataBinding {
    @NonNull
    public final SyvimexActionBar actionBar;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Fields are final and assigned once here from views found at binding time.
     */
    public ActivityNewGameBinding(Object _bindingComponent, View _root, int _localFieldCount, SyvimexActionBar actionBar, MagicIndicator magicIndicator, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    /**
     * Binds an already inflated view of this layout using the default binding component.
     * @param view the root View of the inflated layout.
     * @return the binding for the view.
     */
    public static ActivityNewGameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view of this layout.
     * @param view the root View of the inflated layout.
     * @param bindingComponent the binding component to use.
     * @return the binding for the view.
     */
    @Deprecated
    public static ActivityNewGameBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Only valid on a root inflated from activity_new_game; otherwise the cast does not hold.
        return (ActivityNewGameBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_new_game);
    }

    /**
     * Inflates the layout using the default binding component.
     * @param inflater The LayoutInflater to use to inflate the views.
     * @param root The parent used for resolving LayoutParams.
     * @param attachToRoot true if the inflated views should be attached to the
     *                     root.
     * @return The binding.
     */
    @NonNull
    public static ActivityNewGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout using the default binding component.
     * @param inflater The LayoutInflater to use to inflate the views.
     * @return The binding.
     */
    @NonNull
    public static ActivityNewGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Undocumented overload that the parented inflate routes to with the default component.
     */
    @Deprecated
    @NonNull
    public static ActivityNewGameBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Every inflating path ends in this call, so the layout id here decides what all factory
        // methods inflate.
        return (ActivityNewGameBinding)inflateInternal(inflater, R.layout.activity_new_game, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates the layout without a parent.
     * @param inflater The LayoutInflater to use to inflate the views.
     * @param bindingComponent the binding component to use.
     * @return The binding.
     */
    @Deprecated
    @NonNull
    public static ActivityNewGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates without a parent, so root layout params are not resolved.
        return (ActivityNewGameBinding)inflateInternal(inflater, R.layout.activity_new_game, null, false, bindingComponent);
    }
}
