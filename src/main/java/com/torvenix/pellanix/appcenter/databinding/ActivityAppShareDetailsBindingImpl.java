/*
 * Creates the concrete binding for the share details screen, where two included layouts sit inside
 * the bottom LinearLayout and are bindings themselves. Construction maps 21 slots, passes views
 * and child bindings to the parent, and invalidates everything. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to both children. The children are
 * observed as local fields: a full change in either one sets its own dirty bit, and
 * executeBindings clears the bits and runs the children's pending bindings.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.torvenix.pellanix.appcenter.R;

import com.torvenix.pellanix.appcenter.BR;

public class ActivityAppShareDetailsBindingImpl extends ActivityAppShareDetailsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 21 matches the length of the slot array; include data is stored for each parent slot.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        // The view in slot 1 (bottomLayout) contains both includes. Their bindings go into slots 2
        // and 3 and are inflated from the two layout ids, in the same order as the names.
        sIncludes.setIncludes(1, 
            new String[] {"app_detail_recommend", "share_come_name"},
            new int[] {2, 3},
            new int[] {R.layout.app_detail_recommend,
                R.layout.share_come_name});
        // Directly identified views take slots 4 to 20, after the root at slot 0 and the include
        // slots 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 4);
        sViewsWithIds.put(R.id.coordinator, 5);
        sViewsWithIds.put(R.id.detail_appbar, 6);
        sViewsWithIds.put(R.id.toolbar_layout, 7);
        sViewsWithIds.put(R.id.head_view, 8);
        sViewsWithIds.put(R.id.home_details_magic, 9);
        sViewsWithIds.put(R.id.home_detail_vp, 10);
        sViewsWithIds.put(R.id.app_detail_hint, 11);
        sViewsWithIds.put(R.id.mod_64_hint, 12);
        sViewsWithIds.put(R.id.relative_reminder, 13);
        sViewsWithIds.put(R.id.app_collection, 14);
        sViewsWithIds.put(R.id.ll_speed_mode, 15);
        sViewsWithIds.put(R.id.btn_download_local, 16);
        sViewsWithIds.put(R.id.btn_download_mod, 17);
        sViewsWithIds.put(R.id.detail_bottom_down, 18);
        sViewsWithIds.put(R.id.detail_bottom_comment, 19);
        sViewsWithIds.put(R.id.app_share, 20);
    }

    public ActivityAppShareDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root, bottomLayout, two include bindings and 17 identified views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ActivityAppShareDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, the two nested bindings, which onFieldChange handles as ids 0 and 1.
        super(bindingComponent, root, 2
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton) bindings[16]
            , (com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton) bindings[17]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.Button) bindings[19]
            , (com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton) bindings[18]
            , (com.torvenix.pellanix.appcenter.databinding.AppDetailRecommendBinding) bindings[2]
            , (com.torvenix.pellanix.appcenter.ui.view.AppDetailsHeaderView) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.torvenix.pellanix.appcenter.databinding.ShareComeNameBinding) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7]
            );
        // bottomLayout has its tag cleared along with the root's because it is also mapped by tag
        // instead of by id.
        this.bottomLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full rebind; the change handlers set bits 0x1 and 0x2 for the two
                // children.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, so one call schedules a rebind of the whole tree.
        appDetailRecommend.invalidateAll();
        shareComeName.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for this binding, even when this
        // binding's own bits are zero.
        if (appDetailRecommend.hasPendingBindings()) {
            return true;
        }
        if (shareComeName.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the detail model id is accepted; a value of another type under that id throws
        // ClassCastException.
        if (BR.appDetailVM == variableId) {
            setAppDetailVM((com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppDetailVM(@Nullable com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM AppDetailVM) {
        // Stores the model without setting a dirty bit or requesting a rebind.
        this.mAppDetailVM = AppDetailVM;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both children get the same owner, so any lifecycle-aware observation inside them follows
        // this screen.
        super.setLifecycleOwner(lifecycleOwner);
        appDetailRecommend.setLifecycleOwner(lifecycleOwner);
        shareComeName.setLifecycleOwner(lifecycleOwner);
    }

    // local field 0 is the included recommend layout, 1 the included share name layout
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppDetailRecommend((com.torvenix.pellanix.appcenter.databinding.AppDetailRecommendBinding) object, fieldId);
            case 1 :
                return onChangeShareComeName((com.torvenix.pellanix.appcenter.databinding.ShareComeNameBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppDetailRecommend(com.torvenix.pellanix.appcenter.databinding.AppDetailRecommendBinding AppDetailRecommend, int fieldId) {
        // BR._all means the whole child changed. Other field ids return false, which reports that
        // nothing here was invalidated.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Example: a full change in the recommend child sets the flags to 0x1; a later
                    // one in the share name child makes them 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareComeName(com.torvenix.pellanix.appcenter.databinding.ShareComeNameBinding ShareComeName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0x2, separate from the recommend child's bit so both changes can be
                    // pending together.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            // This binding's own bits are cleared first, then each child runs its own pending
            // bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(appDetailRecommend);
        executeBindingsOn(shareComeName);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
