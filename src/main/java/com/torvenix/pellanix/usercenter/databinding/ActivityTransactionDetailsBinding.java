/*
 * Holds references to the views of the transaction details layout and the TransactionDetailsVM
 * bound to it. It provides static inflate and bind factories for that layout. The non-deprecated
 * factories take DataBindingUtil's default component and forward to the deprecated ones, which
 * hand R.layout.activity_transaction_details to ViewDataBinding. Subclasses pass the views to the
 * constructor and implement setViewModel.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.TransactionDetailsVM;

public abstract class ActivityTransactionDetailsBinding extends ViewDataBinding {

    @NonNull
    public final SyvimexActionBar actionBar;

    @NonNull
    public final TextView bayBmcardText;

    @NonNull
    public final TextView congratulationsText;

    @NonNull
    public final Button leftButton;

    @NonNull
    public final Button rightButton;

    @NonNull
    public final ImageView vipGradeImage;

    @NonNull
    public final TextView rechargeMoneyText;

    @Bindable
    public TransactionDetailsVM viewModel;

    /**
     * Parameter order differs from field order, and bayBmcard fills bayBmcardText. Callers must
     * pass the views positionally in this order, since swapping the TextViews or the Buttons still
     * compiles.
     */
    public ActivityTransactionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, SyvimexActionBar actionBar, Button leftButton, Button rightButton, ImageView vipGradeImage, TextView bayBmcard, TextView congratulationsText, TextView rechargeMoneyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.vipGradeImage = vipGradeImage;
        this.rechargeMoneyText = rechargeMoneyText;
        this.congratulationsText = congratulationsText;
        this.bayBmcardText = bayBmcard;
    }

    /**
     * Null is accepted; the implementation decides how the change triggers a rebind.
     */
    public abstract void setViewModel(@Nullable TransactionDetailsVM viewModel);

    @Nullable
    public TransactionDetailsVM getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ActivityTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path with a parent reaches this call with the layout id fixed.
        return ViewDataBinding.<ActivityTransactionDetailsBinding>inflateInternal(inflater, R.layout.activity_transaction_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the returned root view.
        return ViewDataBinding.<ActivityTransactionDetailsBinding>inflateInternal(inflater, R.layout.activity_transaction_details, null, false, component);
    }

    /**
     * For a view already inflated from this layout; no new inflation happens.
     */
    public static ActivityTransactionDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTransactionDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding, and the result is cast to this type.
        return (ActivityTransactionDetailsBinding)bind(component, view, R.layout.activity_transaction_details);
    }
}
