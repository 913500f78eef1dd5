package com.torvenix.pellanix.sandbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.BR;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.vm.SandboxInstallVM;

/**
 * Concrete binding of installdownload_activity; its one variable, sandboxInstall, is kept for the
 * screen (no view reads it).
 */
public class InstalldownloadActivityBindingImpl extends InstalldownloadActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appHint, 1);
        sViewsWithIds.put(R.id.appIcon, 2);
        sViewsWithIds.put(R.id.appNme, 3);
        sViewsWithIds.put(R.id.backIcon, 4);
        sViewsWithIds.put(R.id.cb_install_local, 5);
        sViewsWithIds.put(R.id.install_game, 6);
        sViewsWithIds.put(R.id.iv_head_icon_blur_bg, 7);
        sViewsWithIds.put(R.id.linear_melon_accelerator, 8);
        sViewsWithIds.put(R.id.linear_mod_archive, 9);
        sViewsWithIds.put(R.id.shareIcon, 10);
        sViewsWithIds.put(R.id.tv_accelerate_name, 11);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public InstalldownloadActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private InstalldownloadActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.sandboxInstall == variableId) {
            setSandboxInstall((SandboxInstallVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSandboxInstall(@Nullable SandboxInstallVM sandboxInstall) {
        this.mSandboxInstall = sandboxInstall;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sandboxInstall);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
