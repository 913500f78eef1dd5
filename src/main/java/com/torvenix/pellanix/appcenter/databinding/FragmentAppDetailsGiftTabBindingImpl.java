package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.appcenter.BR;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailsGiftTabVM;

/** The gift tab's binding: its views by id, its one variable (viewModel) with nothing bound to it. */
public class FragmentAppDetailsGiftTabBindingImpl extends FragmentAppDetailsGiftTabBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_gift_red_point, 1);
        sViewsWithIds.put(R.id.tv_my_gift, 2);
        sViewsWithIds.put(R.id.linear_ordinary_gift, 3);
        sViewsWithIds.put(R.id.tv_ordinary_gift, 4);
        sViewsWithIds.put(R.id.tv_ordinary_gift_count, 5);
        sViewsWithIds.put(R.id.view_line_one, 6);
        sViewsWithIds.put(R.id.linear_recharge_gift, 7);
        sViewsWithIds.put(R.id.tv_recharge_gift, 8);
        sViewsWithIds.put(R.id.tv_recharge_gift_count, 9);
        sViewsWithIds.put(R.id.view_line_two, 10);
        sViewsWithIds.put(R.id.linear_vip_gift, 11);
        sViewsWithIds.put(R.id.tv_vip_gift, 12);
        sViewsWithIds.put(R.id.tv_vip_gift_count, 13);
        sViewsWithIds.put(R.id.frame_layout, 14);
    }

    @NonNull
    public final LinearLayout rootLayout;

    public FragmentAppDetailsGiftTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public FragmentAppDetailsGiftTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (View) bindings[6]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (View) bindings[10]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (FrameLayout) bindings[14]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((AppDetailsGiftTabVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AppDetailsGiftTabVM viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
