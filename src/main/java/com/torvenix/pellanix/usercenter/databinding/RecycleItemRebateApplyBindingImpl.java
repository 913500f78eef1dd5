/*
 * Fills a rebate application row from one ApplicableActivitiesBean. setBean stores the bean, sets
 * bit 0x1 and requests a rebind. executeBindings then reads the bean and its nested app entity
 * once, and writes the icon with its corner marks, the visibility of the apply label and both name
 * texts. No observable fields are registered, so edits made inside a bean after it is set appear
 * only after setBean is called again or the binding is invalidated.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.torvenix.pellanix.usercenter.R;

import app.usercenter.build.BR2;

public class RecycleItemRebateApplyBindingImpl extends RecycleItemRebateApplyBinding  {
    /**
     * Starts fully set, and the constructor's invalidateAll then narrows it to the invalidate bit
     * 0x2.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The nested list has an id but no bound values, so it is located by id into slot 5.
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    @NonNull
    public final FrameLayout root;

    public RecycleItemRebateApplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public RecycleItemRebateApplyBindingImpl(DataBindingComponent bindingComponent, View v, Object[] views) {
        // Passes 0 observable slots. The indices place the master name at 1, the suffix at 2, the
        // apply label at 3, the icon at 4 and the id-found list at 5, whose tag is left as it is.
        super(bindingComponent, v, 0, (BmRoundCardImageView) views[4], (RecyclerView) views[5], (TextView) views[3], (TextView) views[2], (TextView) views[1]);
        this.ivGameIcon.setTag(null);
        this.root = (FrameLayout) views[0];
        this.root.setTag(null);
        this.tvApply.setTag(null);
        this.tvNameSuffix.setTag(null);
        this.tvMasterName.setTag(null);
        setRootTag(v);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true only for BR2.bean; any other variable id reports false.
        if (BR2.bean == variableId) {
            setBean((com.torvenix.pellanix.welfarecenter.bean.ApplicableActivitiesBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable com.torvenix.pellanix.welfarecenter.bean.ApplicableActivitiesBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.bean);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing is registered for observation and so no field change can
        // trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock, so a setBean that races
            // with this pass leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvenix.pellanix.welfarecenter.bean.ApplicableActivitiesBean bean = mBean;
        java.lang.String beanAppNameSuffix = null;
        java.util.List<com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity> beanAppAppCornerMarks = null;
        java.lang.String beanAppMasterName = null;
        boolean beanSupportBatchApplyInverseBeanSupportBatchApply = false;
        java.lang.String beanAppIcon = null;
        com.torvenix.pellanix.basecommons.bean.AppEntity beanApp = null;
        boolean beanSupportBatchApply = false;

        // 0x3 combines the bean bit and the invalidate bit, the only two flags, so any pending
        // pass rebinds every view.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves supportBatchApply false and leaves every string and the mark
                // list null.
                if (bean != null) {
                    // read bean.supportBatchApply
                    beanSupportBatchApply = bean.getSupportBatchApply();
                    // read bean.app
                    beanApp = bean.getApp();
                    // read bean.appCornerMarks
                    beanAppAppCornerMarks = bean.getAppCornerMarks();
                }
                // read !bean.supportBatchApply
                beanSupportBatchApplyInverseBeanSupportBatchApply = !beanSupportBatchApply;


                // A bean without an app leaves the icon and both names null.
                if (beanApp != null) {
                    // read bean.app.nameSuffix
                    beanAppNameSuffix = beanApp.getNameSuffix();
                    // read bean.app.masterName
                    beanAppMasterName = beanApp.getMasterName();
                    // read bean.app.icon
                    beanAppIcon = beanApp.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setIconAndTagImages(this.ivGameIcon, beanAppIcon, beanAppAppCornerMarks);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.tvApply, beanSupportBatchApplyInverseBeanSupportBatchApply);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameSuffix, beanAppNameSuffix);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMasterName, beanAppMasterName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
