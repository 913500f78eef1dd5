/*
 * Implements ActivityPostCommentBinding by mapping nine id-tagged views into a ten-slot array,
 * with slot 0 as the root LinearLayout, and casting them into the parent fields. The only variable
 * it accepts is vm. setVariable routes BR.vm to setVm, which stores the reference without marking
 * anything dirty or requesting a rebind. executeBindings touches no views and only clears the
 * pending flag.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

import com.torvenix.pellanix.appcenter.BR;

public class ActivityPostCommentBindingImpl extends ActivityPostCommentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings gets null here and only walks the id-tagged views.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids take slots 1 to 9 in this order, but the constructor reads them in the parent's
        // argument order: for example, the comment hint is slot 4 yet the second view argument.
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.app_icon, 2);
        sViewsWithIds.put(R.id.app_name, 3);
        sViewsWithIds.put(R.id.app_comment_hit, 4);
        sViewsWithIds.put(R.id.post_comment_rating, 5);
        sViewsWithIds.put(R.id.post_comment_content, 6);
        sViewsWithIds.put(R.id.photo_picker, 7);
        sViewsWithIds.put(R.id.post_comment_commit, 8);
        sViewsWithIds.put(R.id.tv_comment_rule, 9);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityPostCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root plus the nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityPostCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which returns false for every id.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView) bindings[7]
            , (android.widget.Button) bindings[8]
            , (com.torvenix.pellanix.basecommons.weight.PLEditText) bindings[6]
            , (com.torvenix.pellanix.widget.ratingbar.RatingBar) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full invalidation; any non-zero value counts as pending.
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
        // For example, setVariable(BR.vm, model) stores model and returns true, while any other id
        // returns false and leaves vm unchanged; a value that is not a PostCommentVM throws
        // ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((com.torvenix.pellanix.appcenter.vm.appdetails.PostCommentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torvenix.pellanix.appcenter.vm.appdetails.PostCommentVM Vm) {
        // Only stores the reference; it neither sets a dirty bit nor calls requestRebind.
        this.vm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, since no field is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flags without writing to any view, so a new vm does not reach the views from
        // here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
