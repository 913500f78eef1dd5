/*
 * Builds CommentReplyBottomBinding by mapping the inflated comment_reply_bottom tree into a
 * five-slot array. The root sits at index 0, and the four views with ids sit at the indexes set in
 * sViewsWithIds. No variables are declared, so the dirty flag only tracks whether a pass is
 * pending. executeBindings clears the flag and updates no view.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;

public class CommentReplyBottomBindingImpl extends CommentReplyBottomBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These indexes must agree with the casts in the constructor; for example,
        // comment_detail_commit at 4 becomes the Button.
        sViewsWithIds.put(R.id.comment_detail_photoPicker, 1);
        sViewsWithIds.put(R.id.comment_detail_addImg, 2);
        sViewsWithIds.put(R.id.comment_detail_content, 3);
        sViewsWithIds.put(R.id.comment_detail_commit, 4);
    }

    /**
     * All bits are set at creation, so a pass is reported as pending until executeBindings first
     * runs.
     */
    public long mDirtyFlags = -1L;

    public CommentReplyBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public CommentReplyBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (Button) bindings[4]
                , (EditText) bindings[3]
                , (MultiPickResultView) bindings[1]
                , (LinearLayout) bindings[0]
        );
        // Clears the tag that mapBindings used on the root layout; setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Queues executeBindings for a later frame instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
