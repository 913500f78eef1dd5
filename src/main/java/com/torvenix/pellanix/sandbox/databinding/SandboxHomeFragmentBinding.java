/*
 * Binds the views of the sandbox_home_fragment layout to typed fields and carries one bindable
 * SandboxHomeVM reference. The static inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view tree that already
 * exists. Both return a concrete subclass, which passes every view to the constructor once, so the
 * fields never change afterwards. The view model is written only through the abstract
 * setSandboxHome and read back through getSandboxHome.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.vm.SandboxHomeVM;
import com.torvenix.pellanix.sandbox.widget.ModActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class SandboxHomeFragmentBinding extends ViewDataBinding {
    /**
     * Each view field below is final and declared non-null, so fragment code can read it directly
     * without null checks. Each one refers to the view with the matching ID inside the inflated
     * layout.
     */
    @NonNull
    public final Button cancelInstall;
    @NonNull
    public final TextView clearHinde;
    @NonNull
    public final Button confirmInstall;
    @NonNull
    public final FrameLayout flModUserGuide;
    @NonNull
    public final TextView gotoPhoneapp;
    @NonNull
    public final Banner homemainBanner;
    @NonNull
    public final ImageView ivBannerOne;
    @NonNull
    public final ImageView ivBannerTwo;
    @NonNull
    public final ModActionBar mbActionbar;
    @NonNull
    public final TextView modDataTitle;
    @NonNull
    public final LinearLayout modLayout;
    @NonNull
    public final RecyclerView modRecyclerView;
    @NonNull
    public final SmartRefreshLayout modRefreshLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final View statusBarFix;
    @NonNull
    public final LinearLayout tolocallayout;
    @NonNull
    public final TextView tvIntro;
    @NonNull
    public final TextView tvModDataMore;
    @NonNull
    public final LinearLayout uninstallLayout;
    @NonNull
    public final ConstraintLayout virtualParent;
    @NonNull
    public final RecyclerView virtualRecyclerView;
    /**
     * Holds the view model last passed to setSandboxHome. It starts as null, and getSandboxHome
     * returns it unchanged.
     */
    @Bindable
    public SandboxHomeVM mSandboxHome;

    /**
     * The view arguments are stored one per field, in the order given, with no checks.
     * _localFieldCount tells the base class how many observable fields this binding will watch.
     */
    public SandboxHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button cancelInstall,
            TextView clearHinde, Button confirmInstall, FrameLayout flModUserGuide, TextView gotoPhoneapp,
            Banner homemainBanner, ImageView ivBannerOne, ImageView ivBannerTwo, ModActionBar mbActionbar,
            TextView modDataTitle, LinearLayout modLayout, RecyclerView modRecyclerView,
            SmartRefreshLayout modRefreshLayout, NestedScrollView scrollView, View statusBarFix,
            LinearLayout tolocallayout, TextView tvIntro, TextView tvModDataMore, LinearLayout uninstallLayout,
            ConstraintLayout virtualParent, RecyclerView virtualRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelInstall = cancelInstall;
        this.clearHinde = clearHinde;
        this.confirmInstall = confirmInstall;
        this.flModUserGuide = flModUserGuide;
        this.gotoPhoneapp = gotoPhoneapp;
        this.homemainBanner = homemainBanner;
        this.ivBannerOne = ivBannerOne;
        this.ivBannerTwo = ivBannerTwo;
        this.mbActionbar = mbActionbar;
        this.modDataTitle = modDataTitle;
        this.modLayout = modLayout;
        this.modRecyclerView = modRecyclerView;
        this.modRefreshLayout = modRefreshLayout;
        this.scrollView = scrollView;
        this.statusBarFix = statusBarFix;
        this.tolocallayout = tolocallayout;
        this.tvIntro = tvIntro;
        this.tvModDataMore = tvModDataMore;
        this.uninstallLayout = uninstallLayout;
        this.virtualParent = virtualParent;
        this.virtualRecyclerView = virtualRecyclerView;
    }

    /**
     * The concrete binding implements this by storing the value in mSandboxHome. Null is accepted
     * and clears the reference.
     */
    public abstract void setSandboxHome(@Nullable SandboxHomeVM sandboxHome);

    @Nullable
    public SandboxHomeVM getSandboxHome() {
        return mSandboxHome;
    }

    /**
     * Inflates the layout under the given parent, using the default binding component. As with
     * LayoutInflater, when attachToRoot is false the parent only supplies layout params.
     */
    @NonNull
    public static SandboxHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit component. inflateInternal inflates
     * R.layout.sandbox_home_fragment and returns the binding created for it.
     */
    @Deprecated
    @NonNull
    public static SandboxHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SandboxHomeFragmentBinding>inflateInternal(inflater, R.layout.sandbox_home_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the returned root is attached nowhere until the caller adds
     * binding.getRoot() itself.
     */
    @NonNull
    public static SandboxHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SandboxHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false leaves the inflated root standing alone, matching the parentless
        // overload above.
        return ViewDataBinding.<SandboxHomeFragmentBinding>inflateInternal(inflater, R.layout.sandbox_home_fragment, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from sandbox_home_fragment, using the default
     * component.
     */
    public static SandboxHomeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SandboxHomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding for this layout ID. The cast assumes the view was
        // inflated from sandbox_home_fragment.
        return (SandboxHomeFragmentBinding)bind(component, view, R.layout.sandbox_home_fragment);
    }
}
