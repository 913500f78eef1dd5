/*
 * Wires the login screen's clicks to a LoginVM. cbRemember, ibClose and btLogin get
 * IndexedClickListener callbacks that are created once in the constructor, each with this binding
 * as callback and an index that matches a case in onItemClick. That method looks up mLoginVm at
 * click time. tvLogin and tvRegister get listener objects that hold the view model and are
 * re-pointed whenever setLoginVm runs. No LiveData is observed: the local field count is 0 and
 * onFieldChange always returns false, so in this class only invalidateAll and setLoginVm request
 * rebinds.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.usercenter.R;

import app.usercenter.build.BR2;
import app.usercenter.ui.click.IndexedClickListener;

/**
 * Implements IndexedClickCallback through onItemClick and passes itself as that callback to each
 * IndexedClickListener built in the constructor.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements IndexedClickListener.IndexedClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map views to slots 6 to 20 of the 21-slot array. Slots 0 to 5 (the root LinearLayout,
     * ibClose, cbRemember, btLogin, tvRegister and tvLogin) have no entry here; they are the views
     * whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bab_login_actionbar, 6);
        sViewsWithIds.put(R.id.tl_login_username, 7);
        sViewsWithIds.put(R.id.et_login_username, 8);
        sViewsWithIds.put(R.id.tv_login_usernameErr, 9);
        sViewsWithIds.put(R.id.tl_login_password, 10);
        sViewsWithIds.put(R.id.et_login_password, 11);
        sViewsWithIds.put(R.id.tv_login_passworderr, 12);
        sViewsWithIds.put(R.id.tv_verification_code, 13);
        sViewsWithIds.put(R.id.tv_login_go_register, 14);
        sViewsWithIds.put(R.id.tv_login_find_password, 15);
        sViewsWithIds.put(R.id.tv_login_onekey_register, 16);
        sViewsWithIds.put(R.id.iv_weixin_login, 17);
        sViewsWithIds.put(R.id.iv_qq_login, 18);
        sViewsWithIds.put(R.id.iv_sina_login, 19);
        sViewsWithIds.put(R.id.cb_agreement, 20);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    public com.torvenix.pellanix.usercenter.databinding.ActivityLoginBindingImpl.LoginVmClickListenerB clickListenerB ;
    /**
     * clickListenerB above and this field start null. executeBindings creates each on the first
     * pass that sees a non-null view model and reuses it afterwards.
     */
    public com.torvenix.pellanix.usercenter.databinding.ActivityLoginBindingImpl.LoginVmClickListenerA clickListenerA ;
    /**
     * The three callbacks are final and built once. onItemClick reads mLoginVm when it is called,
     * so they stay valid across view-model changes.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: this layout registers no observable fields, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[6]
            , (android.widget.Button) bindings[3]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.CheckBox) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            );
        this.btLogin.setTag(null);
        this.cbRemember.setTag(null);
        this.ibClose.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLogin.setTag(null);
        this.tvRegister.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 2);
        mCallback3 = new IndexedClickListener(this, 3);
        // Index-to-view mapping after binding: mCallback1 (index 2) goes on cbRemember and reaches
        // onRememberClick, mCallback3 (index 3) goes on btLogin and onLoginClick, and mCallback2
        // (index 1) goes on ibClose and onCloseClick. The field names do not follow the index
        // numbers, so match by index when changing them.
        mCallback2 = new IndexedClickListener(this, 1);
        // Sets bit 1 only after the callbacks exist, because the first pass attaches them to their
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag that rebinds the three indexed callbacks. It is also part
                // of mask 0x3, so a full pass redoes all five click bindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR2.loginVm == variableId) {
            setLoginVm((com.torvenix.pellanix.usercenter.vm.LoginVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginVm(@Nullable com.torvenix.pellanix.usercenter.vm.LoginVM LoginVm) {
        this.mLoginVm = LoginVm;
        synchronized(this) {
            // Sets only bit 0. The indexed callbacks already read mLoginVm on each click, so only
            // tvLogin and tvRegister, whose listeners hold the view model, need rebinding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.loginVm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvenix.pellanix.usercenter.vm.LoginVM LoginVm = mLoginVm;
        com.torvenix.pellanix.usercenter.databinding.ActivityLoginBindingImpl.LoginVmClickListenerB LoginVmClickListenerB = null;
        com.torvenix.pellanix.usercenter.databinding.ActivityLoginBindingImpl.LoginVmClickListenerA LoginVmClickListenerA = null;

        // With a non-null view model, both cached listeners are pointed at it and handed to
        // bindClick. With null, neither listener is touched and both locals stay null, so tvLogin
        // and tvRegister get null listeners while the cached objects keep the earlier view model.
        if ((dirtyFlags & 0x3L) != 0) {
                // read LoginVm != null
                boolean loginVmJavaLangObjectNull = false;

                loginVmJavaLangObjectNull = (LoginVm) != (null);
                if (loginVmJavaLangObjectNull) {


                    if (this.clickListenerB == null) {
                        this.clickListenerB = new com.torvenix.pellanix.usercenter.databinding.ActivityLoginBindingImpl.LoginVmClickListenerB();
                    }
                    // The return value of setLoginVm is not used and the field is read directly
                    // instead, which works because this call is reached only with a non-null
                    // LoginVm.
                    this.clickListenerB.setLoginVm(LoginVm);
                    if (this.clickListenerA == null) {
                        this.clickListenerA = new com.torvenix.pellanix.usercenter.databinding.ActivityLoginBindingImpl.LoginVmClickListenerA();
                    }
                    this.clickListenerA.setLoginVm(LoginVm);

                    LoginVmClickListenerB = this.clickListenerB;
                    LoginVmClickListenerA = this.clickListenerA;
                }
        }
        // Runs only when bit 1 is set, so the constructor's pass attaches these listeners and a
        // setLoginVm pass alone does not repeat it.
        if ((dirtyFlags & 0x2L) != 0) {
            DataBindAdapterKt.bindClick(this.btLogin, this.mCallback3, (java.lang.Long)0L);
            DataBindAdapterKt.bindClick(this.cbRemember, this.mCallback1, (java.lang.Long)0L);
            DataBindAdapterKt.bindClick(this.ibClose, this.mCallback2, (java.lang.Long)0L);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setLoginVm(null) after a real view model gives dirtyFlags 0x1. This block
            // runs and both text views get a null listener, while btLogin, cbRemember and ibClose
            // keep their callbacks, which then find mLoginVm null and do nothing.
            DataBindAdapterKt.bindClick(this.tvLogin, LoginVmClickListenerB, (java.lang.Long)0L);
            DataBindAdapterKt.bindClick(this.tvRegister, LoginVmClickListenerA, (java.lang.Long)0L);
        }
    }

    /**
     * Forwards each click on tvLogin to onLoginTextClick of the view model it holds. setLoginVm
     * returns null when given a null view model.
     */
    public static class LoginVmClickListenerB implements View.OnClickListener{
        public com.torvenix.pellanix.usercenter.vm.LoginVM value;
        public LoginVmClickListenerB setLoginVm(com.torvenix.pellanix.usercenter.vm.LoginVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onLoginTextClick(arg0);
        }
    }
    /**
     * Same shape as LoginVmClickListenerB, forwarding tvRegister clicks to onRegisterClick.
     */
    public static class LoginVmClickListenerA implements View.OnClickListener{
        public com.torvenix.pellanix.usercenter.vm.LoginVM value;
        public LoginVmClickListenerA setLoginVm(com.torvenix.pellanix.usercenter.vm.LoginVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onRegisterClick(arg0);
        }
    }
    // Dispatches the indexed click callbacks created in the constructor
    @Override
    public final void onItemClick(int id, android.view.View param0) {
        // mLoginVm is read when the click happens, so a null view model turns the click into a
        // no-op. An id other than 1, 2 or 3 falls through the switch and does nothing.
        switch(id) {
            case 1:
                com.torvenix.pellanix.usercenter.vm.LoginVM LoginVm2 = mLoginVm;
                if ((LoginVm2 != null )) {
                    LoginVm2.onCloseClick(param0);
                }
                return;
            case 2:
                com.torvenix.pellanix.usercenter.vm.LoginVM LoginVm3 = mLoginVm;
                if ((LoginVm3 != null )) {
                    LoginVm3.onRememberClick(param0);
                }
                return;
            case 3:
                com.torvenix.pellanix.usercenter.vm.LoginVM LoginVm = mLoginVm;
                if ((LoginVm != null )) {
                    LoginVm.onLoginClick(param0);
                }
                return;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginVm
        flag 1 (0x2L): null
    flag mapping end*/
}
