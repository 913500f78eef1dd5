/*
 * Declares the abstract binding for the activity_login layout: final fields for the views it
 * exposes, the LoginVM variable, and static inflate and bind factories. Every factory ends in a
 * ViewDataBinding call with R.layout.activity_login and casts the result to this type. A subclass
 * supplies setLoginVm and the binding logic.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.torvenix.pellanix.usercenter.vm.LoginVM;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    /**
     * Written by setLoginVm in the subclass. getLoginVm returns it directly, so it shows the last
     * value set even before a rebind has run.
     */
    @Bindable
    public LoginVM mLoginVm;

    @NonNull
    public final SyvimexActionBar barLoginNeed;
    @NonNull
    public final Button btLogin;
    @NonNull
    public final CheckBox cbAgreement;
    @NonNull
    public final CheckBox cbRemember;
    @NonNull
    public final TextInputEditText etLoginPassword;
    @NonNull
    public final TextInputEditText etLoginUsername;
    @NonNull
    public final ImageButton ibClose;
    @NonNull
    public final ImageView ivQqLogin;
    @NonNull
    public final ImageView ivSinaLogin;
    @NonNull
    public final ImageView ivWeixinLogin;
    @NonNull
    public final TextInputLayout tlLoginPassword;
    @NonNull
    public final TextInputLayout tlLoginUsername;
    @NonNull
    public final TextView tvLoginFindPassword;
    @NonNull
    public final TextView tvLoginGoRegister;
    @NonNull
    public final TextView tvLoginOnekeyRegister;
    @NonNull
    public final TextView tvLoginPassworderr;
    @NonNull
    public final TextView tvLoginUsernameErr;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvRegister;
    @NonNull
    public final TextView tvVerificationCode;
@Nullable
public LoginVM getLoginVm() {return mLoginVm;}

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
     * subclass may register. The views are stored in parameter order, so callers must pass them in
     * exactly this sequence.
     */
    public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, SyvimexActionBar barLoginNeed, Button btLogin, CheckBox cbAgreement, CheckBox cbRemember, TextInputEditText etLoginPassword, TextInputEditText etLoginUsername, ImageButton ibClose, ImageView ivQqLogin, ImageView ivSinaLogin, ImageView ivWeixinLogin, TextInputLayout tlLoginPassword, TextInputLayout tlLoginUsername, TextView tvLoginFindPassword, TextView tvLoginGoRegister, TextView tvLoginOnekeyRegister, TextView tvLoginPassworderr, TextView tvLoginUsernameErr, TextView tvLogin, TextView tvRegister, TextView tvVerificationCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barLoginNeed = barLoginNeed;
        this.btLogin = btLogin;
        this.cbAgreement = cbAgreement;
        this.cbRemember = cbRemember;
        this.etLoginPassword = etLoginPassword;
        this.etLoginUsername = etLoginUsername;
        this.ibClose = ibClose;
        this.ivQqLogin = ivQqLogin;
        this.ivSinaLogin = ivSinaLogin;
        this.ivWeixinLogin = ivWeixinLogin;
        this.tlLoginPassword = tlLoginPassword;
        this.tlLoginUsername = tlLoginUsername;
        this.tvLoginFindPassword = tvLoginFindPassword;
        this.tvLoginGoRegister = tvLoginGoRegister;
        this.tvLoginOnekeyRegister = tvLoginOnekeyRegister;
        this.tvLoginPassworderr = tvLoginPassworderr;
        this.tvLoginUsernameErr = tvLoginUsernameErr;
        this.tvLogin = tvLogin;
        this.tvRegister = tvRegister;
        this.tvVerificationCode = tvVerificationCode;
    }

    /**
     * Implementations store the view model and schedule a rebind so the views pick up the new
     * value.
     */
    public abstract void setLoginVm(@Nullable LoginVM loginVm);
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. root supplies layout parameters and, when
        // attachToRoot is true, becomes the parent of the inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Takes an explicit component; the cast assumes the layout's generated binding is a
        // subclass of this type.
        return (ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no parent layout parameters and is not
        // attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }
    public static ActivityLoginBinding bind(@NonNull View view) {
        // Binds to an existing view inflated from activity_login, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the given view against R.layout.activity_login and casts it to
        // this type.
        return (ActivityLoginBinding) ViewDataBinding.bind(component, view, R.layout.activity_login);
    }
}
