/*
 * Locates the twelve views of dialog_vip_upgrade and passes them to the abstract parent. The
 * two-argument constructor has mapBindings walk the root into a thirteen-slot array, with
 * sViewsWithIds fixing each view's slot. The three-argument constructor casts each slot into the
 * parent's matching parameter. No variables or observed fields exist, so the remaining methods
 * just set, test and clear one dirty flag.
 */
package com.torvenix.pellanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;

public class DialogVipUpgradeBindingImpl extends DialogVipUpgradeBinding  {

    /**
     * No included layouts are mapped.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 stays for the root layout, and the constructor's casts read these same indices,
        // so any renumbering here must be repeated there.
        sViewsWithIds.put(R.id.iv_vip_upgrade, 1);
        sViewsWithIds.put(R.id.iv_vip_upgrade_reminder, 2);
        sViewsWithIds.put(R.id.tv_upgrade_level, 3);
        sViewsWithIds.put(R.id.view_vip_receive_bg, 4);
        sViewsWithIds.put(R.id.tv_upgrade_reward, 5);
        sViewsWithIds.put(R.id.recycle_view, 6);
        sViewsWithIds.put(R.id.tv_get_it_now, 7);
        sViewsWithIds.put(R.id.iv_upgrade_reward_bg, 8);
        sViewsWithIds.put(R.id.tv_reward_type, 9);
        sViewsWithIds.put(R.id.tv_view_award_types, 10);
        sViewsWithIds.put(R.id.iv_reward_type, 11);
        sViewsWithIds.put(R.id.iv_close_dialog, 12);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    public DialogVipUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public DialogVipUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. The close image at slot
        // 12 comes first, then 11, 8, 1 and 2, the list at 6, then 7, the texts at 9, 3, 5 and 10,
        // and the background View at 4.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Turns the initial -1 flag into 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling the rebind does not hold this object's
        // monitor.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
