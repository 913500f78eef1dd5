/*
 * Concrete binding for the load-failure layout: it maps the inflated tree into a slot array,
 * passes the slots to the parent constructor, and tracks only a dirty flag, because no variables
 * or observable fields are bound. Construction ends with invalidateAll, which requests one rebind,
 * and executeBindings does nothing but clear the flag.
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
 * 加载失败布局 DataBinding 绑定实现类
 */
public class RewardLoadFailureBindingImpl extends RewardLoadFailureBinding  {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the retry view id to slot 1; slot 0 is the root, which the constructor casts to
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_tv_defaultPage_loadFailure_reTry, 1);
    }

    /**
     * All bits set until the first executeBindings; hasPendingBindings reports true while it is
     * non-zero, and every access holds the lock on this.
     */
    public long mDirtyFlags = -1L;


    public RewardLoadFailureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 2 covers slot 0 for the root and slot 1 for the retry text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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
        // Runs after the lock is released, so the flag is already set when the rebind is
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

    public RewardLoadFailureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[0]
        );
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
