/*
 * Declares the typed view holder for the rebate application form. It has one final field per view
 * the form needs, two bindable variables (a RebateApplySubmitObservable view model and a
 * ClickListener), and static factories. Callers get an instance through inflate or bind, which
 * resolve R.layout.activity_rebate_apply_submit and return the concrete binding for that layout.
 * They then call setViewModel and setClickHandler. The bodies of those setters live in
 * ActivityRebateApplySubmitBindingImpl, which also pushes view-model values into these views. The
 * constructor only stores the views it is handed, so which view lands in which field is decided by
 * the caller's argument order.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.welfarecenter.viewmodel.observable.RebateApplySubmitObservable;

import app.mvvm.ClickListener;

/**
 * Abstract so the variable setters can be implemented alongside the dirty-flag tracking. The view
 * fields are public so screens can reach each view directly.
 */
public abstract class ActivityRebateApplySubmitBinding extends ViewDataBinding {

    /**
     * Current view model, returned by getViewModel. The subclass writes it in setViewModel, which
     * also registers for its property changes, so assign it only through that setter.
     */
    @Bindable
    public RebateApplySubmitObservable mViewModel;

    /**
     * Handler that the subclass wraps in one View.OnClickListener and attaches to the submit
     * button, the four arrow images and four value texts. When it is null, null is passed on as
     * the listener.
     */
    @Bindable
    public ClickListener mClickHandler;

    /**
     * Each view field is filled once in the constructor from the inflated layout and never
     * reassigned.
     */
    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText gameNameInput;

    @NonNull
    public final EditText subAccountInput;

    @NonNull
    public final EditText rebateTimeInput;

    @NonNull
    public final EditText rebateAmountInput;

    @NonNull
    public final EditText fillBlankInput;

    @NonNull
    public final SyvimexActionBar actionBar;

    @NonNull
    public final ImageView gameArrow;

    @NonNull
    public final ImageView subAccountArrow;

    @NonNull
    public final ImageView rebateTimeArrow;

    @NonNull
    public final ImageView rebateAmountArrow;

    @NonNull
    public final RelativeLayout fillBlankLayout;

    @NonNull
    public final RelativeLayout gameNameLayout;

    @NonNull
    public final RelativeLayout rebateAmountLayout;

    @NonNull
    public final RelativeLayout rebateTimeLayout;

    @NonNull
    public final RelativeLayout roleContactLayout;

    @NonNull
    public final RelativeLayout roleIdLayout;

    @NonNull
    public final RelativeLayout roleNameLayout;

    @NonNull
    public final RelativeLayout roleServiceLayout;

    @NonNull
    public final RelativeLayout toolRewardLayout;

    @NonNull
    public final RelativeLayout subAccountLayout;

    /**
     * fillBlankValue and fillBlankTitle get no bound values. They are only exposed for direct use
     * by the screen.
     */
    @NonNull
    public final TextView fillBlankValue;

    @NonNull
    public final TextView fillBlankTitle;

    @NonNull
    public final TextView roleIdValue;

    @NonNull
    public final TextView amountValue;

    @NonNull
    public final TextView amountTitle;

    @NonNull
    public final TextView rebateTimeValue;

    @NonNull
    public final TextView rebateTimeTitle;

    @NonNull
    public final TextView roleContactTitle;

    @NonNull
    public final TextView roleIdTitle;

    @NonNull
    public final TextView roleNameRemark;

    @NonNull
    public final TextView roleNameTitle;

    @NonNull
    public final TextView serviceRemark;

    @NonNull
    public final TextView serviceTitle;

    @NonNull
    public final TextView contactValue;

    @NonNull
    public final TextView toolTitle;

    @NonNull
    public final TextView subAccountValue;

    /**
     * Separator whose visibility follows the view model's divider visibility value.
     */
    @NonNull
    public final View divider;

    /**
     * _localFieldCount is the number of observable slots the base class tracks; the subclass
     * passes 1, for the view model. Arguments are positional, so any reordering must be matched by
     * the casts from the bindings array in the subclass.
     */
    public ActivityRebateApplySubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button submitButton, EditText gameNameInput, EditText subAccountInput, EditText rebateTimeInput,
        EditText rebateAmountInput, EditText fillBlankInput, SyvimexActionBar actionBar, ImageView gameArrow,
        ImageView subAccountArrow, ImageView rebateTimeArrow, ImageView rebateAmountArrow,
        RelativeLayout fillBlankLayout, RelativeLayout gameNameLayout, RelativeLayout rebateAmountLayout,
        RelativeLayout rebateTimeLayout, RelativeLayout roleContactLayout, RelativeLayout roleIdLayout,
        RelativeLayout roleNameLayout, RelativeLayout roleServiceLayout, RelativeLayout toolRewardLayout,
        RelativeLayout subAccountLayout, TextView fillBlankValue, TextView fillBlankTitle, TextView roleIdValue,
        TextView amountValue, TextView amountTitle, TextView rebateTimeValue, TextView rebateTimeTitle,
        TextView roleContactTitle, TextView roleIdTitle, TextView roleNameRemark, TextView roleNameTitle,
        TextView serviceRemark, TextView serviceTitle, TextView contactValue, TextView toolTitle,
        TextView subAccountValue, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.gameNameInput = gameNameInput;
        this.subAccountInput = subAccountInput;
        this.rebateTimeInput = rebateTimeInput;
        this.rebateAmountInput = rebateAmountInput;
        this.fillBlankInput = fillBlankInput;
        this.actionBar = actionBar;
        this.gameArrow = gameArrow;
        this.subAccountArrow = subAccountArrow;
        this.rebateTimeArrow = rebateTimeArrow;
        this.rebateAmountArrow = rebateAmountArrow;
        this.fillBlankLayout = fillBlankLayout;
        this.gameNameLayout = gameNameLayout;
        this.rebateAmountLayout = rebateAmountLayout;
        this.rebateTimeLayout = rebateTimeLayout;
        this.roleContactLayout = roleContactLayout;
        this.roleIdLayout = roleIdLayout;
        this.roleNameLayout = roleNameLayout;
        this.roleServiceLayout = roleServiceLayout;
        this.toolRewardLayout = toolRewardLayout;
        this.subAccountLayout = subAccountLayout;
        this.fillBlankValue = fillBlankValue;
        this.fillBlankTitle = fillBlankTitle;
        this.roleIdValue = roleIdValue;
        this.amountValue = amountValue;
        this.amountTitle = amountTitle;
        this.rebateTimeValue = rebateTimeValue;
        this.rebateTimeTitle = rebateTimeTitle;
        this.roleContactTitle = roleContactTitle;
        this.roleIdTitle = roleIdTitle;
        this.roleNameRemark = roleNameRemark;
        this.roleNameTitle = roleNameTitle;
        this.serviceRemark = serviceRemark;
        this.serviceTitle = serviceTitle;
        this.contactValue = contactValue;
        this.toolTitle = toolTitle;
        this.subAccountValue = subAccountValue;
        this.divider = divider;
    }

    /**
     * Implemented in the subclass: it stores the model, moves change listening to it and schedules
     * a rebind. Null is accepted; the next pass then writes null texts and visibility 0.
     */
    public abstract void setViewModel(@Nullable RebateApplySubmitObservable viewModel);

    @Nullable
    public RebateApplySubmitObservable getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented in the subclass: it stores the handler and schedules a rebind that re-attaches
     * the click listeners.
     */
    public abstract void setClickHandler(@Nullable ClickListener clickHandler);

    @Nullable
    public ClickListener getClickHandler() {
        return mClickHandler;
    }

    /**
     * Uses the default binding component and does not attach to a parent, because it routes
     * through the two-argument overload with a null root.
     */
    @NonNull
    public static ActivityRebateApplySubmitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Path for inflating into a parent. With attachToRoot true the inflated root is added to root,
     * as with LayoutInflater.inflate.
     */
    @NonNull
    public static ActivityRebateApplySubmitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends here or at the next overload. inflateInternal inflates the
     * layout and returns the binding created for it.
     */
    @NonNull
    @Deprecated
    public static ActivityRebateApplySubmitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRebateApplySubmitBinding>inflateInternal(inflater, R.layout.activity_rebate_apply_submit, root, attachToRoot, component);
    }

    /**
     * Same as above with no parent and attachToRoot false, so the caller must add the returned
     * root view itself.
     */
    @NonNull
    @Deprecated
    public static ActivityRebateApplySubmitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityRebateApplySubmitBinding>inflateInternal(inflater, R.layout.activity_rebate_apply_submit, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static ActivityRebateApplySubmitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only when the view came from activity_rebate_apply_submit; bind looks up the
     * binding for that layout id.
     */
    @Deprecated
    public static ActivityRebateApplySubmitBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRebateApplySubmitBinding)bind(component, view, R.layout.activity_rebate_apply_submit);
    }
}
