/*
 * Holds the views of the app detail bottom bar and tracks whether a binding pass is pending. The
 * static table gives 16 view ids the slots 1–16 of an array that mapBindings fills from the root
 * view, with slot 0 the root. The second constructor casts each slot into the parent binding's
 * constructor. A dirty-flag word, guarded by the instance lock, is set by invalidateAll, cleared
 * by executeBindings and read by hasPendingBindings, and the only variable accepted is the
 * AppDetailVM.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM;
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton;

import com.torvenix.pellanix.appcenter.BR;

public class IncludeAppDetailBottomBindingImpl extends IncludeAppDetailBottomBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is the array slot mapBindings writes that view to, and the constructor reads
        // the same numbers back as bindings[n], so both sides must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_detail_collection, 1);
        sViewsWithIds.put(R.id.ll_downloading_mode, 2);
        sViewsWithIds.put(R.id.btn_script_edition, 3);
        sViewsWithIds.put(R.id.btn_accelerated_edition, 4);
        sViewsWithIds.put(R.id.btn_official_edition, 5);
        sViewsWithIds.put(R.id.ll_bottom_down, 6);
        sViewsWithIds.put(R.id.btn_try_cloud, 7);
        sViewsWithIds.put(R.id.btn_playing, 8);
        sViewsWithIds.put(R.id.app_detail_bottom_down, 9);
        sViewsWithIds.put(R.id.ll_speed_mode, 10);
        sViewsWithIds.put(R.id.btn_download_local, 11);
        sViewsWithIds.put(R.id.btn_download_mod, 12);
        sViewsWithIds.put(R.id.btn_details_bottom_comment, 13);
        sViewsWithIds.put(R.id.btn_details_appointment, 14);
        sViewsWithIds.put(R.id.tv_add_shortcut, 15);
        sViewsWithIds.put(R.id.tv_detail_share, 16);
    }

    public IncludeAppDetailBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 17 is the root in slot 0 plus the 16 mapped slots, so it must stay one above
        // the highest slot number used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public IncludeAppDetailBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, and each cast
        // must match the view in that slot: slot 7 (btn_try_cloud) is a FrameLayout while slot 8
        // is a Button. A wrong cast throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (AppDetailProgressButton) bindings[9]
            , (AppDetailProgressButton) bindings[4]
            , (Button) bindings[14]
            , (Button) bindings[13]
            , (AppDetailProgressButton) bindings[11]
            , (AppDetailProgressButton) bindings[12]
            , (AppDetailProgressButton) bindings[5]
            , (Button) bindings[8]
            , (AppDetailProgressButton) bindings[3]
            , (FrameLayout) bindings[7]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[15]
            , (TextView) bindings[1]
            , (TextView) bindings[16]
            );
        // Clears the layout tag that mapBindings read from the root, then setRootTag attaches this
        // binding to the root view so it can be looked up from that view.
        this.rlOneButtonParent.setTag(null);
        setRootTag(root);
        // Field initializers have already run, so this replaces the all-ones start value with 0x2
        // and schedules the first pass.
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
        // Any other id returns false, telling the caller this binding has no such variable.
        if (BR.appDetailVM == variableId) {
            setAppDetailVM((AppDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppDetailVM(@Nullable AppDetailVM AppDetailVM) {
        this.mAppDetailVM = AppDetailVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
