/*
 * Concrete binding for activity_game_rank. mapBindings fills nine slots: slot 0 is the root
 * ConstraintLayout, and slots 1 to 8 hold the ids listed in the static block. The second
 * constructor reorders and casts those slots into the parent's eight fields. The lock-guarded
 * mDirtyFlags connects invalidateAll, hasPendingBindings and executeBindings, and executeBindings
 * only clears it because nothing is bound to data.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.appcenter.R;
import com.pellanix.basecommonlib.widget.XRadioGroup;

public class ActivityGameRankBindingImpl extends ActivityGameRankBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot indices here differ from the parent's field order; for example back is slot 5 but is
     * the first view argument.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Nonzero while a rebind is pending; set to -1 on construction and then to 1 by invalidateAll.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.iv_game_rank, 1);
        sViewsWithIds.put(R.id.linear_search, 2);
        sViewsWithIds.put(R.id.iv_download, 3);
        sViewsWithIds.put(R.id.iv_download_red_point, 4);
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.radio_group, 6);
        sViewsWithIds.put(R.id.rb_default, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
    }

    public ActivityGameRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight id-mapped views; a new id needs this raised to keep its
        // index in range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to apply, the pass only resets the flags.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Scheduled outside the lock rather than run inline.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never forces a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and discarded.
        return true;
    }

    public ActivityGameRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field mapping: 5 back to backButton, 3 iv_download to downloadImage, 4 to
        // downloadRedPointImage, 1 iv_game_rank to gameRankImage, and slots 2, 6, 7 and 8 in order
        // for the rest.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[1], (LinearLayout) bindings[2], (XRadioGroup) bindings[6], (RadioButton) bindings[7], (ViewPager) bindings[8]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to spot the root; setRootTag then records this binding
        // on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass.
        invalidateAll();
    }
}
