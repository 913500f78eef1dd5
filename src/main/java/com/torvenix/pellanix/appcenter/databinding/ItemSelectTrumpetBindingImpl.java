/*
 * The constructor looks up the root, a check box and the name text of the child user item, then
 * schedules a first rebind. setChildUser and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits under the lock and copies the bean's
 * name and flag into the name text and the check box's checked state.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.appcenter.BR;

public class ItemSelectTrumpetBindingImpl extends ItemSelectTrumpetBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // sViewsWithIds is null, so mapBindings fills every slot from the layout rather than by
        // id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkBox;

    public ItemSelectTrumpetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemSelectTrumpetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The check box is a field of this class only, not of the abstract type, so callers
        // holding the base type cannot reach it.
        this.checkBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[2];
        this.checkBox.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.trumpet is accepted; any other id returns false and leaves mChildUser unchanged.
        if (BR.trumpet == variableId) {
            setChildUser((com.torvenix.pellanix.appcenter.data.bean.cashflow.ChildUsersBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChildUser(@Nullable com.torvenix.pellanix.appcenter.data.bean.cashflow.ChildUsersBean ChildUser) {
        this.mChildUser = ChildUser;
        synchronized(this) {
            // ORs the bit so that a pending invalidateAll mark survives; listeners of BR.trumpet
            // are notified before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.trumpet);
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
        java.lang.String childUserChildUserName = null;
        com.torvenix.pellanix.appcenter.data.bean.cashflow.ChildUsersBean childUser = mChildUser;
        boolean childUserFlag = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves the name null and the flag false, so the check box is
                // unchecked and the name text is given null.
                if (childUser != null) {
                    // read childUser.childUserName
                    childUserChildUserName = childUser.getChildUserName();
                    // read childUser.flag
                    childUserFlag = childUser.getFlag();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The flag only sets the checked state. No listener is installed here, so toggling the
            // box does not write back to the bean.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, childUserFlag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, childUserChildUserName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): childUser
        flag 1 (0x2L): null
    flag mapping end*/
}
