/*
 * Concrete binding for the thematic comment layout that maps the inflated tree into three slots,
 * passes the recycler view and refresh layout to the parent, and keeps the root linear layout in a
 * field of its own. It tracks only a dirty flag, because no variables or observable fields are
 * bound, so executeBindings only clears it. The constructor ends with invalidateAll, which
 * requests one rebind.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 专题评论CommentFragment布局 DataBinding 绑定类
 */
public class ThematicCommentFragmentBindingImpl extends ThematicCommentFragmentBinding  {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the refresh layout and slot 2 the recycler view; slot 0 is the root.
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    /**
     * All bits set until the first executeBindings; every change happens under the lock on this.
     */
    public long mDirtyFlags = -1L;

    /**
     * Declared only on this class, so code that holds the abstract type cannot reach the root
     * through a field.
     */
    @NonNull
    public final LinearLayout rootLayout;

    public ThematicCommentFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the root, 1 and 2 for the ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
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

    public ThematicCommentFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes first because the parent expects the recycler view before the refresh
        // layout.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
        );
        // Must be assigned before the next line, which dereferences it to clear the root's tag.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
