/*
 * Concrete binding for the settings screen that locates views by array slot and tracks pending
 * work in a bit mask. On each rebind it wires one shared click adapter around the ClickListener
 * into every clickable view and the included user-info layout. The constructor maps the inflated
 * tree into a 22-slot array, hands the slots to the parent constructor, clears view tags and calls
 * invalidateAll so the first pass binds everything. setViewModel and onUserInfoChanged set bits in
 * mDirtyFlags under the object lock. executeBindings copies and clears the mask under the same
 * lock, applies listeners when bit 0x2 or 0x4 is set, and then runs the included binding.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.mvvm.ClickListener;
import app.usercenter.build.BR2;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    /**
     * Describes the included view_user_info layout: it is registered under slot 0 and its binding
     * is placed in slot 10 of the binding array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 22 matches the binding array size passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"view_user_info"},
            new int[] {10},
            new int[] {com.torvenix.pellanix.usercenter.R.layout.view_user_info});
        // Views found by id take slots 11 to 21; the slots below 11 are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.pellanix.usercenter.R.id.id_bab_activity_actionBar, 11);
        sViewsWithIds.put(com.torvenix.pellanix.usercenter.R.id.setting_point, 12);
        sViewsWithIds.put(com.torvenix.pellanix.usercenter.R.id.id_v_activity_setting_divider, 13);
        sViewsWithIds.put(com.torvenix.pellanix.usercenter.R.id.tv_installation_method, 14);
        sViewsWithIds.put(com.torvenix.pellanix.usercenter.R.id.view_line, 15);
        sViewsWithIds.put(com.torvenix.pellanix.usercenter.R.id.tv_cache_size, 16);
        sViewsWithIds.put(com.torvenix.pellanix.usercenter.R.id.tv_version_update, 17);
        sViewsWithIds.put(com.torvenix.pellanix.usercenter.R.id.iv_version_update_redpoint, 18);
        sViewsWithIds.put(com.torvenix.pellanix.usercenter.R.id.view_developer, 19);
        sViewsWithIds.put(com.torvenix.pellanix.usercenter.R.id.tv_mod_type, 20);
        sViewsWithIds.put(com.torvenix.pellanix.usercenter.R.id.version_info, 21);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    // listeners
    public ActivitySettingBindingImpl.ViewModelClickListener clickListener;

    /**
     * Entry point from an inflated root: mapBindings walks the tree and returns the 22-element
     * array that the three-argument constructor unpacks.
     */
    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, covering the included user-info binding observed as local
        // field 0. The casts must follow the parent's parameter order: for example, slot 8 goes to
        // subtitle and slot 10 to userInfo.
        super(bindingComponent, root, 1
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[13]
            , (com.torvenix.pellanix.usercenter.databinding.ViewUserInfoBinding) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (com.torvenix.pellanix.basecommons.view.ToggleButton) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[15]
            );
        // Clears the binding markers from the views that receive bound values; rootLayout is slot
        // 0.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.nameText.setTag(null);
        this.pointLayout.setTag(null);
        this.cacheLayout.setTag(null);
        this.installationLayout.setTag(null);
        this.versionLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggleButton.setTag(null);
        this.logoutText.setTag(null);
        // Records this binding on the root so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies beyond the two listed flags and is the only bit set here.
                // executeBindings tests it through the mask 0x6, so a full invalidation rebinds
                // the listeners. The included binding is invalidated directly below instead of
                // through bit 0x1.
                mDirtyFlags = 0x4L;
        }
        userInfoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the included one counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (userInfoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; for any other id nothing changes and false
        // is returned.
        if (BR2.viewModel == variableId) {
            setViewModel((ClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ClickListener viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 is the viewModel flag tested in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.viewModel);
        // Schedules executeBindings to run later rather than running it now.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included layout observes the same lifecycle.
        userInfoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included user-info binding.
            case 0 :
                return onUserInfoChanged((com.torvenix.pellanix.usercenter.databinding.ViewUserInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onUserInfoChanged(ViewUserInfoBinding UserInfo, int fieldId) {
        // Only a whole-object change (_all) sets the userInfo bit; any other field id marks
        // nothing and returns false.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means flags set by another thread during
            // binding land in the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickListener viewModel = this.viewModel;
        ActivitySettingBindingImpl.ViewModelClickListener clickListener = null;

        // 0x6 covers the viewModel bit 0x2 and the full-invalidation bit 0x4. For example, after
        // setViewModel the mask is 0x2, and 0x2 & 0x6 is non-zero, so the block runs. A mask of
        // only 0x1 skips it.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null viewModel, clickListener stays null, so every view below receives a null
            // listener.
            if (viewModel != null) {
                clickListener = this.clickListener;
                if (clickListener == null) {
                    clickListener = new ActivitySettingBindingImpl.ViewModelClickListener();
                    this.clickListener = clickListener;
                }
                // withViewModel returns the adapter itself for a non-null value, so one instance
                // is reused across rebinds.
                clickListener = clickListener.withViewModel(viewModel);
            }
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.titleText, clickListener, null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.subtitleText, clickListener, null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.nameText, clickListener, null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.pointLayout, clickListener, null);
            // The included root gets a plain setOnClickListener rather than setClickEvent, and the
            // included binding receives the same viewModel.
            this.userInfoBinding.getRoot().setOnClickListener(clickListener);
            this.userInfoBinding.setViewModel(viewModel);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.cacheLayout, clickListener, null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.installationLayout, clickListener, null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.versionLayout, clickListener, null);
            // The toggle is the only view given 0L as the third argument; the other views pass
            // null.
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.toggleButton, clickListener, 0L);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.logoutText, clickListener, null);
        }
        // Runs outside the dirty check, so the included layout applies its own pending changes on
        // every pass.
        executeBindingsOn(userInfoBinding);
    }
    // Listener Stub Implementations
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        /**
         * Target of forwarded clicks; replaced on each withViewModel call.
         */
        public ClickListener value;
        public ViewModelClickListener withViewModel(ClickListener value) {
            this.value = value;
            // Returning null for a null value lets the caller clear listeners with the same call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because a view only gets this adapter when withViewModel
            // returned it, which happens only for a non-null value.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): viewModel
    flag mapping end*/
}
