/*
 * Declares typed references to the phone binding screen's views plus a bindable vm property of
 * type BindTelVM, and supplies the static factories that create this binding for layout
 * activity_bind_tel. Factories that take no component fall back to DataBindingUtil's default
 * component and delegate to the overload that takes one; that overload inflates or binds through
 * ViewDataBinding and casts the result. setVm is abstract: the implementing class stores the
 * model, marks it dirty and requests a rebind, while getVm just reads the field.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.BindTelVM;

public abstract class ActivityBindTelBinding extends ViewDataBinding {
    @NonNull
    public final SyvimexActionBar actionBar;
    @NonNull
    public final Button sendCodeButton;
    @NonNull
    public final TextInputEditText codeInput;
    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final TextInputLayout codeLayout;
    @NonNull
    public final TextInputLayout phoneLayout;
    @NonNull
    public final TextView codeHintText;
    @NonNull
    public final TextView phoneHintText;
    /**
     * This field is mutable and public, unlike the view fields, because the subclass assigns it
     * inside setVm. It stays null until a model is set.
     */
    @Bindable
    public BindTelVM vm;
    @NonNull
    public final Button submitButton;

    /**
     * The parameter order differs from the field order, so callers must pass views positionally
     * exactly as listed here. The type checker cannot catch a swap between the two edit texts, the
     * two input layouts or the two text views, since each pair shares a type.
     */
    public ActivityBindTelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     SyvimexActionBar actionBar, Button submitButton, Button sendCodeButton, TextInputEditText phoneInput,
                                     TextInputEditText codeInput, TextInputLayout codeLayout, TextInputLayout phoneLayout,
                                     TextView codeHintText, TextView phoneHintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.submitButton = submitButton;
        this.sendCodeButton = sendCodeButton;
        this.codeInput = codeInput;
        this.codeLayout = codeLayout;
        this.codeHintText = codeHintText;
        this.phoneLayout = phoneLayout;
        this.phoneHintText = phoneHintText;
        this.phoneInput = phoneInput;
    }

    /**
     * The implementation shown stores the model in vm, sets its dirty bit and requests a rebind.
     * Passing null clears both button click listeners on the next pass.
     */
    public abstract void setVm(@Nullable BindTelVM vm);

    @Nullable
    public BindTelVM getVm() {
        return vm;
    }

    @NonNull
    public static ActivityBindTelBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component through to the deprecated overload that does the inflation.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBindTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the layout without a parent. The cast
        // needs the layout to resolve to this binding type.
        return (ActivityBindTelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_bind_tel, null, false, component);
    }

    @NonNull
    public static ActivityBindTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBindTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated tree is added to that parent.
        // Otherwise the root only supplies layout parameters.
        return (ActivityBindTelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_bind_tel, root, attachToRoot, component);
    }

    public static ActivityBindTelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBindTelBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view already inflated from activity_bind_tel. A view from another layout
        // makes the cast fail.
        return (ActivityBindTelBinding) ViewDataBinding.bind(component, view, R.layout.activity_bind_tel);
    }
}
