/*
 * Binds the virtual startup screen's layout to typed view fields. A static table gives each view
 * id a slot in the array that mapBindings fills from the inflated tree, and the second constructor
 * casts those slots to their widget types and passes them up to VirtualStartupActivityBinding.
 * Dirty-flag bookkeeping is shared by invalidateAll, hasPendingBindings and executeBindings under
 * the object's own lock. executeBindings only clears those flags and updates no views, and the
 * single variable, SandboxStart, is stored but not read here.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.sandbox.BR;
import com.torvenix.pellanix.sandbox.R;

public class VirtualStartupActivityBindingImpl extends VirtualStartupActivityBinding  {

    /**
     * Null because the layout has no included layouts, so mapBindings receives none to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; the second constructor reads the views
     * back by these slot numbers, so the two must stay in step.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: sl_container gets slot 1, so bindings[1] is that view, and the constructor
        // later casts it to NestedScrollView; slot 0 has no entry in this table.
        sViewsWithIds.put(R.id.sl_container, 1);
        sViewsWithIds.put(R.id.iv_head_icon_blur_bg, 2);
        sViewsWithIds.put(R.id.backIcon, 3);
        sViewsWithIds.put(R.id.feedback, 4);
        sViewsWithIds.put(R.id.shareIcon, 5);
        sViewsWithIds.put(R.id.rl_start_mode, 6);
        sViewsWithIds.put(R.id.appNme, 7);
        sViewsWithIds.put(R.id.appHint, 8);
        sViewsWithIds.put(R.id.tv_start_mode, 9);
        sViewsWithIds.put(R.id.cb_net_status, 10);
        sViewsWithIds.put(R.id.view_line, 11);
        sViewsWithIds.put(R.id.relative_accelerate, 12);
        sViewsWithIds.put(R.id.tv_accelerate_mode, 13);
        sViewsWithIds.put(R.id.tv_accelerate_vow, 14);
        sViewsWithIds.put(R.id.tv_accelerator_size, 15);
        sViewsWithIds.put(R.id.accelerator_download, 16);
        sViewsWithIds.put(R.id.accelerator_installed, 17);
        sViewsWithIds.put(R.id.tv_has_accelerated, 18);
        sViewsWithIds.put(R.id.cb_accelerate_status, 19);
        sViewsWithIds.put(R.id.tv_vow_tips, 20);
        sViewsWithIds.put(R.id.tv_accelerate_effect, 21);
        sViewsWithIds.put(R.id.tv_accelerate_tips, 22);
        sViewsWithIds.put(R.id.linear_need_google, 23);
        sViewsWithIds.put(R.id.view_line_two, 24);
        sViewsWithIds.put(R.id.relative_google_services, 25);
        sViewsWithIds.put(R.id.tv_google_services, 26);
        sViewsWithIds.put(R.id.google_services_download, 27);
        sViewsWithIds.put(R.id.tv_google_services_tips, 28);
        sViewsWithIds.put(R.id.appIcon, 29);
        sViewsWithIds.put(R.id.colud_relayout, 30);
        sViewsWithIds.put(R.id.tv_cloud_title, 31);
        sViewsWithIds.put(R.id.tv_my_cloud, 32);
        sViewsWithIds.put(R.id.iv_cloud_feedback, 33);
        sViewsWithIds.put(R.id.tv_cloud_content, 34);
        sViewsWithIds.put(R.id.tv_cloud_time, 35);
        sViewsWithIds.put(R.id.cl_btn, 36);
        sViewsWithIds.put(R.id.tv_cloud_upload, 37);
        sViewsWithIds.put(R.id.tv_cloud, 38);
        sViewsWithIds.put(R.id.iv_cloud_share, 39);
        sViewsWithIds.put(R.id.view_cloud_split, 40);
        sViewsWithIds.put(R.id.tv_player_cloud, 41);
        sViewsWithIds.put(R.id.tv_see_all_file, 42);
        sViewsWithIds.put(R.id.tv_my_cloud_file, 43);
        sViewsWithIds.put(R.id.rv_cloud_list, 44);
        sViewsWithIds.put(R.id.tv_cloud_hint, 45);
        sViewsWithIds.put(R.id.modify_type, 46);
        sViewsWithIds.put(R.id.mod_type, 47);
        sViewsWithIds.put(R.id.tv_modify_feature_text, 48);
        sViewsWithIds.put(R.id.rl_updata_report, 49);
        sViewsWithIds.put(R.id.rllayout, 50);
        sViewsWithIds.put(R.id.modify_type2, 51);
        sViewsWithIds.put(R.id.update, 52);
        sViewsWithIds.put(R.id.layout, 53);
        sViewsWithIds.put(R.id.tv_versionCode, 54);
        sViewsWithIds.put(R.id.tv_content, 55);
        sViewsWithIds.put(R.id.tv_modify_feature_text2, 56);
        sViewsWithIds.put(R.id.ll_title_container_pin, 57);
        sViewsWithIds.put(R.id.back_icon_pin, 58);
        sViewsWithIds.put(R.id.tv_title_pin, 59);
        sViewsWithIds.put(R.id.share_icon_pin, 60);
        sViewsWithIds.put(R.id.layout_modstart, 61);
        sViewsWithIds.put(R.id.mod_64_hint, 62);
        sViewsWithIds.put(R.id.rl_starup, 63);
        sViewsWithIds.put(R.id.tv_starup, 64);
        sViewsWithIds.put(R.id.install_layout, 65);
        sViewsWithIds.put(R.id.installlocal, 66);
        // installlocalClick takes slot 67, the highest one, which is why the array size passed to
        // mapBindings is 68.
        sViewsWithIds.put(R.id.installlocalClick, 67);
    }
    /**
     * All 64 bits start set, so hasPendingBindings reports true from construction until
     * executeBindings clears the flags; every read and write holds the lock on this.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public VirtualStartupActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 68-element array; a smaller size would make
        // the bindings[67] read in the next constructor throw ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds));
    }
    public VirtualStartupActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass expects, so a view with a different class
        // in the layout throws ClassCastException here; argument order must match the superclass
        // constructor's parameters, and bindings[0] goes in as a RelativeLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.CheckBox) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[51]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[50]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[60]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[20]
            , (com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton) bindings[52]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[24]
            );
        // The tag on main is cleared and the root is tagged before invalidateAll, so the rebind
        // request comes only after every field is assigned.
        this.main.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the single bit 0x2; any nonzero value counts as pending.
                mDirtyFlags = 0x2L;
        }
        // Called after the synchronized block, so the rebind request is made without holding the
        // lock.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so it never sees a half-finished update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the sandboxStart id is accepted; any other id returns false so the caller knows it
        // was ignored, and a non-null value that is not a SandboxStartVM throws ClassCastException
        // on the cast.
        if (BR.sandboxStart == variableId) {
            setSandboxStart((com.torvenix.pellanix.sandbox.vm.SandboxStartVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSandboxStart(@Nullable com.torvenix.pellanix.sandbox.vm.SandboxStartVM SandboxStart) {
        // Only stores the value; it sets no dirty bit and requests no rebind.
        this.mSandboxStart = SandboxStart;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no observed change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the whole pass; afterwards hasPendingBindings
            // stays false until invalidateAll sets a bit again.
            mDirtyFlags = 0;
        }
    }
}
