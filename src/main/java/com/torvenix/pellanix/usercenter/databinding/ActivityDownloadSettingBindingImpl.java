/*
 * Sends taps on both toggle buttons of the download settings screen to one ClickListener. Setting
 * the view model, either directly or through setVariable, sets bit 0x1 in mDirtyFlags and requests
 * a rebind, while the invalidateAll call in the constructor sets bit 0x2. On the next
 * executeBindings pass the flags are copied and cleared under the lock. The listener is then
 * wrapped in a reused SettingClickListener, and that wrapper goes to
 * DataBindAdapterKt.setClickEvent for each toggle.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.usercenter.R;

import app.usercenter.build.BR2;
import app.mvvm.ClickListener;

public class ActivityDownloadSettingBindingImpl extends ActivityDownloadSettingBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: the action bar goes to slot 3 and the
        // update text to slot 4. mapBindings fills slots 0 to 2 (the root and both toggles)
        // without an entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 3);
        sViewsWithIds.put(R.id.tv_bm_update, 4);
    }
    @NonNull
    public final LinearLayoutCompat mboundView0;
    @Nullable
    public SettingClickListener mVOnClickAndroidViewViewOnClickListener;

    public ActivityDownloadSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, with one slot for each tracked view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityDownloadSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[3]
            , (com.torvenix.pellanix.basecommons.view.ToggleButton) bindings[1]
            , (com.torvenix.pellanix.basecommons.view.ToggleButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // The tags used to locate these views are cleared once the views have been captured.
        this.mboundView0.setTag(null);
        this.toggleFirst.setTag(null);
        this.toggleSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, so a full refresh sets only bit 0x2, which the
                // 0x3 mask in executeBindings also accepts.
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
        // Only the viewModel id is accepted. Any other id returns false, which tells the caller
        // the variable does not belong to this layout.
        if (BR2.viewModel == variableId) {
            setViewModel((ClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ClickListener ViewModel) {
        this.mV = ViewModel;
        synchronized(this) {
            // The flags are set under the lock because executeBindings reads and clears them
            // inside the same monitor.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.viewModel);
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
            mDirtyFlags = 0;
        }
        ClickListener vModel = mV;
        SettingClickListener vModelOnClickAndroidViewViewOnClickListener = null;

        // 0x3 covers both the view model bit and the full-refresh bit, so either a new listener or
        // invalidateAll rewires the toggles.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model the local stays null, and setClickEvent is then called
                // with null for both toggles.
                if (vModel != null) {
                    // wrap vModel.onClick() in the cached listener
                    vModelOnClickAndroidViewViewOnClickListener = (((mVOnClickAndroidViewViewOnClickListener == null) ? (mVOnClickAndroidViewViewOnClickListener = new SettingClickListener()) : mVOnClickAndroidViewViewOnClickListener).setValue(vModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same wrapper instance goes to both toggles, so a tap on either one reaches the
            // same ClickListener.
            DataBindAdapterKt.setClickEvent(this.toggleFirst, vModelOnClickAndroidViewViewOnClickListener, 0L);
            DataBindAdapterKt.setClickEvent(this.toggleSecond, vModelOnClickAndroidViewViewOnClickListener, 0L);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    public static class SettingClickListener implements android.view.View.OnClickListener{
        public ClickListener value;
        public SettingClickListener setValue(ClickListener value){
            this.value = value;
            // Returns this only when a listener is present. For example, setValue(null) clears
            // value and returns null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Delegates to whichever listener setValue stored last. The wrapper is created once
            // and reused on later rebinds.
            value.onClick(view);
        }
    }
}
