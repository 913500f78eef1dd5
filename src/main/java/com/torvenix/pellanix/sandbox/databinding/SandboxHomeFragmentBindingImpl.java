/*
 * Concrete binding for sandbox_home_fragment that finds each view by ID, hands the views to the
 * abstract constructor and tracks pending work in a dirty-flag word. The static ID-to-slot table
 * drives mapBindings, and its slot numbers must match the bindings[] indices read in the
 * constructor. setSandboxHome only stores the view model, and executeBindings clears the flags
 * without writing to any view.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.BR;
import com.torvenix.pellanix.sandbox.R;

public class SandboxHomeFragmentBindingImpl extends SandboxHomeFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID to a slot in the bindings array. Slot 0 is reserved for the root, so the
     * IDs take slots 1 to 20.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: status_bar_fix gets slot 1, and the constructor passes bindings[1] as
        // statusBarFix. Changing a number here without changing the matching index below hands a
        // view to the wrong field, or can fail the cast.
        sViewsWithIds.put(R.id.status_bar_fix, 1);
        sViewsWithIds.put(R.id.mb_actionbar, 2);
        sViewsWithIds.put(R.id.modRefreshLayout, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.homemain_banner, 5);
        sViewsWithIds.put(R.id.tolocallayout, 6);
        sViewsWithIds.put(R.id.gotoPhoneapp, 7);
        sViewsWithIds.put(R.id.iv_banner_one, 8);
        sViewsWithIds.put(R.id.iv_banner_two, 9);
        sViewsWithIds.put(R.id.virtualRecyclerView, 10);
        sViewsWithIds.put(R.id.fl_mod_user_guide, 11);
        sViewsWithIds.put(R.id.tv_intro, 12);
        sViewsWithIds.put(R.id.clear_hinde, 13);
        sViewsWithIds.put(R.id.modLayout, 14);
        sViewsWithIds.put(R.id.mod_data_title, 15);
        sViewsWithIds.put(R.id.tv_mod_data_more, 16);
        sViewsWithIds.put(R.id.modRecyclerView, 17);
        sViewsWithIds.put(R.id.uninstallLayout, 18);
        sViewsWithIds.put(R.id.cancel_install, 19);
        sViewsWithIds.put(R.id.confirm_install, 20);
    }
    /**
     * Starts with all bits set. The constructor replaces this with 0x2 through invalidateAll, and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;
    public SandboxHomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 21 slots: the root in slot 0 plus the 20 IDs in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[0] is the root ConstraintLayout, which becomes virtualParent. The other slots are
     * cast to the widget type each field expects.
     */
    public SandboxHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[20]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (com.youth.banner.Banner) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.torvenix.pellanix.sandbox.widget.ModActionBar) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        // Clears the root's tag before setRootTag stores this binding on the root, which is how a
        // later bind() finds it again.
        this.virtualParent.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the reset in executeBindings when they
        // run on different threads.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, so this stays true from construction until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the SandboxHome variable ID is accepted. For any other ID nothing is stored and
        // false is returned.
        if (BR.SandboxHome == variableId) {
            setSandboxHome((com.torvenix.pellanix.sandbox.vm.SandboxHomeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSandboxHome(@Nullable com.torvenix.pellanix.sandbox.vm.SandboxHomeVM SandboxHome) {
        // Stores the reference only. No flag is set and no rebind is requested.
        this.mSandboxHome = SandboxHome;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is watched, so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. No view is updated from mSandboxHome.
            mDirtyFlags = 0;
        }
    }
}
