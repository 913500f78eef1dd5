/*
 * Concrete binding for the transaction details screen that wires its two buttons to
 * TransactionDetailsVM actions. The constructor unpacks an eight-slot view array, clears tags and
 * calls invalidateAll. setViewModel sets bit 0x1 and requests a rebind. executeBindings copies and
 * clears the mask under the object lock. When bit 0x1 or 0x2 is set, it installs two cached
 * adapters: leftButton calls openCoinMall and rightButton calls openVipCenter. When no view model
 * is set, both buttons get null listeners instead.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.TransactionDetailsVM;

import app.usercenter.build.BR2;

public class ActivityTransactionDetailsBindingImpl extends ActivityTransactionDetailsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; views found by id use slots 3 to 7, and the buttons in slots 1 and
        // 2 are not listed here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 3);
        sViewsWithIds.put(R.id.txt_recharge_money, 4);
        sViewsWithIds.put(R.id.txt_congratulations, 5);
        sViewsWithIds.put(R.id.img_vip_grade, 6);
        sViewsWithIds.put(R.id.txt_bay_bmcard, 7);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    // listeners
    public ActivityTransactionDetailsBindingImpl.ConfirmClickListener confirmListener;
    public ActivityTransactionDetailsBindingImpl.CancelClickListener cancelListener;

    public ActivityTransactionDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the binding array that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityTransactionDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed through onFieldChange. Following the
        // parent's parameter order, slot 2 goes to leftButton and slot 1 to rightButton.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared only on the views that receive bound values, plus the root.
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, separate from the viewModel bit, so
                // executeBindings tests with 0x3 to catch both.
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
        // Accepts only the detailsVm variable id, not viewModel; any other id is ignored and
        // returns false.
        if (BR2.detailsVm == variableId) {
            setViewModel((TransactionDetailsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TransactionDetailsVM viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.detailsVm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since there are no observed local fields.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransactionDetailsVM viewModel = this.viewModel;
        ActivityTransactionDetailsBindingImpl.ConfirmClickListener confirmListener = null;
        ActivityTransactionDetailsBindingImpl.CancelClickListener cancelListener = null;

        // Example: on the first bind the mask is 0x2, and 0x2 & 0x3 is non-zero, so listeners are
        // set. A mask of 0 leaves the buttons untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model leaves both listeners null, which clears both buttons' click
            // events.
            if (viewModel != null) {
                confirmListener = this.confirmListener;
                if (confirmListener == null) {
                    confirmListener = new ActivityTransactionDetailsBindingImpl.ConfirmClickListener();
                    this.confirmListener = confirmListener;
                }
                // The two adapters are cached separately and re-pointed at the current view model
                // on each pass.
                confirmListener = confirmListener.withViewModel(viewModel);
                cancelListener = this.cancelListener;
                if (cancelListener == null) {
                    cancelListener = new ActivityTransactionDetailsBindingImpl.CancelClickListener();
                    this.cancelListener = cancelListener;
                }
                cancelListener = cancelListener.withViewModel(viewModel);
            }
            // leftButton gets the confirm adapter and rightButton the cancel adapter.
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.leftButton, confirmListener, null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.rightButton, cancelListener, null);
        }
    }
    // Listener Stub Implementations
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        public TransactionDetailsVM value;
        public ConfirmClickListener withViewModel(TransactionDetailsVM value) {
            this.value = value;
            // Null in gives null out, so a missing view model yields no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls openCoinMall on the stored view model with the clicked view; value is non-null
            // because the adapter is installed only after a non-null withViewModel.
            this.value.openCoinMall(arg0);
        }
    }
    public static class CancelClickListener implements android.view.View.OnClickListener{
        public TransactionDetailsVM value;
        public CancelClickListener withViewModel(TransactionDetailsVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls openVipCenter with the clicked view; value is non-null for the same reason as
            // in the confirm adapter.
            this.value.openVipCenter(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
    flag mapping end*/
}
