/*
 * Fills an item_vip_upgrade_reward row from an AwardBean: the icon goes to an image view through a
 * Glide loader, and the number and name go to two text views. setAward, and setVariable with id 6,
 * store the bean and set bit 0x1, while invalidateAll sets bit 0x2. Either path leads through
 * requestRebind to executeBindings. executeBindings reads and clears the bits under the object
 * lock and then writes all three views.
 */
package com.torvenix.pellanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.bean.AwardBean;

public class ItemVipUpgradeRewardBindingImpl extends ItemVipUpgradeRewardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two views with ids need entries here. mapBindings fills slots 0 to 3 from the
        // views' own tags, which gives six slots in all.
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.view_bg, 5);
    }
    // views
    @NonNull
    public final LinearLayoutCompat mboundView0;
    @NonNull
    public final AppCompatImageView mboundView1;

    public ItemVipUpgradeRewardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemVipUpgradeRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            );
        // The root and the image view are not exposed by the superclass, so this subclass keeps
        // its own references. Each tag is cleared once its view is matched.
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.numText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Sets only the invalidate bit, so the first executeBindings writes every view even before
        // any award is set.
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
        // Only id 6 is accepted. Any other id returns false, which tells the caller that this
        // binding does not hold that variable.
        if (6 == variableId) {
            setAward((AwardBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAward(@Nullable AwardBean Award) {
        this.mAward = Award;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read it, so a set
            // that races with a bind still triggers a later pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
            // Snapshotting and zeroing the flags in one locked step means a change made during the
            // view writes below sets new bits and gets its own pass.
            mDirtyFlags = 0;
        }
        AwardBean award = mAward;
        String awardNum = null;
        String imgUrl = null;
        String awardName = null;

        // Either bit, award (0x1) or invalidate (0x2), triggers a full refresh. Both blocks test
        // the same mask.
        if ((dirtyFlags & 0x3L) != 0) {
                int awardnum = 0;

                // With a null award the number stays 0 and the name and icon stay null, so the row
                // shows "0" and an empty name.
                if (award != null) {
                    // read award.num
                    awardnum = award.getNum();
                    // read award.name
                    awardName = award.getName();
                    // read award.icon
                    imgUrl = award.getIcon();
                }


                // read (award.num)+("")
                awardNum = ("")+(awardnum);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // imgUrl is null here whenever no award is set, including on the first pass after
            // construction.
            DataBindAdapterKt.loadGlideImage(this.mboundView1, imgUrl, null, null);
            TextViewBindingAdapter.setText(this.numText, awardNum);
            TextViewBindingAdapter.setText(this.nameText, awardName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): award
        flag 1 (0x2L): null
    flag mapping end*/
}
