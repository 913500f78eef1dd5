/*
 * Concrete binding for the gift-details layout. A static table gives each view with an id a slot
 * index, mapBindings fills a 31-slot array from the inflated tree, and the array constructor hands
 * those slots to the parent's typed fields. A dirty-flag word is guarded by the object's monitor:
 * invalidateAll sets it and requests a rebind, and executeBindings writes nothing into any view,
 * so all it does is clear the flags. setVariable routes the vm variable to setVm, which stores the
 * model without touching the flags.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

import com.torvenix.pellanix.appcenter.BR;

public class ActivityGiftDetailsBindingImpl extends ActivityGiftDetailsBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null here.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each R.id to its slot in the bindings array: slots 1 to 30 come from this table and
     * slot 0 is the root layout, read directly in the constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.nested_view, 2);
        sViewsWithIds.put(R.id.linear_gift_details, 3);
        sViewsWithIds.put(R.id.linear_requirement, 4);
        sViewsWithIds.put(R.id.tv_gift_must_see, 5);
        sViewsWithIds.put(R.id.title_desc, 6);
        sViewsWithIds.put(R.id.tv_gift_desc_more, 7);
        sViewsWithIds.put(R.id.title_count, 8);
        sViewsWithIds.put(R.id.item_gift_count, 9);
        sViewsWithIds.put(R.id.title_introduce, 10);
        sViewsWithIds.put(R.id.txt_introduce, 11);
        sViewsWithIds.put(R.id.title_validate, 12);
        sViewsWithIds.put(R.id.tv_gift_validate, 13);
        sViewsWithIds.put(R.id.linear_ordinary_gift, 14);
        sViewsWithIds.put(R.id.ll_switch_trumpet, 15);
        sViewsWithIds.put(R.id.tv_trumpet_name, 16);
        sViewsWithIds.put(R.id.tv_trumpet_switch, 17);
        sViewsWithIds.put(R.id.view_line, 18);
        sViewsWithIds.put(R.id.tv_unclaimed_gift, 19);
        sViewsWithIds.put(R.id.ll_gift_info, 20);
        sViewsWithIds.put(R.id.tv_app_gift_code, 21);
        sViewsWithIds.put(R.id.tv_app_gift_copy, 22);
        sViewsWithIds.put(R.id.ll_gift_info_two, 23);
        sViewsWithIds.put(R.id.tv_app_gift_code_two, 24);
        sViewsWithIds.put(R.id.tv_app_gift_copy_two, 25);
        sViewsWithIds.put(R.id.recycler_view, 26);
        sViewsWithIds.put(R.id.linear_gift_receive, 27);
        sViewsWithIds.put(R.id.iv_icon_pulse, 28);
        sViewsWithIds.put(R.id.tv_gift_receive, 29);
        sViewsWithIds.put(R.id.tv_trumpet_status, 30);
    }
    /**
     * Slot 0 of the bindings array; kept separately because it is not one of the parent's typed
     * fields.
     */
    @NonNull
    public final LinearLayoutCompat rootLayout;
    /**
     * Starts with all bits set, so hasPendingBindings reports true even before the constructor
     * calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public ActivityGiftDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is one root slot plus the 30 table entries; a smaller count would leave the highest
        // index, 30 for tv_trumpet_status, outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    public ActivityGiftDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false. Slots are not in parameter order: itemGiftCount is
        // the second argument but reads bindings[9], the slot for R.id.item_gift_count.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[27]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.view.View) bindings[18]
            );
        // The root view's tag is cleared, and setRootTag then records this binding on root so
        // later lookups from that view can find it.
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the requested rebind never sees a
        // half-built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole word rather than adding a bit; any nonzero value keeps
                // hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        // Asks ViewDataBinding to schedule executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock that invalidateAll and executeBindings use to
            // write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.vm is the id that @Bindable on mVm gives the variable; any other id falls through to
        // the else branch.
        if (BR.vm == variableId) {
            // The cast throws ClassCastException if the object is not a GiftDetailsVM; a null
            // variable passes the cast and clears the model.
            setVm((com.torvenix.pellanix.appcenter.vm.appdetails.GiftDetailsVM) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torvenix.pellanix.appcenter.vm.appdetails.GiftDetailsVM Vm) {
        // Only assigns the field: no dirty bit is set and no rebind is requested, so the views do
        // not change when a model is attached.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
