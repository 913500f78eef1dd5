/*
 * Builds a binding from the array mapBindings fills for its layout. A static table gives each of
 * 26 view ids its own slot, and the constructor casts every slot to its widget type and forwards
 * all 26 views to the superclass constructor. The root RelativeLayout is kept from slot 0. Custom
 * widgets such as the action bar, a FlowLineNewLinLayout and a MultiPickResultView are resolved
 * the same way as the plain TextViews and EditTexts. The dirty flag holds a single bit that only
 * marks whether the rebind requested on construction is still pending.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public class ActivitySharingApplicationBindingImpl extends ActivitySharingApplicationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 belongs to the root, so the ids run from 1 to 26 and mapBindings is asked for 27
        // slots. A new id needs its own slot, a larger count and a matching cast below.
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.share_hint, 2);
        sViewsWithIds.put(R.id.share_hint_line, 3);
        sViewsWithIds.put(R.id.ll_add_apk, 4);
        sViewsWithIds.put(R.id.linear_app_info, 5);
        sViewsWithIds.put(R.id.share_app_icon, 6);
        sViewsWithIds.put(R.id.share_app_name, 7);
        sViewsWithIds.put(R.id.tv_edit_share_app_name, 8);
        sViewsWithIds.put(R.id.liner_edit_name, 9);
        sViewsWithIds.put(R.id.et_app_name, 10);
        sViewsWithIds.put(R.id.tv_confirm, 11);
        sViewsWithIds.put(R.id.share_app_size, 12);
        sViewsWithIds.put(R.id.view_closeUpload, 13);
        sViewsWithIds.put(R.id.share_progressBar, 14);
        sViewsWithIds.put(R.id.tv_share_button, 15);
        sViewsWithIds.put(R.id.share_app_characteristic, 16);
        sViewsWithIds.put(R.id.share_app_introduction, 17);
        sViewsWithIds.put(R.id.tv_select_tag, 18);
        sViewsWithIds.put(R.id.flow_layout, 19);
        sViewsWithIds.put(R.id.cb_agreement, 20);
        sViewsWithIds.put(R.id.share_agreement, 21);
        sViewsWithIds.put(R.id.share_photoPicker, 22);
        sViewsWithIds.put(R.id.tv_upload_game_icon, 23);
        sViewsWithIds.put(R.id.iv_game_icon, 24);
        sViewsWithIds.put(R.id.icon_delete, 25);
        sViewsWithIds.put(R.id.linear_loading, 26);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivitySharingApplicationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public ActivitySharingApplicationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // bindings[20] (the CheckBox) comes second and bindings[10] comes third. The three
        // EditTexts come from slots 10, 16 and 17, and the plain View arguments from slots 25, 3
        // and 13. A layout change that gives a slot a different widget type fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.EditText) bindings[10]
            , (com.torvenix.pellanix.basecommons.weight.FlowLineNewLinLayout) bindings[19]
            , (android.view.View) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.EditText) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (com.torvenix.pellanix.forum.widget.photoSelector.widget.MultiPickResultView) bindings[22]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[13]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's plain tag is cleared, then setRootTag records this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, after all fields are set, so the first rebind it schedules sees a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with 1; hasPendingBindings only tests for
                // nonzero.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound from variables, so a rebind only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
