/*
 * Connects the click handlers of MyEightGateCoinVM to btnAction and txtBalance. setViewModel marks
 * a dirty bit and requests a rebind. executeBindings then points two reusable listener objects at
 * the current model and passes them to DataBindAdapterKt.setClickEvent, or passes null for both
 * when no model is set. No observable fields are watched, so setViewModel and invalidateAll are
 * the only triggers for a rebind. mDirtyFlags is read and written under the instance lock.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.MyEightGateCoinVM;

import app.usercenter.build.BR2;

public class ActivityMyEightGateCoinBindingImpl extends ActivityMyEightGateCoinBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // btnAction and txtBalance are not listed here. They take slots 1 and 2 and are found by
        // their tags, while these two ids fill slots 3 and 4.
        sViewsWithIds.put(R.id.action_bar, 3);
        sViewsWithIds.put(R.id.txt_mybmbean, 4);
    }
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Created on the first rebind that has a model, then reused. Each later rebind only swaps the
     * model it calls.
     */
    @Nullable
    public FirstClickListener mFirstClickListener;
    @Nullable
    public SecondClickListener mSecondClickListener;
    // bit 0: view model set, bit 1: full rebind
    public long mDirtyFlags = -1L;

    public ActivityMyEightGateCoinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 sizes the array for the root, the two tagged views and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ActivityMyEightGateCoinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SyvimexActionBar) bindings[3]
                , (Button) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tags on the two click targets once they have been located.
        this.btnAction.setTag(null);
        this.txtBalance.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full rebind. The mask 0x3 in executeBindings includes it, so the
                // first pass wires the listeners.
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
        if (BR2.viewModel == variableId) {
            setViewModel((MyEightGateCoinVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyEightGateCoinVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // ORs in bit 0. If the full-rebind bit is still pending, the flags become 0x3.
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyEightGateCoinVM viewModel = this.viewModel;
        FirstClickListener viewModelOpenCoinRules = null;
        SecondClickListener viewModelRecharge = null;

        // Both conditions are needed. With no model, both listener locals stay null, so
        // setClickEvent receives null for each view.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            if (mFirstClickListener == null) {
                mFirstClickListener = new FirstClickListener();
            }
            // setValue returns the listener itself here, because viewModel is known to be
            // non-null.
            viewModelOpenCoinRules = mFirstClickListener.setValue(viewModel);
            if (mSecondClickListener == null) {
                mSecondClickListener = new SecondClickListener();
            }
            viewModelRecharge = mSecondClickListener.setValue(viewModel);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // btnAction gets 400 as the third argument and txtBalance gets null. Both calls run
            // whenever the mask matches, including when the model is null.
            DataBindAdapterKt.setClickEvent(this.btnAction, viewModelRecharge, Long.valueOf(400L));
            DataBindAdapterKt.setClickEvent(this.txtBalance, viewModelOpenCoinRules, null);
        }
    }

    // Returns null when no view model is set, so no click listener is attached.
    public static class FirstClickListener implements View.OnClickListener {
        public MyEightGateCoinVM value;
        /**
         * Overwrites the held model on each rebind, so the same listener object always follows the
         * latest model.
         */
        public FirstClickListener setValue(MyEightGateCoinVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
             // Calls openCoinRules on the model stored by the last setValue, passing the clicked
             // view.
             this.value.openCoinRules(arg0);
        }
    }
    /**
     * Works like FirstClickListener but for the recharge action. Its setValue returns null for a
     * null model, so no listener is attached in that case.
     */
    public static class SecondClickListener implements View.OnClickListener {
        public MyEightGateCoinVM value;
        public SecondClickListener setValue(MyEightGateCoinVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
             this.value.onRechargeClick(arg0);
        }
    }
}
