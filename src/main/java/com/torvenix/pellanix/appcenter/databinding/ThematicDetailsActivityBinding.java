/*
 * Exposes eight views of the thematic details screen as typed fields: a coordinator layout holding
 * an app bar with a collapsing toolbar and toolbar, a custom action bar, a tab indicator, a view
 * pager and a button. Instances are built by inflating R.layout.thematic_details_activity or by
 * binding a view that already holds it. Every path ends in ViewDataBinding.bind or inflateInternal
 * with that layout id, and the result is cast to this type. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the overloads that take one.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 专题详情页布局 DataBinding 绑定类
 */
public abstract class ThematicDetailsActivityBinding extends ViewDataBinding {


    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Toolbar toolbar;


    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final Button button;

    @NonNull
    public final ViewPager viewPager;


    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final SyvimexActionBar actionBar;


    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Parameter order is appBar, toolbar, coordinatorLayout, button, viewPager, magicIndicator,
     * actionBar, collapsingToolbar, and a subclass must pass its cast views in that order. The
     * local field count goes to ViewDataBinding unchanged.
     */
    public ThematicDetailsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , Toolbar toolbar
        , CoordinatorLayout coordinatorLayout
        , Button button
        , ViewPager viewPager
        , MagicIndicator magicIndicator
        , SyvimexActionBar actionBar
        , CollapsingToolbarLayout collapsingToolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.button = button;
        this.viewPager = viewPager;
        this.magicIndicator = magicIndicator;
        this.actionBar = actionBar;
        this.collapsingToolbar = collapsingToolbar;

    }
    /**
     * The view must be the root of an inflated thematic_details_activity layout for the lookup to
     * return this type.
     */
    public static ThematicDetailsActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThematicDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated tree is added to root; when false, root, if
        // given, only supplies layout params for the returned view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ThematicDetailsActivityBinding bind(@NonNull View view,
                                                               @Nullable Object component) {
        // The cast holds only if the binding resolved for this layout id is a
        // ThematicDetailsActivityBinding.
        return (ThematicDetailsActivityBinding) bind(component, view, R.layout.thematic_details_activity);
    }

    @Deprecated
    @NonNull
    public static ThematicDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under the given component; the returned binding's root is the top
        // view of thematic_details_activity.
        return (ThematicDetailsActivityBinding) inflateInternal(inflater, R.layout.thematic_details_activity, root, attachToRoot, component);
    }

    @NonNull
    public static ThematicDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ThematicDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the returned root is detached and the caller
        // must place it, for instance as an activity's content view.
        return (ThematicDetailsActivityBinding) inflateInternal(inflater, R.layout.thematic_details_activity, null, false, component);
    }
}
