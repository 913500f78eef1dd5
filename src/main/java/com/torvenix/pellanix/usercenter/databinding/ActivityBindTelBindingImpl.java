/*
 * Keeps the phone binding screen in step with a BindTelVM. executeBindings reads the model's
 * LiveData values and click handlers and pushes them into the inputs, hint texts and buttons,
 * while two inverse listeners copy edits from the inputs back into the model. Seven LiveData
 * fields are observed under local field ids 0 to 6; when one emits, onFieldChange sets its dirty
 * bit and the base class schedules another pass. mDirtyFlags is the shared state: setters and
 * observers OR bits into it under the object lock, and executeBindings takes a snapshot and clears
 * it before deciding which views to touch.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.BindTelVM;
import com.torvenix.pellanix.sandbox.BR;

public class ActivityBindTelBindingImpl extends ActivityBindTelBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 7 to 9 come from this id table. Slot 0 and slots 1 to 6 are filled by
        // mapBindings from view tags.
        sViewsWithIds.put(R.id.action_bar, 7);
        sViewsWithIds.put(R.id.til_phone, 8);
        sViewsWithIds.put(R.id.til_code, 9);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // listeners
    public BindTelSecondClickListener secondClickListener;
    /**
     * Both listener objects are created the first time a model is present and kept in these fields
     * for reuse. Later passes only swap the model they point to.
     */
    public BindTelFirstClickListener firstClickListener;


    public ActivityBindTelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indexes 0 to 9: the root, the six views found by tag and the three
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ActivityBindTelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of LiveData local field ids (0 to 6) that updateLiveDataRegistration and
        // onFieldChange use. The casts follow the superclass's parameter order: bindings[3] goes
        // to the phoneInput parameter and bindings[1] to codeInput.
        super(bindingComponent, root, 7
                , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[7]
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[9]
                , (com.google.android.material.textfield.TextInputLayout) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the tags mapBindings read to find these views, so no leftover mapping tag stays
        // on them once the binding exists.
        this.submitButton.setTag(null);
        this.sendCodeButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneInput.setTag(null);
        this.codeInput.setTag(null);
        this.codeHintText.setTag(null);
        this.phoneHintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is the bit listed as null in the flag mapping. Every mask in executeBindings
            // includes it, so setting it alone reruns every step, including attaching the text
            // watchers, which only this bit triggers.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set, from the start value, a model change or a LiveData emission,
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the vm variable is accepted; any other id returns false to tell the caller it was
        // not applied. A value that is not a BindTelVM makes the cast throw.
        if (BR.vm == variableId) {
            setVm((BindTelVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable BindTelVM Vm) {
        this.vm = Vm;
        synchronized (this) {
            // 0x80 marks the model itself as changed. Every property block's mask includes this
            // bit, so a new model makes the next pass re-read every LiveData and move the
            // observers onto the new instances.
            mDirtyFlags |= 0x80L;
        }
        // Notifies anything observing this binding's vm property before the rebind is requested.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index handed to updateLiveDataRegistration in executeBindings, so
        // case N must handle the LiveData registered under id N. An unknown id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0:
                return onLiveData0Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onLiveData1Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onLiveData2Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onLiveData3Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onLiveData4Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onLiveData5Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6:
                return onLiveData6Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onLiveData0Changed(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        // LiveData changes arrive with BR._all as the field id, and returning true tells the base
        // class to schedule a rebind for the bit just set. Each handler below follows the same
        // pattern with its own bit, 0x1 through 0x40.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveData1Changed(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveData2Changed(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveData3Changed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveData4Changed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveData5Changed(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveData6Changed(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing under the lock lets observers keep setting bits while
        // views are being updated. A bit set during this pass stays in mDirtyFlags for the next
        // pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the model once keeps every step of this pass on the same instance.
        com.torvenix.pellanix.usercenter.vm.BindTelVM vm = this.vm;
        java.lang.String vmSmsCaptchaValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSmsCaptcha = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTelErrorMsg = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCaptchaErrorMsg = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmTelInvalidLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCaptchaInvalidLiveData = null;
        boolean vmTelInvalid = false;
        java.lang.String vmTelErrorMsgValue = null;
        boolean vmCaptchaInvalid = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPhone = null;
        java.lang.String vmCaptchaErrorMsgValue = null;
        java.lang.String vmPhoneValue = null;
        BindTelSecondClickListener vmOnCheckPhoneClickVmandroidxDatabindingViewDataBindingNullBindableBoolean = null;
        BindTelFirstClickListener vmOnBindPhoneClickVmandroidxDatabindingViewDataBindingNullBindableBoolean = null;

        // 0x1ff covers all nine bits. If none is set, the read phase is skipped and the locals
        // keep their null and false defaults.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x180L) != 0) {

                // With a null model both listener locals stay null, so the later click step hands
                // null to both buttons and clears their handlers.
                if (vm != null) {
                    // read vm::onCheckPhoneClick
                    BindTelSecondClickListener vmOnCheckPhoneClickVmandroidxDatabindingViewDataBindingNullBindableBoolean1 = secondClickListener;
                    if (vmOnCheckPhoneClickVmandroidxDatabindingViewDataBindingNullBindableBoolean1 == null) {
                        vmOnCheckPhoneClickVmandroidxDatabindingViewDataBindingNullBindableBoolean1 = new BindTelSecondClickListener();
                        secondClickListener = vmOnCheckPhoneClickVmandroidxDatabindingViewDataBindingNullBindableBoolean1;
                    }
                    // setValue returns the listener itself for a non-null model and null
                    // otherwise. The instance stays cached in its field either way.
                    vmOnCheckPhoneClickVmandroidxDatabindingViewDataBindingNullBindableBoolean = vmOnCheckPhoneClickVmandroidxDatabindingViewDataBindingNullBindableBoolean1.setValue(vm);

                    // read vm::onBindPhoneClick
                    BindTelFirstClickListener vmOnBindPhoneClickVmandroidxDatabindingViewDataBindingNullBindableBoolean1 = firstClickListener;
                    if (vmOnBindPhoneClickVmandroidxDatabindingViewDataBindingNullBindableBoolean1 == null) {
                        vmOnBindPhoneClickVmandroidxDatabindingViewDataBindingNullBindableBoolean1 = new BindTelFirstClickListener();
                        firstClickListener = vmOnBindPhoneClickVmandroidxDatabindingViewDataBindingNullBindableBoolean1;
                    }
                    vmOnBindPhoneClickVmandroidxDatabindingViewDataBindingNullBindableBoolean = vmOnBindPhoneClickVmandroidxDatabindingViewDataBindingNullBindableBoolean1.setValue(vm);
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                if (vm != null) {
                    // read vm.smsCaptcha
                    vmSmsCaptcha = vm.getSmsCaptcha();
                }
                // Registration runs even when the LiveData is null. That moves observation for
                // field id 0 onto the current model's instance and drops any observer left on an
                // older one.
                updateLiveDataRegistration(0, vmSmsCaptcha);


                if (vmSmsCaptcha != null) {
                    // read vm.smsCaptcha.value
                    vmSmsCaptchaValue = vmSmsCaptcha.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                if (vm != null) {
                    // read vm.telErrorMsg
                    vmTelErrorMsg = vm.getTelErrorMsg();
                }
                updateLiveDataRegistration(1, vmTelErrorMsg);


                if (vmTelErrorMsg != null) {
                    // read vm.telErrorMsg.value
                    vmTelErrorMsgValue = vmTelErrorMsg.getValue();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                if (vm != null) {
                    // read vm.smsCaptcha
                    vmSmsCaptcha = vm.getSmsCaptcha();
                }
                // Field id 2 registers the same smsCaptcha LiveData as field id 0, under its own
                // bit 0x4. The value read in this block is the one written into phoneInput.
                updateLiveDataRegistration(2, vmSmsCaptcha);


                if (vmSmsCaptcha != null) {
                    // read vm.smsCaptcha.value
                    vmSmsCaptchaValue = vmSmsCaptcha.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                if (vm != null) {
                    // read vm.telInvalid
                    vmTelInvalidLiveData = vm.getTelInvalid();
                }
                updateLiveDataRegistration(3, vmTelInvalidLiveData);

                // safeUnbox turns a missing LiveData or a null value into false.
                vmTelInvalid = safeUnbox(vmTelInvalidLiveData != null ? vmTelInvalidLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                if (vm != null) {
                    // read vm.captchaInvalid
                    vmCaptchaInvalidLiveData = vm.getCaptchaInvalid();
                }
                updateLiveDataRegistration(4, vmCaptchaInvalidLiveData);

                // A null captchaInvalid LiveData or value also becomes false here.
                vmCaptchaInvalid = safeUnbox(vmCaptchaInvalidLiveData != null ? vmCaptchaInvalidLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                if (vm != null) {
                    // read vm.phone
                    vmPhone = vm.getPhone();
                }
                updateLiveDataRegistration(5, vmPhone);


                if (vmPhone != null) {
                    // read vm.phone.value
                    vmPhoneValue = vmPhone.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                if (vm != null) {
                    // read vm.captchaErrorMsg
                    vmCaptchaErrorMsg = vm.getCaptchaErrorMsg();
                }
                updateLiveDataRegistration(6, vmCaptchaErrorMsg);


                if (vmCaptchaErrorMsg != null) {
                    // read vm.captchaErrorMsg.value
                    vmCaptchaErrorMsgValue = vmCaptchaErrorMsg.getValue();
                }
            }
        }
        // The submit button goes through the shared setClickEvent adapter, while the send-code
        // button gets a plain listener. With no model, both receive null.
        if ((dirtyFlags & 0x180L) != 0) {

            DataBindAdapterKt.setClickEvent(this.submitButton, vmOnBindPhoneClickVmandroidxDatabindingViewDataBindingNullBindableBoolean, null);
            this.sendCodeButton.setOnClickListener(vmOnCheckPhoneClickVmandroidxDatabindingViewDataBindingNullBindableBoolean);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // phoneInput shows vm.smsCaptcha, the same LiveData that phoneInverseListener writes
            // the edited text into.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, vmSmsCaptchaValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Watchers are attached only under 0x100, which invalidateAll sets. They are installed
            // on the first pass and not added again on later model or value changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeInverseListener);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // codeInput shows vm.phone, the LiveData that codeInverseListener writes to.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeInput, vmPhoneValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeHintText, vmCaptchaErrorMsgValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The code hint takes its text from captchaErrorMsg under bit 0x40 and its
            // setInvisible flag from captchaInvalid under bit 0x10, so the two can update on
            // separate passes.
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setInvisible(this.codeHintText, vmCaptchaInvalid);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneHintText, vmTelErrorMsgValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The phone hint follows the same split: text from telErrorMsg under 0x2, setInvisible
            // from telInvalid under 0x8.
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setInvisible(this.phoneHintText, vmTelInvalid);
        }
    }

    /**
     * Runs through the text watcher attached to phoneInput. An edit made while vm is null, or
     * while its smsCaptcha LiveData is null, is not stored anywhere.
     */
    public InverseBindingListener phoneInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text of phoneInput back into vm.smsCaptcha
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneInput);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.smsCaptcha()
            androidx.lifecycle.MutableLiveData<java.lang.String> vmSmsCaptcha = null;
            // vm
            com.torvenix.pellanix.usercenter.vm.BindTelVM vm = ActivityBindTelBindingImpl.this.vm;
            // vm.smsCaptcha() != null
            boolean vmSmsCaptchaJavaLangObjectNull = false;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmSmsCaptcha = vm.getSmsCaptcha();

                vmSmsCaptchaJavaLangObjectNull = (vmSmsCaptcha) != (null);
                if (vmSmsCaptchaJavaLangObjectNull) {


                    // LiveData.setValue must run on the main thread, which holds here because text
                    // watchers fire there.
                    vmSmsCaptcha.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirrors the phone listener for codeInput. With no model, or a null phone LiveData, the edit
     * is not stored.
     */
    public InverseBindingListener codeInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text of codeInput back into vm.phone
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(codeInput);
            // vm.phone()
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPhone = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.phone() != null
            boolean vmPhoneJavaLangObjectNull = false;
            // vm
            com.torvenix.pellanix.usercenter.vm.BindTelVM vm = ActivityBindTelBindingImpl.this.vm;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPhone = vm.getPhone();

                vmPhoneJavaLangObjectNull = (vmPhone) != (null);
                if (vmPhoneJavaLangObjectNull) {


                    // Stores the current text of codeInput, read at the start of onChange, into
                    // vm.phone.
                    vmPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Listener Stub Implementations

    public static class BindTelSecondClickListener implements android.view.View.OnClickListener {
        /**
         * This is the model the click is forwarded to. It is updated through setValue on each pass
         * that sees bit 0x80 or 0x100.
         */
        public BindTelVM vm;

        /**
         * Returning null for a null model lets the binding install no listener at all rather than
         * one holding a null vm.
         */
        public BindTelSecondClickListener setValue(BindTelVM value) {
            this.vm = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Relies on setValue having stored a non-null model, which is the only case in which
            // the binding installs this instance.
            this.vm.onCheckPhoneClick(arg0);
        }
    }

    public static class BindTelFirstClickListener implements android.view.View.OnClickListener {
        public BindTelVM vm;

        /**
         * Same contract as the send-code listener: null in gives null out, so no listener is
         * installed without a model.
         */
        public BindTelFirstClickListener setValue(BindTelVM value) {
            this.vm = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards submit clicks, together with the clicked view, to the model's
            // onBindPhoneClick.
            this.vm.onBindPhoneClick(arg0);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): vm.smsCaptcha
        flag 1 (0x2L): vm.telErrorMsg
        flag 2 (0x4L): vm.smsCaptcha
        flag 3 (0x8L): vm.telInvalid
        flag 4 (0x10L): vm.captchaInvalid
        flag 5 (0x20L): vm.phone
        flag 6 (0x40L): vm.captchaErrorMsg
        flag 7 (0x80L): vm
        flag 8 (0x100L): null
    flag mapping end*/
}
