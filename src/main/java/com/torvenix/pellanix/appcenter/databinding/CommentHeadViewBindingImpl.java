/*
 * Builds CommentHeadViewBinding from a ten-slot array filled by mapBindings. sIncludes places the
 * included view_comment_header binding in slot 2, under the LinearLayout in slot 1. sViewsWithIds
 * places the views that have ids in slots 3 to 9, and the FrameLayout root sits in slot 0.
 * Invalidating, checking for pending work, executing and setting the lifecycle owner all pass
 * through to commentHeader as well. The layout declares no variables, so executing only clears the
 * flags and runs the header's bindings.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torvenix.pellanix.appcenter.R;

import com.torvenix.pellanix.appcenter.BR;

public class CommentHeadViewBindingImpl extends CommentHeadViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Sized 10 to match the mapBindings array; setIncludes(1, ...) states that the view at
        // index 1 holds the view_comment_header include, and its binding goes to index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1
                , new String[]{"view_comment_header"}
                , new int[]{2}
                , new int[]{R.layout.view_comment_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_board, 3);
        sViewsWithIds.put(R.id.comment_board_content, 4);
        sViewsWithIds.put(R.id.linear_comment, 5);
        sViewsWithIds.put(R.id.tv_comment, 6);
        sViewsWithIds.put(R.id.tv_default, 7);
        sViewsWithIds.put(R.id.tv_newest, 8);
        sViewsWithIds.put(R.id.tv_hottest, 9);
    }

    // views
    @NonNull
    public final LinearLayout mboundView1;        // holder for include tag
    @NonNull
    public final FrameLayout mboundView0;
    public long mDirtyFlags = -1L;

    public CommentHeadViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public CommentHeadViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, id 0, which onFieldChange maps to the header. tvHottest
        // receives bindings[9] and tvNewest receives bindings[8]; this follows sViewsWithIds, not
        // the parameter order.
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (ViewCommentHeaderBinding) bindings[2]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh; bit 0x1 is left for header changes recorded by
            // onHeaderChanged.
            mDirtyFlags = 2;
        }
        // The header binding is invalidated too, because executeBindings runs its pending work in
        // the same pass.
        commentHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, even when this binding's own flags
        // are 0.
        if (commentHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the header binding uses the same lifecycle owner as this one.
        commentHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHeaderChanged((ViewCommentHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderChanged(ViewCommentHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            // Only a change reported for the whole header object sets bit 0x1 and returns true;
            // any other fieldId returns false.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(commentHeader);
    }
}
