/*
 * Concrete binding for the find-password-by-phone screen: collects the layout's views into a slot
 * array, hands them to the base constructor, and keeps the next button and the get-code text wired
 * to the current ClickListener. A long of dirty bits tracks what changed. setViewModel ORs in 0x1,
 * invalidateAll sets 0x2, and executeBindings takes and clears the bits under the object's lock,
 * then reapplies the click handler when either bit is present. A single PresenterClickListener is
 * reused across passes and forwards each click to whatever ClickListener it holds at that moment.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.usercenter.R;

import app.usercenter.build.BR2;
import app.mvvm.ClickListener;

public class ActivityFindpasswordByTelBindingImpl extends ActivityFindpasswordByTelBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the bindings array; slots 0, 1 and 2 are not listed, and
        // they are the root and the two clickable views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_bab_activity_findByTel_actionBar, 3);
        sViewsWithIds.put(R.id.id_til_activity_findByTel_inputTelContainer, 4);
        sViewsWithIds.put(R.id.id_et_activity_findByTel_inputTel, 5);
        sViewsWithIds.put(R.id.id_til_activity_findByTel_inputIdentifyingCodeContainer, 6);
        sViewsWithIds.put(R.id.id_et_activity_findByTel_inputIdentifyingCode, 7);
        sViewsWithIds.put(R.id.id_tv_activity_findByTel_showIdentifyingCodeErr, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    public PresenterClickListener mViewModelAndroidViewViewOnClickListener;
    /**
     * Starts at -1, all bits set, so the binding already reports pending work before the
     * constructor's invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public ActivityFindpasswordByTelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are requested because the highest index used is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityFindpasswordByTelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 3 action bar, 2 next button, 1 get-code text, 7 and 5 the code and phone
        // edits, 6 and 4 their layouts, 8 the error text; a field count of 0 means nothing
        // observable is watched.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // Tags on the two clickable views and the root are reset to null once the references are
        // held; setRootTag then ties this binding to the root view.
        this.nextButton.setTag(null);
        this.getCodeText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the click setters run once even if no view model is ever
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the view-model-independent bit; executeBindings tests it together
                // with 0x1 through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false. A value that is not a
        // ClickListener fails the cast.
        if (BR2.viewModel == variableId) {
            setViewModel((ClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ClickListener ViewModel) {
        // The field is written before the flag, so the pass triggered below reads the new handler.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of the @Bindable viewModel property know it changed.
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change arriving later in this method sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickListener viewModel = mViewModel;
        ActivityFindpasswordByTelBindingImpl.PresenterClickListener viewModelAndroidViewViewOnClickListenerValue = null;

        // Example: after only setViewModel, dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so the listener
        // is refreshed; after invalidateAll it is 0x2, with the same outcome.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // the listener stub is created once and retargeted on each rebind
                if (mViewModelAndroidViewViewOnClickListener == null) {
                    mViewModelAndroidViewViewOnClickListener = new PresenterClickListener();
                }
                // setValue returns the stub itself here because viewModel is non-null.
                viewModelAndroidViewViewOnClickListenerValue = mViewModelAndroidViewViewOnClickListener.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model the value stays null, and both views receive null rather than
            // a stub pointing at nothing.
            DataBindAdapterKt.setOnClick(this.nextButton, viewModelAndroidViewViewOnClickListenerValue, null);
            DataBindAdapterKt.setOnClick(this.getCodeText, viewModelAndroidViewViewOnClickListenerValue, null);
        }
    }
    // Listener Stub Implementations
    public static class PresenterClickListener implements android.view.View.OnClickListener{
        /**
         * Target for clicks, replaced on each pass that has a non-null view model.
         */
        public ClickListener value;
        public PresenterClickListener setValue(ClickListener value) {
            this.value = value;
            // Returning null for a null handler lets the caller pass no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The field is read at click time, so a click always reaches the handler from the most
            // recent setValue.
            this.value.onClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
