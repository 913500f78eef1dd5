/*
 * Binds the app details layout: a NestedScrollView root in slot 0, a LinearLayout in slot 1 that
 * includes the cloud-archiving layout, and 31 views with ids in slots 3 to 33. The two static
 * tables tell mapBindings where each view goes. The three-argument constructor then casts the
 * slots into the base class fields, resets the tags of slots 0 and 1, and calls invalidateAll.
 * Rebinding is tracked in mDirtyFlags under this object's lock: invalidateAll and whole-object
 * changes from the included binding set bits, hasPendingBindings reads them, and executeBindings
 * clears them and forwards binding to the included layout, which is its only binding work.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.torvenix.pellanix.appcenter.BR;

/**
 * 数据绑定实现类
 */
public class FragmentAppShareDetailsBindingImpl extends FragmentAppShareDetailsBinding  {

    /**
     * Include table for mapBindings, sized for the same 34 slots that the constructor passes.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the slot in the bindings array where mapBindings stores that view.
     * Slots 0 to 2 are absent because they hold the root, the include container and the include
     * itself.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
        // The view in slot 1 contains one included layout, tagged bm_app_detail_cloud_archiving.
        // Its binding object goes into slot 2, which is why slot 2 is cast to
        // BmAppDetailCloudArchivingBinding in the constructor.
        sIncludes.setIncludes(1, 
            new String[] {"bm_app_detail_cloud_archiving"},
            new int[] {2},
            new int[] {com.torvenix.pellanix.appcenter.R.layout.bm_app_detail_cloud_archiving});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 3 and run without gaps to 33, so the highest slot plus one equals the 34
        // passed to mapBindings. A new view needs a new slot, and that count must grow with it.
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.txt_edit, 3);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.hsv_appDetail_imgContainer, 4);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.ll_appDetail_imgContainer, 5);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.linear_tag, 6);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.tv_appDetail_tag_rlt, 7);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.iv_more_tag, 8);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.relative_recent_updates, 9);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.recent_updates_title, 10);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.tv_latest_edition, 11);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.latest_edition_content, 12);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.view_all_edition, 13);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.relative_product_brie, 14);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.product_brief_title, 15);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.product_brief_content, 16);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.view_all_brief, 17);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.relative_product_information, 18);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.product_information_title, 19);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.product_information_content, 20);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.linear_support_type, 21);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.tv_google, 22);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.tv_cloud_storage, 23);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.tv_mod_start, 24);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.app_detail_report, 25);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.relative_reward, 26);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.reward_record_title, 27);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.tv_topic_reward, 28);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.topic_test, 29);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.tv_reward_more, 30);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.relative_guess_you_like, 31);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.abnormal_guess_you_like, 32);
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.linear_guess_you_like, 33);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    /**
     * Finds the views under root and puts each into its slot of a 34-element array, then hands
     * that array to the other constructor.
     */
    public FragmentAppShareDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    public FragmentAppShareDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: field 0 in onFieldChange, the included
        // binding. The remaining arguments follow the base constructor's parameter order, not slot
        // order. For example, slot 25 (app_detail_report) is cast to ImageButton and slot 29
        // (topic_test) to RecyclerView, so each cast must match the widget type in the layout or
        // construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageButton) bindings[25]
            , (com.torvenix.pellanix.appcenter.databinding.BmAppDetailCloudArchivingBinding) bindings[2]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (com.torvenix.pellanix.basecommons.weight.FlowLayout) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            );
        // Slots 0 and 1 have no id entry; they are the root and the include container, and their
        // tags are reset to null once fields hold them.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding as the root's tag so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Runs after the mDirtyFlags field initializer, so the all-ones start value is replaced by
        // 0x4 before construction ends, and a first bind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x4 marks a full rebind. The included binding is invalidated too, so one call
        // refreshes both.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        cloudArchiving.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's own flags are set or if the included binding reports
     * pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cloudArchiving.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel. Any other id returns false so the caller knows the value was not
     * taken, and a non-null value of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.pellanix.appcenter.vm.view.AppDetailsTailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvenix.pellanix.appcenter.vm.view.AppDetailsTailVM ViewModel) {
        // Only stores the reference; executeBindings in this class reads nothing from it.
        this.viewModel = ViewModel;
    }

    /**
     * Passes the owner on to the included binding as well, so both follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cloudArchiving.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the included binding. Any other id is ignored and returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCloudArchiving((com.torvenix.pellanix.appcenter.databinding.BmAppDetailCloudArchivingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notice, meaning the whole child changed, sets bit 0x1 and returns true. A
     * change to a single property returns false and sets nothing.
     */
    private boolean onChangeCloudArchiving(com.torvenix.pellanix.appcenter.databinding.BmAppDetailCloudArchivingBinding CloudArchiving, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Clears every flag before doing the work, so a change arriving during the pass sets a fresh
     * bit and is picked up later. The only work is rebinding the included layout.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(cloudArchiving);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
