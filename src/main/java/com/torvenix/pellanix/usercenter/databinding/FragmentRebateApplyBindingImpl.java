/*
 * Connects the rebate-apply fragment layout to its views and to one included child binding,
 * single_game_application. mapBindings collects the inflated views into an array, and the
 * constructor passes them to the parent binding. This object's own pending work is kept in
 * mDirtyFlags under its lock, and the child's pending work counts as pending here too.
 * invalidateAll sets bit 0x2 and invalidates the child. onFieldChange sets bit 0x1 when the child
 * reports a change. executeBindings clears the flags and then runs the child's bindings, because
 * this layout stores no variables of its own.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

import app.usercenter.build.BR2;

public class FragmentRebateApplyBindingImpl extends FragmentRebateApplyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The array holds 4 slots, the same count mapBindings fills; the include belongs to the
        // view in slot 1 and its binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"single_game_application"},
            new int[] {2},
            new int[] {R.layout.single_game_application});
        sViewsWithIds = new SparseIntArray();
        // recycler_view is found by its id and stored in slot 3, which the constructor casts to
        // RecyclerView.
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public FragmentRebateApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root with sIncludes and sViewsWithIds and returns a 4-element array;
        // the next constructor reads slots 0 to 3 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentRebateApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the included binding, and onFieldChange
        // dispatches on that id.
        super(bindingComponent, root, 1
            , (com.torvenix.pellanix.usercenter.databinding.SingleGameApplicationBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            );
        this.mboundView0 = (LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Called last, after every field is assigned, so the first binding pass sees a complete
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR replaces any earlier bits; 0x2 names no variable
                // and only forces a pass.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes its own pass run again, not only this one.
        singleGameApplication.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding keeps this binding reporting pending work.
        if (singleGameApplication.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        singleGameApplication.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the only local field, the included single_game_application binding.
        switch (localFieldId) {
            case 0 :
                return onChangeSingleGame((com.torvenix.pellanix.usercenter.databinding.SingleGameApplicationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSingleGame(com.torvenix.pellanix.usercenter.databinding.SingleGameApplicationBinding SingleGame, int fieldId) {
        // Only a whole-object change (BR2._all) marks this binding dirty; any other field id
        // returns false, so no rebind is requested.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the child runs, so a change that arrives during the
            // pass sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(singleGameApplication);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): singleGame
        flag 1 (0x2L): null
    flag mapping end*/
}
