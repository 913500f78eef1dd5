/*
 * Generated implementation for the app search layout. The public constructor has mapBindings fill
 * a six-slot array in which the root RelativeLayout takes slot 0 and each id-tagged view takes the
 * slot assigned in sViewsWithIds. The second constructor then casts those slots into the
 * superclass's positional view arguments. Setting AppSearchVM only stores it. executeBindings
 * clears the dirty flags without updating any view.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.search.AppSearchVM;

import com.torvenix.pellanix.appcenter.BR;

public class FragmentAppSearchBindingImpl extends FragmentAppSearchBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These ids define the slot numbers the second constructor reads. For example, rv_search
        // maps to 2, so bindings[2] becomes searchList, and tv_welfare_newbie_expire_time maps to
        // 5, which becomes expireTime.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.rv_search, 2);
        sViewsWithIds.put(R.id.rl_welfare_newbie_expire, 3);
        sViewsWithIds.put(R.id.iv_welfare_newbie_expire_icon, 4);
        sViewsWithIds.put(R.id.tv_welfare_newbie_expire_time, 5);
    }
    @NonNull
    public final RelativeLayout rootLayout;

    public FragmentAppSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids registered above. Adding an id here needs a larger
        // count and a new cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public FragmentAppSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order: 4, 1, 3, 2, 5.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared first, and then setRootTag stores this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero flag value is what hasPendingBindings reports. requestRebind schedules
            // executeBindings to clear it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unlike the recharge and gift bindings, this one matches BR.viewModel. Any other id
        // returns false, and a non-AppSearchVM value fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((AppSearchVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AppSearchVM ViewModel) {
        // Stores the model only. The view is not refreshed here.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
