/*
 * Concrete binding for activity_new_vip_user_center that maps the inflated tree into a 25-slot
 * array, tracks pending work in a bit mask, and in executeBindings passes the view model to the
 * included head binding and attaches three click handlers. Bit 0x1 marks a head change, 0x2 a vm
 * change and 0x4 a full refresh. setVm and invalidateAll set bits and request a rebind, and
 * executeBindings reads and clears them under the lock before acting. Clicks reach onItemClick
 * through IndexedClickListener instances carrying an index, and each click forwards to VipCenterVM
 * only when a model is present. The head binding is invalidated, given the lifecycle owner and
 * executed together with this binding.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.VipCenterVM;

import app.usercenter.build.BR2;
import app.usercenter.ui.click.IndexedClickListener;

/**
 * Implements the callback so each IndexedClickListener created in the constructor can report its
 * index to onItemClick.
 */
public class ActivityNewVipUserCenterBindingImpl extends ActivityNewVipUserCenterBinding implements IndexedClickListener.IndexedClickCallback {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-five slots: 0 is the root, 1 the inner clickable layout, 2 tvVipName, 3 the
        // included head, and 4 to 24 the id views below. The include sits under the root (index
        // 0), and its binding is stored at index 3.
        sIncludes = new IncludedLayouts(25);
        sIncludes.setIncludes(0,
            new String[] {"layout_vip_center_head"},
            new int[] {3},
            new int[] {R.layout.layout_vip_center_head});
        // Each id maps to its slot in the bindings array; the second constructor casts those slots
        // into the typed fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title_bar_container, 4);
        sViewsWithIds.put(R.id.iv_vip_center_back, 5);
        sViewsWithIds.put(R.id.tv_vip_center_title, 6);
        sViewsWithIds.put(R.id.nested_view, 7);
        sViewsWithIds.put(R.id.rl_vip_day_top, 8);
        sViewsWithIds.put(R.id.tv_tag_name, 9);
        sViewsWithIds.put(R.id.tv_content, 10);
        sViewsWithIds.put(R.id.tv_see_activity, 11);
        sViewsWithIds.put(R.id.achievement_rv, 12);
        sViewsWithIds.put(R.id.iv_to_achievement, 13);
        sViewsWithIds.put(R.id.recycle_vip_privilege_name, 14);
        sViewsWithIds.put(R.id.rl_vip_privilege, 15);
        sViewsWithIds.put(R.id.recycle_vip_privilege, 16);
        sViewsWithIds.put(R.id.rl_achievement_way, 17);
        sViewsWithIds.put(R.id.recycle_achievement_way, 18);
        sViewsWithIds.put(R.id.rl_achievement_privilege, 19);
        sViewsWithIds.put(R.id.recycle_achievement_privilege, 20);
        sViewsWithIds.put(R.id.cl_vip_day, 21);
        sViewsWithIds.put(R.id.tv_vip_tag, 22);
        sViewsWithIds.put(R.id.tv_vip_content, 23);
        sViewsWithIds.put(R.id.button_become_vip, 24);
    }
    /**
     * The root and the inner layout have no ids; the constructor clears their tags after mapping
     * has located them.
     */
    @NonNull
    public final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout mboundView1;
    /**
     * mCallback199 (index 1) goes on mboundView1 and calls onLayoutClick; mCallback198 (index 2)
     * on tvVipName and mCallback200 (index 3) on the head root both call onVipClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback198;
    @Nullable
    public final android.view.View.OnClickListener mCallback200;
    @Nullable
    public final android.view.View.OnClickListener mCallback199;
    /**
     * All bits set at first; the constructor's invalidateAll narrows this to 0x4.
     */
    public long mDirtyFlags = -1L;

    public ActivityNewVipUserCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once, filling a 25-element array from sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    public ActivityNewVipUserCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observed-field slot, which onFieldChange treats as the head binding; the
        // array indices here must match the slots assigned in the static block.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[12]
                , (Button) bindings[24]
                , (LayoutVipCenterHeadBinding) bindings[3]
                , (ConstraintLayout) bindings[21]
                , (ImageView) bindings[13]
                , (ImageView) bindings[5]
                , (NestedScrollView) bindings[7]
                , (RecyclerView) bindings[20]
                , (RecyclerView) bindings[18]
                , (RecyclerView) bindings[16]
                , (RecyclerView) bindings[14]
                , (RelativeLayout) bindings[19]
                , (RelativeLayout) bindings[17]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[15]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[23]
                , (TextView) bindings[22]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvVipName.setTag(null);
        // Tags the root with this binding so later lookups on the root view return this instance.
        setRootTag(root);
        // listeners
        mCallback198 = new IndexedClickListener(this, 2);
        mCallback200 = new IndexedClickListener(this, 3);
        mCallback199 = new IndexedClickListener(this, 1);
        // Called after the callbacks are built, so the first executeBindings can attach them and
        // give the head its vm.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: earlier bits, including the initial -1, collapse to
                // the full-refresh bit.
                mDirtyFlags = 0x4L;
        }
        // The head is invalidated too, so all of its views rebind in the next pass.
        headBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Unfinished work in the contained head also makes this binding report pending work.
        if (headBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR2.vm == variableId) {
            setVm((VipCenterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable VipCenterVM vm) {
        this.mVm = vm;
        synchronized(this) {
            // OR preserves other bits, e.g. 0x4 from invalidateAll becomes 0x6, so both branches
            // of executeBindings run in the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHead((LayoutVipCenterHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHead(LayoutVipCenterHeadBinding Head, int fieldId) {
        // Only a whole-object change of the head sets bit 0x1 and reports true; other field ids
        // return false.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the head binding uses the same lifecycle owner for its observations.
        headBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means changes made during binding set new
        // bits and cause another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VipCenterVM vm = mVm;

        // Mask 0x6 covers the vm bit and the full-refresh bit, so the head gets the current vm,
        // possibly null, when either is set.
        if ((dirtyFlags & 0x6L) != 0) {

                // read vm
                headBinding.setVm(vm);
        }
        // Click handlers are attached only on a full refresh; a later setVm needs no reattachment,
        // since the callbacks read mVm when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.headBinding.getRoot().setOnClickListener(mCallback200);
            // The inner layout passes 0L as the third argument, whereas tvVipName passes null.
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.mboundView1, this.mCallback199, java.lang.Long.valueOf(0L));
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.tvVipName, this.mCallback198, null);
        }
        // Runs after the head's vm has been set, so the head binds with the new model in the same
        // pass.
        executeBindingsOn(headBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Indices match the listeners built in the constructor: 1 is the inner layout, 2 is
        // tvVipName and 3 is the head root.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                VipCenterVM vm = mVm;
                // vm.onLayoutClick()
                boolean vmJavaLangObjectNull = false;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);


                // With no model set, or after setVm(null), the click is dropped.
                if (vmJavaLangObjectNull) {
                    vm.onLayoutClick(callbackArg_0);
                }

                break;
            }
            case 2: {
                // localize variables for thread safety
                VipCenterVM vm = mVm;
                // vm.onVipClick()
                boolean vmJavaLangObjectNull = false;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);


                if (vmJavaLangObjectNull) {
                    vm.onVipClick(callbackArg_0);
                }

                break;
            }
            case 3: {
                // localize variables for thread safety
                VipCenterVM vm = mVm;
                // vm.onVipClick()
                boolean vmJavaLangObjectNull = false;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);


                if (vmJavaLangObjectNull) {
                    vm.onVipClick(callbackArg_0);
                }

                break;
            }
            // Any other index does nothing.
            default: {
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): head._all
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
