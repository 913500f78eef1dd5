/*
 * Connects the rebate screen's root layout to typed view fields and keeps a dirty flag that has no
 * bound expressions behind it. The first constructor has mapBindings collect views into a six-slot
 * array using the id-to-slot table, and the second casts those slots into the parent's fields.
 * invalidateAll sets the flag, hasPendingBindings tests it and executeBindings clears it, each
 * under the object's lock.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityRebateBindingImpl extends ActivityRebateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to a fixed slot of the bindings array; slot 0 is kept for the root
        // LinearLayout, so these five ids take slots 1 to 5.
        sViewsWithIds.put(R.id.id_bab_activity_actionBar, 1);
        sViewsWithIds.put(R.id.tv_rebate_hint, 2);
        sViewsWithIds.put(R.id.magic_indicator_rebate, 3);
        sViewsWithIds.put(R.id.iv_clear, 4);
        sViewsWithIds.put(R.id.vp_rebate, 5);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityRebateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is the root slot plus the five mapped ids; index 5 is the highest slot used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityRebateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. Slots are passed in the
        // parent's parameter order, not slot order: the image view comes from slot 4 (iv_clear)
        // and the indicator from slot 3.
        super(bindingComponent, root, 0
            , (SyvimexActionBar) bindings[1]
            , (AppCompatImageView) bindings[4]
            , (MagicIndicator) bindings[3]
            , (TextView) bindings[2]
            , (ViewPager) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as a tag on the root view, where the binding lookup helpers read it.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones start value is replaced by 0x1 and a
        // first executeBindings is scheduled.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; the lock matches the writers in invalidateAll
            // and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is reported as accepted and nothing is stored.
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
            // There is nothing to write to views, so clearing the flag is the whole pass;
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
