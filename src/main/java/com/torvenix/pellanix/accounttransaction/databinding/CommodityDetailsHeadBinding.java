/*
 * Abstract binding for the commodity_details_head layout. It exposes the layout's views, an
 * included head-item binding and two bindable variables: an observable and a view model. The
 * setters for these variables are left abstract, while the getters return the stored fields. Its
 * static inflate and bind methods build the binding from the layout resource or from an existing
 * view. When no component is given, they pass DataBindingUtil's default component.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable;
import com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel;
import com.torvenix.pellanix.accounttransaction.R;

public abstract class CommodityDetailsHeadBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionText;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final RelativeLayout headerLayout;
    /**
     * Binding of the included head-item layout, registered as a contained binding in the
     * constructor.
     */
    @NonNull
    public final CommodityHeadItemBinding includedHeadItem;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView sellerText;
    @NonNull
    public final TextView shareText;
    @NonNull
    public final TextView stockText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @Bindable
    public CommodityDetailsHeadObservable mObservable;
    @Bindable
    public CommodityDetailsViewModel mViewModel;

    /**
     * Views are passed in a fixed positional order and only stored here; no view lookup happens in
     * this constructor.
     */
    public CommodityDetailsHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, CommodityHeadItemBinding includedHeadItem, LinearLayout containerLayout, TextView titleText, TextView priceText, TextView stockText, TextView actionText, RelativeLayout headerLayout, TextView subtitleText, TextView detailText, RecyclerView recyclerView, TextView discountText, TextView sellerText, TextView ratingText, TextView shareText, TextView descriptionText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedHeadItem = includedHeadItem;
        // setContainedBinding registers the included binding with this one, so the two are rebound
        // together.
        setContainedBinding(this.includedHeadItem);
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.priceText = priceText;
        this.stockText = stockText;
        this.actionText = actionText;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.recyclerView = recyclerView;
        this.discountText = discountText;
        this.sellerText = sellerText;
        this.ratingText = ratingText;
        this.shareText = shareText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
    }
    /**
     * Declared abstract here. getObservable only returns mObservable, whatever the subclass stores
     * there.
     */
    public abstract void setObservable(@Nullable CommodityDetailsHeadObservable Observable);
    @Nullable
    public CommodityDetailsHeadObservable getObservable() {
        return mObservable;
    }
    /**
     * Abstract like setObservable; getViewModel returns mViewModel as stored.
     */
    public abstract void setViewModel(@Nullable CommodityDetailsViewModel ViewModel);
    @Nullable
    public CommodityDetailsViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static CommodityDetailsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil and delegates to the four-argument
        // form.
        return CommodityDetailsHeadBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommodityDetailsHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return CommodityDetailsHeadBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CommodityDetailsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the returned root view is not
        // attached anywhere.
        return (CommodityDetailsHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.commodity_details_head, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static CommodityDetailsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated layout is added to root; the result is cast to
        // this type.
        return (CommodityDetailsHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.commodity_details_head, root, attachToRoot, bindingComponent);
    }
    public static CommodityDetailsHeadBinding bind(@NonNull View view) {
        return CommodityDetailsHeadBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommodityDetailsHeadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from commodity_details_head; the layout id selects the
        // binding to build.
        return (CommodityDetailsHeadBinding)bind(bindingComponent, view, R.layout.commodity_details_head);
    }
}
