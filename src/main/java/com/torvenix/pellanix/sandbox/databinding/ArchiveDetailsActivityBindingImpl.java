/*
 * Concrete binding that maps the 26 views with ids in archive_details_activity onto the fields
 * declared by ArchiveDetailsActivityBinding. The static table sViewsWithIds gives each view id a
 * slot. The public constructor has ViewDataBinding.mapBindings walk the inflated tree and fill a
 * 27-slot array by that table, with slot 0 holding the root. The second constructor then casts the
 * slots into the superclass fields. The class holds no variables or expressions, so its lifecycle
 * only marks itself dirty on creation and clears that flag when executeBindings runs.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.sandbox.R;

/**
 * 存档详情
 */
public class ArchiveDetailsActivityBindingImpl extends ArchiveDetailsActivityBinding {

    /**
     * Null, so mapBindings treats no child view as an included layout with its own binding.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slots must stay distinct
        // and between 1 and 26, because slot 0 holds the root and the array has 27 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.constraint_layout, 2);
        sViewsWithIds.put(R.id.linear_app_info, 3);
        sViewsWithIds.put(R.id.iv_app_icon, 4);
        sViewsWithIds.put(R.id.tv_app_name, 5);
        sViewsWithIds.put(R.id.tv_degree_heat, 6);
        sViewsWithIds.put(R.id.tv_app_version, 7);
        sViewsWithIds.put(R.id.tv_app_size, 8);
        sViewsWithIds.put(R.id.tv_tags_rlt, 9);
        sViewsWithIds.put(R.id.bt_down_and_start, 10);
        sViewsWithIds.put(R.id.tv_apk_down, 11);
        sViewsWithIds.put(R.id.linear_archive_details, 12);
        sViewsWithIds.put(R.id.iv_report, 13);
        sViewsWithIds.put(R.id.tv_archive_title, 14);
        sViewsWithIds.put(R.id.iv_user_icon, 15);
        sViewsWithIds.put(R.id.tv_user_name, 16);
        sViewsWithIds.put(R.id.tv_archive_degree_heat, 17);
        sViewsWithIds.put(R.id.tv_archive_content, 18);
        sViewsWithIds.put(R.id.iv_archive_screenshot, 19);
        sViewsWithIds.put(R.id.tv_archive_upload_time, 20);
        sViewsWithIds.put(R.id.linear_more_archive, 21);
        sViewsWithIds.put(R.id.linear_shop_relation, 22);
        sViewsWithIds.put(R.id.shop_relation, 23);
        sViewsWithIds.put(R.id.recycler_view, 24);
        sViewsWithIds.put(R.id.ll_bottom_container, 25);
        sViewsWithIds.put(R.id.tv_file_down, 26);
    }
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before
     * invalidateAll runs. After that, only bit 0x1 is used.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ArchiveDetailsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the root in slot 0 plus the 26 ids in sViewsWithIds. For example, R.id.iv_app_icon
        // maps to 4, so the view with that id lands in bindings[4] and becomes ivAppIcon below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public ArchiveDetailsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: nothing is observed, which is why onFieldChange returns
        // false. The casts follow the superclass parameter order, not slot order, so a change to
        // either list requires the same change to the other.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
            , (com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.torvenix.pellanix.basecommons.view.BmRoundCardImageView) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (com.torvenix.pellanix.basecommons.weight.FlowLineNewLinLayout) bindings[9]
            , (android.widget.TextView) bindings[16]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag on the root view. setRootTag then attaches this binding to the root
        // under the library's own key, so the binding can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind. Because there are no expressions, the
        // eventual executeBindings call only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the rebind instead of running it now; a caller that needs it at once can call
        // executePendingBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same lock as every write to mDirtyFlags, so the check sees a value written by
        // another thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and any value, stores nothing, and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding step. After it, hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
