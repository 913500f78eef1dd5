/*
 * Declares the action bar, button and two text views of the eight-gate-coin layout, together with
 * a bindable MyEightGateCoinVM. It also provides the bind and inflate entry points for
 * R.layout.activity_my_eight_gate_coin. Every static overload ends in ViewDataBinding.bind or
 * inflateInternal and casts the result, filling in DataBindingUtil.getDefaultComponent() when no
 * component is given. ActivityMyEightGateCoinBindingImpl implements setViewModel so that a rebind
 * wires the model's click handlers to btnAction and txtBalance.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.MyEightGateCoinVM;

public abstract class ActivityMyEightGateCoinBinding extends ViewDataBinding {

    @NonNull
    public final SyvimexActionBar actionBar;

    @NonNull
    public final Button btnAction;

    @NonNull
    public final TextView txtBalance;
    @NonNull
    public final TextView txtMybmbean;

    /**
     * Write this through setViewModel so that the click handlers are rebound; a direct assignment
     * skips the dirty flag.
     */
    @Bindable
    public MyEightGateCoinVM viewModel;

    /**
     * ActivityMyEightGateCoinBindingImpl passes 0 as the local field count because it watches no
     * observable fields.
     */
    public ActivityMyEightGateCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          SyvimexActionBar actionBar, Button btnAction, TextView txtBalance,
                                          TextView txtMybmbean) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.btnAction = btnAction;
        this.txtBalance = txtBalance;
        this.txtMybmbean = txtMybmbean;
    }

    /**
     * Expects the root view of an activity_my_eight_gate_coin layout.
     */
    public static ActivityMyEightGateCoinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyEightGateCoinBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public MyEightGateCoinVM getViewModel() {
        return viewModel;
    }

    /**
     * The implementation stores the model, marks bit 0 dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable MyEightGateCoinVM viewModel);

    @Deprecated
    public static ActivityMyEightGateCoinBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMyEightGateCoinBinding) bind(component, view, R.layout.activity_my_eight_gate_coin);
    }

    @Deprecated
    @NonNull
    public static ActivityMyEightGateCoinBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object
                                                                 component) {
        // root supplies the layout params; when attachToRoot is true, the inflated tree is also
        // added to root.
        return (ActivityMyEightGateCoinBinding)inflateInternal(inflater, R.layout.activity_my_eight_gate_coin, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMyEightGateCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMyEightGateCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            Object component) {
        // Inflates detached, with no parent container.
        return (ActivityMyEightGateCoinBinding)inflateInternal(inflater, R.layout.activity_my_eight_gate_coin, null, false, component);
    }
}
