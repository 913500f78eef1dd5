/*
 * Concrete binding for the dialog layout: it resolves the layout's views into a seven-slot array,
 * passes six of them to the superclass and keeps the root RelativeLayout itself. The layout binds
 * no expressions, so the dirty-flag cycle only tracks whether a rebind is pending. invalidateAll
 * sets the flag and requests a rebind, executeBindings clears it, and hasPendingBindings reads it
 * under the same lock.
 */
package com.torvenix.pellanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;

public class DialogVipUpdataBindingImpl extends DialogVipUpdataBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the ids take slots 1 to 6; mapBindings writes each view it finds
        // into the array index given here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_vip_upload, 1);
        sViewsWithIds.put(R.id.tv_vip_title, 2);
        sViewsWithIds.put(R.id.tv_vip_content, 3);
        sViewsWithIds.put(R.id.tv_vip_record, 4);
        sViewsWithIds.put(R.id.tv_go_shop, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public DialogVipUpdataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root in slot 0 plus the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DialogVipUpdataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The casts turn slots into parameters by the
        // table above: slot 6 (iv_close) becomes closeImage, slot 1 (iv_vip_upload) becomes
        // uploadImage, and so on.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared and then replaced by the binding tag, so this binding can
        // later be found again from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so executeBindings runs once on the next rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is only read or written inside synchronized(this), the same lock
        // hasPendingBindings and executeBindings use.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing only clears the pending flag; hasPendingBindings then
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1 before any
     * binding runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
