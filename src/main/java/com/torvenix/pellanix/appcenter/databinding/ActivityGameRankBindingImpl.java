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

/**
 * Layout binding with no variables, so a rebind only clears the dirty flag.
 */
public class ActivityGameRankBindingImpl extends ActivityGameRankBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags;

    static {
        // Slots follow this map: 5 is the back button, 3 and 4 the download images, 1 the rank
        // image. The constructor casts depend on these numbers.
        sViewsWithIds.put(R.id.iv_game_rank, 1);
        sViewsWithIds.put(R.id.linear_search, 2);
        sViewsWithIds.put(R.id.iv_download, 3);
        sViewsWithIds.put(R.id.iv_download_red_point, 4);
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.radio_group, 6);
        sViewsWithIds.put(R.id.rb_default, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
    }

    public ActivityGameRankBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Slot count 9 is the root plus eight views with ids; it must grow with the map above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // The lock guards the flag against invalidateAll running at the same time.
        synchronized (this) {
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
            // A nonzero flag keeps hasPendingBindings true until the next executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i2, Object obj, int i3) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i2, @Nullable Object obj) {
        // Accepts every id, so true does not show the variable exists.
        return true;
    }

    public ActivityGameRankBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot order is 5,3,4,1,2,6,7,8 so it matches the field order of the parent constructor. A
        // wrong index casts the wrong view or throws ClassCastException.
        super(dataBindingComponent, view, 0, (ImageView) objArr[5], (ImageView) objArr[3], (ImageView) objArr[4], (ImageView) objArr[1], (LinearLayout) objArr[2], (XRadioGroup) objArr[6], (RadioButton) objArr[7], (ViewPager) objArr[8]);
        // All bits set marks the binding pending at creation; invalidateAll narrows it to 1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) objArr[0];
        // The root tag is cleared once it is bound so mapBindings does not treat it as unbound
        // again.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
