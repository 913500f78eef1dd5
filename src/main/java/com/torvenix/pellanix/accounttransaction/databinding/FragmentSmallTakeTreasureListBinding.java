/*
 * Declares the fields of the fragment_small_take_treasure_list layout: an included header binding,
 * a selection row, a frame, a sticky header container, a list and three text views, plus a
 * bindable TreasureListViewModel. The constructor stores the views the concrete subclass located
 * and registers the header binding as contained. setViewModel is left to the subclass, which marks
 * the view model dirty and schedules a rebind. Static inflate and bind factories create or attach
 * instances for that layout, defaulting to DataBindingUtil's default component.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.accounttransaction.ui.widget.sticky.StickyHeadContainer;
import com.torvenix.accounttransaction.viewModel.TreasureListViewModel;
import com.torvenix.pellanix.accounttransaction.R;

public abstract class FragmentSmallTakeTreasureListBinding extends ViewDataBinding {


    /**
     * Binding of the included header layout; the subclass forwards invalidation, pending checks,
     * the lifecycle owner and execution to it.
     */
    @NonNull
    public final RecycleItemTakeTreasureHeaderBinding headerBinding;
    @NonNull
    public final LinearLayout layoutSelect;
    @NonNull
    public final FrameLayout loadSirLayout;
    @NonNull
    public final StickyHeadContainer stickyHeadContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView newTreasureTips;
    @NonNull
    public final TextView actionText;
    /**
     * Last value given to setViewModel; null until one is set, and read directly by the subclass
     * when binding.
     */
    @Bindable
    public TreasureListViewModel mViewModel;


    public FragmentSmallTakeTreasureListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecycleItemTakeTreasureHeaderBinding headerBinding
        , LinearLayout layoutSelect
        , FrameLayout loadSirLayout
        , StickyHeadContainer stickyHeadContainer
        , RecyclerView recyclerView
        , TextView titleText
        , TextView newTreasureTips
        , TextView actionText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = headerBinding;
        // Links the header as a child binding so its rebind requests are handled through this one.
        setContainedBinding(this.headerBinding);
        this.layoutSelect = layoutSelect;
        this.loadSirLayout = loadSirLayout;
        this.stickyHeadContainer = stickyHeadContainer;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.newTreasureTips = newTreasureTips;
        this.actionText = actionText;
    }


    /**
     * Implemented by the subclass, which also flags a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable TreasureListViewModel viewModel);
    /**
     * Returns whatever setViewModel last stored, or null if it was never called.
     */
    @Nullable
    public TreasureListViewModel getViewModel() {
        return mViewModel;
    }


    @NonNull
    public static FragmentSmallTakeTreasureListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSmallTakeTreasureListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSmallTakeTreasureListBinding>inflateInternal(inflater, R.layout.fragment_small_take_treasure_list, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSmallTakeTreasureListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSmallTakeTreasureListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Parentless inflate; the caller has to attach the returned root.
        return ViewDataBinding.<FragmentSmallTakeTreasureListBinding>inflateInternal(inflater, R.layout.fragment_small_take_treasure_list, null, false, component);
    }
    public static FragmentSmallTakeTreasureListBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSmallTakeTreasureListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_small_take_treasure_list.
        return (FragmentSmallTakeTreasureListBinding)bind(component, view, R.layout.fragment_small_take_treasure_list);
    }

}
