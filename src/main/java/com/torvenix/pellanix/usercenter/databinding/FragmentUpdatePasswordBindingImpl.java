/*
 * Concrete binding for the update-password layout. mapBindings fills 11 slots: the root in slot 0,
 * the submit button in 1 and the tips text in 2, which are found by tag and not by id, and the
 * id-registered views in slots 3 to 10. Two dirty bits exist: 0x1 is set by setListener and 0x2 by
 * invalidateAll. When either bit is set, executeBindings wraps the current ClickListener in a
 * reused OnClickListenerImpl and passes it to DataBindAdapterKt.setClickEvent for both clickable
 * views. A null listener passes null to both.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.usercenter.R;

import app.usercenter.build.BR2;
import app.mvvm.ClickListener;

public class FragmentUpdatePasswordBindingImpl extends FragmentUpdatePasswordBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_et_updatePassword_old_textInputLayout, 3);
        sViewsWithIds.put(R.id.id_et_fragment_updatePassword_inputOldPassword, 4);
        sViewsWithIds.put(R.id.id_et_updatePassword_old_password_toggle, 5);
        sViewsWithIds.put(R.id.id_tv_fragment_updatePassword_showOldPasswordErr, 6);
        sViewsWithIds.put(R.id.id_et_updatePassword_textInputLayout, 7);
        sViewsWithIds.put(R.id.id_et_updatePassword_inputNewPassword, 8);
        sViewsWithIds.put(R.id.id_et_updatePassword_password_toggle, 9);
        sViewsWithIds.put(R.id.id_tv_updatePassword_showNewPasswordErr, 10);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    // listeners
    public OnClickListenerImpl mListenerOnClickListener;

    public FragmentUpdatePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover the root, the two tag-found views and the eight ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentUpdatePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.CheckBox) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.CheckBox) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        // The tags cleared here are the ones mapBindings used to find these views, since the views
        // have no id entries.
        this.idBtnFragmentUpdatePasswordSubmit.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.idTvUpdatePasswordTips.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces executeBindings to reapply the click handlers even when the
                // listener has not changed.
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
        // Only BR2.listener is accepted; any other id returns false.
        if (BR2.listener == variableId) {
            setListener((ClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable ClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Sets the listener bit, notifies observers of BR2.listener and then schedules a pass,
            // which later applies the new value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.listener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change made during the pass sets a
        // bit again for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickListener listener = mListener;
        android.view.View.OnClickListener listenerOnClickListener = null;

        // The mask 0x3 covers both bits; after setListener only 0x1 is set, and 0x1 & 0x3 = 1,
        // which is non-zero, so the wrapper is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
            if (listener != null) {
                // setValue returns the wrapper itself because listener is non-null here; when
                // listener is null, listenerOnClickListener stays null.
                listenerOnClickListener = ((mListenerOnClickListener == null) ? (mListenerOnClickListener = new OnClickListenerImpl()) : mListenerOnClickListener).setValue(listener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same wrapper, or null, goes to both views, so they always share one listener.
            DataBindAdapterKt.setClickEvent(this.idBtnFragmentUpdatePasswordSubmit, listenerOnClickListener, null);
            DataBindAdapterKt.setClickEvent(this.idTvUpdatePasswordTips, listenerOnClickListener, null);
        }
    }
    // forwards view clicks to the bound listener
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public ClickListener value;
        /**
         * Returning null for a null value lets the caller pass null instead of a wrapper that
         * holds nothing.
         */
        public OnClickListenerImpl setValue(ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClick(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
