/*
 * Binds the all-card screen to an AllBmBeanCardVM. setViewModel stores the model, sets flag 0x1
 * and requests a rebind. executeBindings later reads the flags, builds click listeners for the
 * current model and attaches them to the submit button and the tip text. The two listener objects
 * are kept in fields and reused on every pass, with only their target model swapped. invalidateAll
 * sets flag 0x2, so the first pass after construction reaches the click bindings even before a
 * model is set.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.cashflow.AllBmBeanCardVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.usercenter.build.BR2;

public class ActivityAllCardBindingImpl extends ActivityAllCardBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 7 are found by id. Slots 1 and 2 are absent from this table, so mapBindings
        // fills them from the binding tags on the tip text and the submit button. Slot 0 is the
        // root.
        sViewsWithIds.put(R.id.action_bar, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.linear_submit, 6);
        sViewsWithIds.put(R.id.card_money, 7);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    // listeners
    public SubmitClickListener submitClickListener;
    public DetailClickListener detailClickListener;

    public ActivityAllCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0, the two tagged views at 1 and 2, and the five id-mapped
        // views at 3 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityAllCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SyvimexActionBar) bindings[3]
            , (Button) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[5]
            , (SmartRefreshLayout) bindings[4]
            );
        // Clears the binding tags used during mapping from the two views that receive click
        // bindings.
        this.submitButton.setTag(null);
        this.tipText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidateAll bit (0x2), replacing the all-ones initial value.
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
        // Only BR2.viewModel is accepted; any other id leaves state untouched and returns false.
        if (BR2.viewModel == variableId) {
            setViewModel((AllBmBeanCardVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AllBmBeanCardVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in bit 0 so that a pending invalidateAll bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are notified before the rebind is scheduled; the views themselves
        // change later, in executeBindings.
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and the flags cleared under the lock, so a flag set during
            // this pass schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AllBmBeanCardVM viewModel = mViewModel;
        SubmitClickListener submitListener = null;
        DetailClickListener detailListener = null;

        // Mask 0x3 covers both the view model bit and the invalidateAll bit. For example, the
        // constructor leaves 0x2, and 0x2 & 0x3 = 2, so this block runs even before any model is
        // set.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model both listener locals stay null, and the bindClick calls below
                // receive null.
                if (viewModel != null) {
                    // listener objects are cached and rebound to the current view model
                    submitListener = (((submitClickListener == null) ? (submitClickListener = new SubmitClickListener()) : submitClickListener).setValue(viewModel));
                    detailListener = (((detailClickListener == null) ? (detailClickListener = new DetailClickListener()) : detailClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Submit button clicks reach mergeSelected, and tip text clicks reach showDescription,
            // on the model held by each listener.
            DataBindAdapterKt.bindClick(this.submitButton, submitListener, null);
            DataBindAdapterKt.bindClick(this.tipText, detailListener, null);
        }
    }
    // Listener Stub Implementations
    public static class SubmitClickListener implements View.OnClickListener{
        /**
         * The model that clicks are forwarded to; setValue replaces it on each binding pass.
         */
        public AllBmBeanCardVM value;
        public SubmitClickListener setValue(AllBmBeanCardVM value) {
            this.value = value;
            // Returns null for a null model, so no listener is handed out whose onClick would call
            // through a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view straight through to the model.
            this.value.mergeSelected(arg0);
        }
    }
    public static class DetailClickListener implements View.OnClickListener{
        public AllBmBeanCardVM value;
        public DetailClickListener setValue(AllBmBeanCardVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.showDescription(arg0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
