/*
 * Shows a title string in the head row and sets visibility from whether that string is empty.
 * setText and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears the bits under the lock; when either bit was set, it computes the empty flag and
 * writes the text and the flag to the views. The root layout and titleView are the only views
 * touched, and text is the only variable.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.usercenter.build.BR2;

public class ItemGiftCdkHeadBindingImpl extends ItemGiftCdkHeadBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id; both slots are filled from the layout's binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemGiftCdkHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root ConstraintLayout and slot 1 is titleView, matching the constructor
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemGiftCdkHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Forces a first pass, so a row whose text is never set still runs the empty check and
        // reaches setGone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with only the invalidate bit 0x2.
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
        if (BR2.text == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable java.lang.String Text) {
        // The string is stored before the bit is set, so the rebind reads the new value.
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.text);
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
            // Copy and clear under one lock, so a concurrent setText leaves its bit for the next
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String text = mText;
        boolean textEmpty3 = false;

        if ((dirtyFlags & 0x3L) != 0) {


                    // read TextUtils.isEmpty(text)
                    textEmpty3 = android.text.TextUtils.isEmpty(text);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same flag goes to the root and to the title, so an empty text affects the whole
            // row and not only the label.
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.mboundView0, textEmpty3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, text);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.titleView, textEmpty3);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): null
    flag mapping end*/
}
