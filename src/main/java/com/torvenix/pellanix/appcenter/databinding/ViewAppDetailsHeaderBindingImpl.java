/*
 * Binds the app details header layout to its vm. It maps twenty layout ids onto a 23-slot view
 * array, wires click handlers onto the title and the details label, and routes those clicks to the
 * vm. Both listeners are IndexClickListener objects that call back into onItemClick with their
 * index, so one switch decides which vm method runs. Bit 0x2 stands for a full invalidation and
 * bit 0x1 for a new vm. executeBindings reads and clears both under the lock and reattaches the
 * listeners only when bit 0x2 was set.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.appcenter.BR;
import com.torvenix.pellanix.appcenter.R;

public class ViewAppDetailsHeaderBindingImpl extends ViewAppDetailsHeaderBinding implements app.appcenter.click.IndexClickListener.OnIndexClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 0 to 2 have no id entry: 0 is the root RelativeLayout, 1 the title and 2 the
        // details label, the two views that get click handlers.
        sViewsWithIds.put(R.id.iv_app_icon, 3);
        sViewsWithIds.put(R.id.tv_app_name, 4);
        sViewsWithIds.put(R.id.tv_app_label, 5);
        sViewsWithIds.put(R.id.tv_interworking_identification, 6);
        sViewsWithIds.put(R.id.tv_degree_heat, 7);
        sViewsWithIds.put(R.id.tv_app_down_count, 8);
        sViewsWithIds.put(R.id.tv_app_version, 9);
        sViewsWithIds.put(R.id.tv_app_size, 10);
        sViewsWithIds.put(R.id.relative_tag_one, 11);
        sViewsWithIds.put(R.id.tv_app_details_key_work, 12);
        sViewsWithIds.put(R.id.tv_app_details_tag, 13);
        sViewsWithIds.put(R.id.relative_tag_two, 14);
        sViewsWithIds.put(R.id.tv_app_details_key_work_two, 15);
        sViewsWithIds.put(R.id.tv_app_details_tag_two, 16);
        sViewsWithIds.put(R.id.tv_share_status, 17);
        sViewsWithIds.put(R.id.tv_game_update, 18);
        sViewsWithIds.put(R.id.tv_app_mark, 19);
        sViewsWithIds.put(R.id.tv_app_mark_hint, 20);
        sViewsWithIds.put(R.id.iv_apply_rebate, 21);
        sViewsWithIds.put(R.id.iv_auto_rebate, 22);
    }
    /**
     * Bit 0x1 marks a changed vm and bit 0x2 a full invalidation; the constructor replaces the
     * initial all-ones value with 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    /**
     * This is the index 1 listener, attached to tvAppTitle; mCallback2 carries index 2 and goes to
     * tvAppDetailsLabel.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public ViewAppDetailsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public ViewAppDetailsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.BmRoundCardImageView) bindings[3]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.torvenix.pellanix.basecommons.weight.FlowLineLayout) bindings[12]
            , (com.torvenix.pellanix.basecommons.weight.FlowLineLayout) bindings[15]
            , (com.torvenix.pellanix.basecommons.weight.FlowLineNewLinLayout) bindings[13]
            , (com.torvenix.pellanix.basecommons.weight.FlowLineNewLinLayout) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAppTitle.setTag(null);
        this.tvAppDetailsLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new app.appcenter.click.IndexClickListener(this, 2);
        // Both listeners are created before invalidateAll, so the rebind it schedules finds them
        // set when executeBindings attaches them.
        mCallback1 = new app.appcenter.click.IndexClickListener(this, 1);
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
        // Only the vm id is accepted. A value of another type throws ClassCastException here, and
        // any other id returns false so the caller knows nothing was set.
        if (BR.vm == variableId) {
            setVm((com.torvenix.pellanix.appcenter.vm.view.AppDetailsHeaderVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torvenix.pellanix.appcenter.vm.view.AppDetailsHeaderVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Sets only bit 0x1, which executeBindings does not act on, so a new vm does not
            // reattach listeners. Clicks still reach the new vm because onItemClick reads mVm when
            // it fires.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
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
            // Copying and clearing under the lock means a setVm or invalidateAll that arrives
            // mid-pass is kept for the next pass instead of lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x2, so both handlers are attached; a later
        // setVm on its own leaves 0x1 and this branch is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.tvAppTitle, this.mCallback1, null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.tvAppDetailsLabel, this.mCallback2, null);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int index, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.torvenix.pellanix.appcenter.vm.view.AppDetailsHeaderVM vm = mVm;
        // True when vm is non-null. Reading mVm once keeps the check and the call on the same
        // object even if setVm runs meanwhile.
        boolean vmJavaLangObjectNull = (vm) != (null);

        // Index 1 comes from the title's listener and calls onDiscountGameClick, and index 2 comes
        // from the details label and calls onCloudPhoneClick. Any other index does nothing.
        switch(index) {
            case 1: {

                if (vmJavaLangObjectNull) {
                    vm.onDiscountGameClick(callbackArg_0);
                }
                break;
            }
            case 2: {

                if (vmJavaLangObjectNull) {
                    vm.onCloudPhoneClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
