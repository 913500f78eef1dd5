/*
 * Declares the typed binding for the already-sold fragment layout. It gives direct access to a
 * RecyclerView, a SmartRefreshLayout and two TextViews and keeps the bindable view model. The
 * static bind and inflate overloads all reach the base class with this layout's resource ID. The
 * concrete subclass implements setViewModel and fills the two TextViews from the model's LiveData.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.accounttransaction.viewModel.AlreadySoldViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentAlreadySoldBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * The subclass sets this in setViewModel together with a dirty bit. Writing the public field
     * directly skips that bit, so no rebind follows.
     */
    @Bindable
    public AlreadySoldViewModel mViewModel;

    /**
     * The subclass passes 2 for _localFieldCount, one observable slot for each text LiveData.
     */
    public FragmentAlreadySoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView firstText, TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setViewModel(@Nullable AlreadySoldViewModel viewModel);


  @Nullable
  public AlreadySoldViewModel getViewModel() {
    return mViewModel;
  }

    /**
     * Takes DataBindingUtil's default component, which may be null.
     */
    public static FragmentAlreadySoldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Deprecated.
     * Use {@link #bind(View)} instead.
     */
    @Deprecated
    public static FragmentAlreadySoldBinding bind(@NonNull View view, @Nullable Object component) {
        // Hands this layout's ID to the base class so the matching implementation is built. The
        // cast relies on that implementation being a subclass of this type.
        return (FragmentAlreadySoldBinding)bind(component, view, R.layout.fragment_already_sold);
    }

    @NonNull
    public static FragmentAlreadySoldBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default component, like bind(View).
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAlreadySoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and only fills in the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Deprecated.
     * Use {@link #inflate(LayoutInflater)} instead.
     */
    @Deprecated
    @NonNull
    public static FragmentAlreadySoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the returned root is unattached and gets no parent layout
        // params.
        return inflate(inflater, null, false, component);
    }

    /**
     * This method receives DataBindingComponent instance as type, Deprecated.
     * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated
    @NonNull
    public static FragmentAlreadySoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths end here, where inflateInternal inflates this layout ID and creates
        // its binding.
        return (FragmentAlreadySoldBinding)inflateInternal(inflater, R.layout.fragment_already_sold, root, attachToRoot, component);
    }
}
