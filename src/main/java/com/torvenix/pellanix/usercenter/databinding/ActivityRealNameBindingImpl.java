/*
 * Binds the real-name form: keeps eight LiveData values of the view model in step with the edit
 * texts, the tips text, the send-code view and the content layout, and wires two click listeners
 * to the model. Each LiveData has a registration slot from 0 to 7 and a dirty bit from 0x1 to
 * 0x80; the model itself is bit 0x100 and a full invalidate is 0x200. A LiveData change arrives
 * through onFieldChange and sets its bit. The next executeBindings then re-reads and reapplies
 * only the views whose mask contains that bit, 0x100 or 0x200. Text the user types flows back
 * through the four InverseBindingListener fields, which write it into LiveData on the model.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.usercenter.build.BR2;

import com.torvenix.pellanix.usercenter.R;

public class ActivityRealNameBindingImpl extends ActivityRealNameBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the action bar is found by id, landing in slot 9. Slots 0 to 8 are views located
        // through their binding tags.
        sViewsWithIds.put(R.id.id_actionBar, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // variables
    public com.torvenix.pellanix.usercenter.databinding.ActivityRealNameBindingImpl.ConfirmClickListener mVmConfirmAndroidViewViewOnClickListener;
    public com.torvenix.pellanix.usercenter.databinding.ActivityRealNameBindingImpl.SubmitClickListener mVmSubmitAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener userNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etUserName);
            // localize variables for thread safety
            com.torvenix.pellanix.usercenter.vm.RealNameVM vm = mVm;
            boolean vmIdCardNumberJavaLangObjectNull = false;
            // vm.idCardNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> vmIdCardNumber = null;
            // Each step is null-checked: with no model, or a model whose LiveData is null, the
            // typed text is dropped without error.
            vmIdCardNumberJavaLangObjectNull = (vm) != (null);
            if (vmIdCardNumberJavaLangObjectNull) {




                vmIdCardNumber = vm.getIdCardNumber();

                vmIdCardNumberJavaLangObjectNull = (vmIdCardNumber) != (null);
                if (vmIdCardNumberJavaLangObjectNull) {
                    // LiveData.setValue must run on the main thread, which is where TextWatcher
                    // callbacks are delivered.
                    vmIdCardNumber.setValue(((java.lang.String) callbackArg0));
                }
            }
        }
    };
    /**
     * Same copy-back for etUserIdCard. The model is read from mVm on each call, so after setVm,
     * edits go to the new model without the watcher being reinstalled.
     */
    public androidx.databinding.InverseBindingListener userIdCardandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etUserIdCard);
            // localize variables for thread safety
            com.torvenix.pellanix.usercenter.vm.RealNameVM vm = mVm;
            boolean vmRealNameJavaLangObjectNull = false;
            // vm.realName
            androidx.lifecycle.MutableLiveData<java.lang.String> vmRealName = null;
            vmRealNameJavaLangObjectNull = (vm) != (null);
            if (vmRealNameJavaLangObjectNull) {




                vmRealName = vm.getRealName();

                vmRealNameJavaLangObjectNull = (vmRealName) != (null);
                if (vmRealNameJavaLangObjectNull) {
                    vmRealName.setValue(((java.lang.String) callbackArg0));
                }
            }
        }
    };
    /**
     * Same copy-back for etPhone. Nothing is validated here, so any string, including an empty
     * one, is stored as typed.
     */
    public androidx.databinding.InverseBindingListener phoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            com.torvenix.pellanix.usercenter.vm.RealNameVM vm = mVm;
            boolean vmPhoneJavaLangObjectNull = false;
            // vm.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPhone = null;
            vmPhoneJavaLangObjectNull = (vm) != (null);
            if (vmPhoneJavaLangObjectNull) {




                vmPhone = vm.getPhone();

                vmPhoneJavaLangObjectNull = (vmPhone) != (null);
                if (vmPhoneJavaLangObjectNull) {
                    vmPhone.setValue(((java.lang.String) callbackArg0));
                }
            }
        }
    };
    /**
     * Same copy-back for etVerifyCode, reading the text through getTextString at the moment of the
     * change.
     */
    public androidx.databinding.InverseBindingListener verifyCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etVerifyCode);
            // localize variables for thread safety
            com.torvenix.pellanix.usercenter.vm.RealNameVM vm = mVm;
            boolean vmSmsCodeJavaLangObjectNull = false;
            // vm.smsCode
            androidx.lifecycle.MutableLiveData<java.lang.String> vmSmsCode = null;
            vmSmsCodeJavaLangObjectNull = (vm) != (null);
            if (vmSmsCodeJavaLangObjectNull) {




                vmSmsCode = vm.getSmsCode();

                vmSmsCodeJavaLangObjectNull = (vmSmsCode) != (null);
                if (vmSmsCodeJavaLangObjectNull) {
                    vmSmsCode.setValue(((java.lang.String) callbackArg0));
                }
            }
        }
    };

    public ActivityRealNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 to 9, with slot 9 being the action bar from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityRealNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the local field count, one per LiveData slot (0 to 7) used by
        // updateLiveDataRegistration. A ninth observed LiveData would need this raised.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to find each bound view, leaving the tag slot free once
        // lookup is done.
        this.btnConfirm.setTag(null);
        this.etUserName.setTag(null);
        this.etUserIdCard.setTag(null);
        this.etPhone.setTag(null);
        this.etVerifyCode.setTag(null);
        this.layoutContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvTips.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which installs the text watchers and applies whatever values
        // the model holds by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, leaving only bit 0x200. Every mask in executeBindings
                // contains 0x200 (0x3ff and each 0x3xx), so all views are reapplied and the
                // watchers are installed.
                mDirtyFlags = 0x200L;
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
        // Only the vm variable is recognised; any other id returns false. A value of the wrong
        // type fails at the cast.
        if (BR2.vm == variableId) {
            setVm((com.torvenix.pellanix.usercenter.vm.RealNameVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torvenix.pellanix.usercenter.vm.RealNameVM Vm) {
        // The model is stored before bit 0x100 is set, so a pass that sees the bit also reads the
        // new model. Bit 0x100 makes every LiveData block re-read and re-register against the new
        // model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR2.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so
        // these case numbers must stay in step with those calls. Returning true asks for a rebind;
        // an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSmsCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmTypeTips((androidx.lifecycle.MutableLiveData<android.text.Spanned>) object, fieldId);
            case 2 :
                return onChangeVmIdCardNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmRealName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmSendCodeEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmSendCodeText((androidx.lifecycle.MutableLiveData<android.text.Spanned>) object, fieldId);
            case 6 :
                return onChangeVmPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmNeedSmsCode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSmsCode(androidx.lifecycle.MutableLiveData<java.lang.String> VmSmsCode, int fieldId) {
        // LiveData reports changes with BR2._all. Any other field id is ignored and returns false,
        // so no rebind is requested.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTypeTips(androidx.lifecycle.MutableLiveData<android.text.Spanned> VmTypeTips, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIdCardNumber(androidx.lifecycle.MutableLiveData<java.lang.String> VmIdCardNumber, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    // Bits only accumulate here; executeBindings is the only place that clears
                    // them.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRealName(androidx.lifecycle.MutableLiveData<java.lang.String> VmRealName, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSendCodeEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSendCodeEnabled, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSendCodeText(androidx.lifecycle.MutableLiveData<android.text.Spanned> VmSendCodeText, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhone(androidx.lifecycle.MutableLiveData<java.lang.String> VmPhone, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNeedSmsCode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmNeedSmsCode, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared in one locked step, so a change that arrives during the pass sets
            // a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vmSendCodeEnabledGetValue = null;
        com.torvenix.pellanix.usercenter.databinding.ActivityRealNameBindingImpl.ConfirmClickListener vmConfirmAndroidViewViewOnClickListener = null;
        java.lang.String vmSmsCodeGetValue = null;
        android.text.Spanned vmTypeTipsGetValue = null;
        java.lang.String vmIdCardNumberGetValue = null;
        com.torvenix.pellanix.usercenter.databinding.ActivityRealNameBindingImpl.SubmitClickListener vmSubmitAndroidViewViewOnClickListener = null;
        java.lang.String vmRealNameGetValue = null;
        boolean vmNeedSmsCodeGetValueJavaLangBooleanBooleanUnbox = false;
        androidx.lifecycle.MutableLiveData<android.text.Spanned> vmSendCodeText = null;
        android.text.Spanned vmSendCodeTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPhone = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmNeedSmsCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmRealName = null;
        java.lang.Boolean vmNeedSmsCodeGetValue = null;
        boolean vmSendCodeEnabledJavaLangBooleanBooleanUnbox = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSendCodeEnabled = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTypeTips_unused = null;
        androidx.lifecycle.MutableLiveData<android.text.Spanned> vmTypeTips = null;
        java.lang.String vmPhoneGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmIdCardNumber = null;
        boolean notVmNeedSmsCode = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSmsCode = null;

        com.torvenix.pellanix.usercenter.vm.RealNameVM vm = mVm;

        // 0x3ff covers all ten bits, so a pass with nothing dirty skips every read.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each block runs on a model change (0x100), a full invalidate (0x200) or its own
            // LiveData bit. For example, a phone change sets 0x40, which matches 0x340 but not
            // 0x301, so only the phone block re-reads.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (vm != null) {
                        // read vm.smsCode
                        vmSmsCode = vm.getSmsCode();
                    }

                    // Re-registers slot 0 against the current model's LiveData. Passing null when
                    // there is no model drops the earlier observation, so a previous model's
                    // changes stop reaching this binding.
                    updateLiveDataRegistration(0, vmSmsCode);


                    if (vmSmsCode != null) {
                        // read vm.smsCode.getValue()
                        vmSmsCodeGetValue = vmSmsCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (vm != null) {
                        // read vm.typeTips
                        vmTypeTips = vm.getTypeTips();
                    }

                    updateLiveDataRegistration(1, vmTypeTips);


                    if (vmTypeTips != null) {
                        // read vm.typeTips.getValue()
                        vmTypeTipsGetValue = vmTypeTips.getValue();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (vm != null) {
                        // read vm.idCardNumber
                        vmIdCardNumber = vm.getIdCardNumber();
                    }

                    updateLiveDataRegistration(2, vmIdCardNumber);


                    if (vmIdCardNumber != null) {
                        // read vm.idCardNumber.getValue()
                        vmIdCardNumberGetValue = vmIdCardNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (vm != null) {
                        // read vm.realName
                        vmRealName = vm.getRealName();
                    }

                    updateLiveDataRegistration(3, vmRealName);


                    if (vmRealName != null) {
                        // read vm.realName.getValue()
                        vmRealNameGetValue = vmRealName.getValue();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (vm != null) {
                        // read vm.sendCodeEnabled
                        vmSendCodeEnabled = vm.getSendCodeEnabled();
                    }

                    updateLiveDataRegistration(4, vmSendCodeEnabled);


                    if (vmSendCodeEnabled != null) {
                        // read vm.sendCodeEnabled.getValue()
                        vmSendCodeEnabledGetValue = vmSendCodeEnabled.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so an unset sendCodeEnabled
                    // leaves tvSubmit disabled.
                    vmSendCodeEnabledJavaLangBooleanBooleanUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmSendCodeEnabledGetValue);
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (vm != null) {
                        // read vm.sendCodeText
                        vmSendCodeText = vm.getSendCodeText();
                    }

                    updateLiveDataRegistration(5, vmSendCodeText);


                    if (vmSendCodeText != null) {
                        // read vm.sendCodeText.getValue()
                        vmSendCodeTextGetValue = vmSendCodeText.getValue();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (vm != null) {
                        // read vm.phone
                        vmPhone = vm.getPhone();
                    }

                    updateLiveDataRegistration(6, vmPhone);


                    if (vmPhone != null) {
                        // read vm.phone.getValue()
                        vmPhoneGetValue = vmPhone.getValue();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {


                    if (vm != null) {
                        // read vm.needSmsCode
                        vmNeedSmsCode = vm.getNeedSmsCode();
                    }

                    updateLiveDataRegistration(7, vmNeedSmsCode);


                    if (vmNeedSmsCode != null) {
                        // read vm.needSmsCode.getValue()
                        vmNeedSmsCodeGetValue = vmNeedSmsCode.getValue();
                    }


                    vmNeedSmsCodeGetValueJavaLangBooleanBooleanUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmNeedSmsCodeGetValue);
                // A null needSmsCode unboxes to false, so notVmNeedSmsCode becomes true. Likewise,
                // true in the model yields false here; the negated value is what setGone receives
                // for layoutContent.
                notVmNeedSmsCode = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!vmNeedSmsCodeGetValueJavaLangBooleanBooleanUnbox));
            }
            // The listeners depend only on the model, so they are rebuilt on 0x100 or 0x200 and
            // never on a LiveData change.
            if ((dirtyFlags & 0x300L) != 0) {



                    // With a null model both locals stay null, so setClickEvent receives null for
                    // btnConfirm and tvSubmit.
                    if (vm != null) {
                        // read vm::submit
                        vmConfirmAndroidViewViewOnClickListener = (mVmConfirmAndroidViewViewOnClickListener == null) ? (mVmConfirmAndroidViewViewOnClickListener = new com.torvenix.pellanix.usercenter.databinding.ActivityRealNameBindingImpl.ConfirmClickListener()) : mVmConfirmAndroidViewViewOnClickListener;
                        vmConfirmAndroidViewViewOnClickListener = vmConfirmAndroidViewViewOnClickListener.setVm(vm);
                    }
                    if (vm != null) {
                        // read vm::requestSmsCode
                        vmSubmitAndroidViewViewOnClickListener = (mVmSubmitAndroidViewViewOnClickListener == null) ? (mVmSubmitAndroidViewViewOnClickListener = new com.torvenix.pellanix.usercenter.databinding.ActivityRealNameBindingImpl.SubmitClickListener()) : mVmSubmitAndroidViewViewOnClickListener;
                        vmSubmitAndroidViewViewOnClickListener = vmSubmitAndroidViewViewOnClickListener.setVm(vm);
                    }
            }
        }
        if ((dirtyFlags & 0x300L) != 0) {

            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.btnConfirm, vmConfirmAndroidViewViewOnClickListener, null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.tvSubmit, vmSubmitAndroidViewViewOnClickListener, null);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etUserName, vmIdCardNumberGetValue);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Watchers are installed only on a full invalidate, not on a model change. The inverse
            // listeners read mVm when they run, so they already follow a new model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUserName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUserIdCard, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userIdCardandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerifyCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verifyCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etUserIdCard, vmRealNameGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, vmPhoneGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVerifyCode, vmSmsCodeGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // Runs whenever needSmsCode, the model or a full invalidate is dirty, so the
            // visibility input is always recomputed together with its LiveData registration.
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.layoutContent, notVmNeedSmsCode);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // Tracks sendCodeEnabled on every change of that LiveData, which lets the model turn
            // the send-code view on or off without a full rebind.
            this.tvSubmit.setEnabled(vmSendCodeEnabledJavaLangBooleanBooleanUnbox);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubmit, vmSendCodeTextGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // Takes a Spanned, so any styling spans in the model's tips text are kept on tvTips.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTips, vmTypeTipsGetValue);
        }
    }
    // Listener Stub Implementations
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        public com.torvenix.pellanix.usercenter.vm.RealNameVM value;
        /**
         * Returns null for a null model so no listener is installed, rather than one whose onClick
         * would dereference null.
         */
        public ConfirmClickListener setVm(com.torvenix.pellanix.usercenter.vm.RealNameVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Depends on value having been set through setVm before this listener was installed on
            // btnConfirm.
            this.value.submit(arg0); 
        }
    }
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        public com.torvenix.pellanix.usercenter.vm.RealNameVM value;
        /**
         * Same null-to-null contract as ConfirmClickListener.setVm; the cached instance keeps its
         * last model until setVm is called again.
         */
        public SubmitClickListener setVm(com.torvenix.pellanix.usercenter.vm.RealNameVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's requestSmsCode; value must already be set,
            // as for the other listener.
            this.value.requestSmsCode(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.smsCode
        flag 1 (0x2L): vm.typeTips
        flag 2 (0x4L): vm.idCardNumber
        flag 3 (0x8L): vm.realName
        flag 4 (0x10L): vm.sendCodeEnabled
        flag 5 (0x20L): vm.sendCodeText
        flag 6 (0x40L): vm.phone
        flag 7 (0x80L): vm.needSmsCode
        flag 8 (0x100L): vm
        flag 9 (0x200L): null
    flag mapping end*/
}
