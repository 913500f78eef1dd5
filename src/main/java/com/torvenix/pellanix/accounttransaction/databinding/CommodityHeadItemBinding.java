/*
 * Declares the views and the two bindable variables of the commodity_head_item layout, and leaves
 * the two setters abstract for a subclass to implement. The static inflate and bind helpers either
 * use DataBindingUtil's default component or take a component explicitly, and all of them resolve
 * through ViewDataBinding with R.layout.commodity_head_item.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable;
import com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.torvenix.pellanix.download.view.BmProgressButton;

public abstract class CommodityHeadItemBinding extends ViewDataBinding {
    @Bindable
    public CommodityDetailsViewModel mViewModel;
    @Bindable
    public CommodityDetailsHeadObservable mObservable;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView countText;
    @NonNull
    public final BmProgressButton progressButton;
    @NonNull
    public final BmRoundCardImageView coverImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;

    /**
     * _localFieldCount is passed to ViewDataBinding as the number of observable slots. The six
     * views are final, so they are assigned once here and never replaced.
     */
    public CommodityHeadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout rootLayout, TextView countText, BmProgressButton progressButton,
        BmRoundCardImageView coverImage, TextView nameText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.countText = countText;
        this.progressButton = progressButton;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.timeText = timeText;
    }

    public abstract void setObservable(@Nullable CommodityDetailsHeadObservable observable);

    @Nullable
    public CommodityDetailsHeadObservable getObservable() {
        return mObservable;
    }

    public abstract void setViewModel(@Nullable CommodityDetailsViewModel viewModel);

    @Nullable
    public CommodityDetailsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component; attachToRoot decides whether the new view is added to root.
     */
    @NonNull
    public static CommodityHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static CommodityHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view inflated from commodity_head_item, using the default component.
     */
    public static CommodityHeadItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The explicit-component variants below are the ones that the non-deprecated overloads above
     * delegate to.
     */
    @Deprecated
    @NonNull
    public static CommodityHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommodityHeadItemBinding>inflateInternal(inflater, R.layout.commodity_head_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CommodityHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CommodityHeadItemBinding>inflateInternal(inflater, R.layout.commodity_head_item, null, false, component);
    }

    @Deprecated
    public static CommodityHeadItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of ViewDataBinding.bind for this layout id.
        return (CommodityHeadItemBinding)ViewDataBinding.bind(component, view, R.layout.commodity_head_item);
    }
}
