/*
 * Concrete binding for the share_come_name layout: mapBindings fills a nine-slot array from the
 * inflated tree, the constructor casts each slot and passes the views to the parent in the
 * parent's own field order, and the instance keeps only a dirty flag. Nothing is bound from
 * variables or observable fields, so executeBindings just clears the flag. The constructor ends
 * with invalidateAll, which requests one rebind.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.forum.widget.RotateTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * share_come_name 布局 DataBinding 绑定实现类
 */
public class ShareComeNameBindingImpl extends ShareComeNameBinding {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 follow the id order below, and slot 0 is the root cast to RelativeLayout;
        // for example R.id.user_icon lands in slot 2 and is cast to CircleImageView for userIcon.
        sViewsWithIds.put(R.id.linear_user_info, 1);
        sViewsWithIds.put(R.id.user_icon, 2);
        sViewsWithIds.put(R.id.user_name, 3);
        sViewsWithIds.put(R.id.tv_appDetail_features, 4);
        sViewsWithIds.put(R.id.linear_lower_reason, 5);
        sViewsWithIds.put(R.id.txt_lower_reason, 6);
        sViewsWithIds.put(R.id.tv_reminder, 7);
        sViewsWithIds.put(R.id.rtv_reward_number, 8);
    }

    /**
     * All bits set until executeBindings resets it to 0; hasPendingBindings is true while it is
     * non-zero, with every access under the lock on this.
     */
    public long mDirtyFlags = -1L;


    public ShareComeNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 0 for the root plus slots 1 to 8 for the ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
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
        // Requested after the lock is released, so the flag is already 1 when the rebind is
        // scheduled.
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

    public ShareComeNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters, e.g. lowerReasonLayout takes
        // bindings[5] (linear_lower_reason) while userInfoLayout takes bindings[1]; changing the
        // id table needs matching changes here.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[0]
            , (RotateTextView) bindings[8]
            , (ExpandableTextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (CircleImageView) bindings[2]
            , (TextView) bindings[3]
        );
        // Clears the root's tag, then setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
