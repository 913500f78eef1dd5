/*
 * Concrete binding for the network-error layout that maps the inflated views into slots, passes
 * them to the parent constructor and keeps a single dirty flag. No variables or observable fields
 * are bound, so executeBindings only resets the flag and onFieldChange never reports a change. The
 * constructor finishes with invalidateAll, which marks the flag and requests a rebind.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

/**
 * 网络错误布局 DataBinding 绑定实现类
 */
public class RewardNetWorkErrorBindingImpl extends RewardNetWorkErrorBinding  {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the message view and slot 2 the retry view; the constructor casts both to
        // TextView.
        sViewsWithIds.put(R.id.id_set_show_message, 1);
        sViewsWithIds.put(R.id.id_tv_defaultPage_loadFailure_reTry, 2);
    }

    /**
     * Starts with all bits set; invalidateAll sets it to 1, executeBindings to 0, always while
     * holding the lock on this.
     */
    public long mDirtyFlags = -1L;


    public RewardNetWorkErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the root, 1 and 2 for the ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Called outside the synchronized block so the lock is not held while the rebind is
        // requested.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {  
        boolean variableSet = true;  

        return variableSet;  

    }

    @Override  
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {  
        return false;  
    }

    public RewardNetWorkErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[0]
        );
        // Clears the root's tag, then setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
