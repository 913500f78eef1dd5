/*
 * Concrete binding for activity_new_vip_user_center1 that maps the inflated tree into an indexed
 * array, keeps a bit mask of pending changes, and in executeBindings pushes the view model into
 * the included head binding and attaches three click handlers. The dirty bits are 0x1 for a head
 * change, 0x2 for a vm change and 0x4 for a full refresh. setVm and invalidateAll set bits and
 * request a rebind, and executeBindings takes and clears them under the lock. Clicks arrive
 * through IndexedClickListener instances that call onItemClick with an index, which forwards to
 * VipCenterVM only when a model is set.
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
 * Implements the callback so that each IndexedClickListener built in the constructor reports back
 * to onItemClick with its own index.
 */
public class ActivityNewVipUserCenter1BindingImpl extends ActivityNewVipUserCenter1Binding implements IndexedClickListener.IndexedClickCallback {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots: 0 is the root, 1 the inner clickable layout, 2 tvVipName, 3 the included
        // head, and 4 to 18 the id views below. The include sits under the root (index 0), and its
        // binding lands at index 3.
        sIncludes = new IncludedLayouts(19);
        sIncludes.setIncludes(0,
            new String[] {"layout_vip_center_head"},
            new int[] {3},
            new int[] {R.layout.layout_vip_center_head});
        // Each id maps to its slot in the bindings array, which the second constructor casts into
        // the typed fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title_bar_container, 4);
        sViewsWithIds.put(R.id.iv_vip_center_back, 5);
        sViewsWithIds.put(R.id.tv_vip_center_title, 6);
        sViewsWithIds.put(R.id.nested_view, 7);
        sViewsWithIds.put(R.id.rl_vip_day_top, 8);
        sViewsWithIds.put(R.id.tv_tag_name, 9);
        sViewsWithIds.put(R.id.tv_content, 10);
        sViewsWithIds.put(R.id.tv_see_activity, 11);
        sViewsWithIds.put(R.id.recycle_vip_privilege, 12);
        sViewsWithIds.put(R.id.recycle_achievement_way, 13);
        sViewsWithIds.put(R.id.recycle_achievement_privilege, 14);
        sViewsWithIds.put(R.id.cl_vip_day, 15);
        sViewsWithIds.put(R.id.tv_vip_tag, 16);
        sViewsWithIds.put(R.id.tv_vip_content, 17);
        sViewsWithIds.put(R.id.button_become_vip, 18);
    }
    /**
     * The root and the inner layout have no ids; the constructor clears their tags once mapping
     * has found them.
     */
    @NonNull
    public final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout mboundView1;
    /**
     * mCallback215 (index 1) goes on mboundView1 and calls onLayoutClick; mCallback216 (index 3)
     * on the head root and mCallback217 (index 2) on tvVipName both call onVipClick.
     */
    @Nullable
    public final View.OnClickListener mCallback216;
    @Nullable
    public final View.OnClickListener mCallback215;
    @Nullable
    public final View.OnClickListener mCallback217;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x4.
     */
    public long mDirtyFlags = -1L;

    public ActivityNewVipUserCenter1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 19-element array using sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public ActivityNewVipUserCenter1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observed-field slot, which onFieldChange handles as the head binding.
        super(bindingComponent, root, 1
                , (Button) bindings[18]
                , (LayoutVipCenterHeadBinding) bindings[3]
                , (ConstraintLayout) bindings[15]
                , (ImageView) bindings[5]
                , (NestedScrollView) bindings[7]
                , (RecyclerView) bindings[14]
                , (RecyclerView) bindings[13]
                , (RecyclerView) bindings[12]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[17]
                , (TextView) bindings[16]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvVipName.setTag(null);
        // Tags the root with this binding so later lookups on the root view return this instance.
        setRootTag(root);
        // listeners
        mCallback216 = new IndexedClickListener(this, 3);
        mCallback215 = new IndexedClickListener(this, 1);
        mCallback217 = new IndexedClickListener(this, 2);
        // Run last, after the callbacks exist, so the first executeBindings sets the head's vm and
        // attaches every click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any earlier bits are replaced by the full-refresh
                // bit alone.
                mDirtyFlags = 0x4L;
        }
        // The head is invalidated as well, so it rebinds all of its own views in the next pass.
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
        // Pending work in the contained head also counts as pending here.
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
            // OR keeps other pending bits, e.g. after invalidateAll (0x4) this gives 0x6, and both
            // branches of executeBindings run.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeadChanged((LayoutVipCenterHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHeadChanged(LayoutVipCenterHeadBinding Head, int fieldId) {
        // Only a whole-object change sets bit 0x1 and returns true; any other field id returns
        // false.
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
        // Forwarded so that the head binding observes with the same lifecycle owner as this one.
        headBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so a change made while binding sets fresh bits and
        // triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VipCenterVM vm = mVm;

        // 0x6 is the vm bit or the full-refresh bit: the head receives the current vm, null
        // included, whenever either bit is set.
        if ((dirtyFlags & 0x6L) != 0) {

                // read vm
                headBinding.setVm(vm);
        }
        // Listeners are attached only on a full refresh; setVm alone does not reattach them,
        // because the callbacks read mVm at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.headBinding.getRoot().setOnClickListener(mCallback216);
            // The inner layout passes 0L as the third argument, while tvVipName passes null.
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.mboundView1, this.mCallback215, java.lang.Long.valueOf(0L));
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.tvVipName, this.mCallback217, null);
        }
        // Runs the head's pending bindings after its vm was set, so it binds with the new model in
        // this same pass.
        executeBindingsOn(headBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // The indices come from the constructor's listeners: 1 is the inner layout, 2 is tvVipName
        // and 3 is the head root.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                VipCenterVM vm = mVm;
                // vm.onLayoutClick()
                boolean vmJavaLangObjectNull = false;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);


                // A click before setVm, or after setVm(null), does nothing.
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
            // Any other index is ignored.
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
