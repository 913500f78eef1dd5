/*
 * Concrete binding for the account-and-safety layout, which keeps one ClickListener variable and
 * forwards clicks from nine views to it. setViewModel stores the listener, raises dirty bit 0x1
 * and requests a rebind, while invalidateAll raises bit 0x2. executeBindings takes and clears the
 * flags under the lock. If either bit was set, it wraps the listener in a reused
 * ViewModelClickListener and hands it to each clickable view through
 * DataBindAdapterKt.setClickListener.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.usercenter.R;

import app.usercenter.build.BR2;
import app.mvvm.ClickListener;

public class ActivityAccountAndSafeBindingImpl extends ActivityAccountAndSafeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views found by id take slots 10 to 21. Slots 1 to 9 hold the views tagged for binding
        // and slot 0 holds the root, giving the 22-slot array built below.
        sViewsWithIds.put(R.id.id_actionBar, 10);
        sViewsWithIds.put(R.id.linear_user_info, 11);
        sViewsWithIds.put(R.id.tv_user_name, 12);
        sViewsWithIds.put(R.id.tv_user_phone, 13);
        sViewsWithIds.put(R.id.account_safe_point, 14);
        sViewsWithIds.put(R.id.linear_binding_status, 15);
        sViewsWithIds.put(R.id.tv_weChat_status, 16);
        sViewsWithIds.put(R.id.tv_qq_status, 17);
        sViewsWithIds.put(R.id.tv_sina_status, 18);
        sViewsWithIds.put(R.id.tv_authentication_status, 19);
        sViewsWithIds.put(R.id.rl_sms_verification_for_recall, 20);
        sViewsWithIds.put(R.id.tv_sms_verification_for_recall, 21);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Bit 0x1 marks a changed view model and 0x2 a full invalidation. The initial -1 sets both, so
     * the first executeBindings wires the listeners.
     */
    public long mDirtyFlags = -1;
    /**
     * Created on the first non-null view model and reused afterwards, so rebinding does not
     * allocate a new wrapper each time.
     */
    public ViewModelClickListener clickListener;
    public ActivityAccountAndSafeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ActivityAccountAndSafeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.torvenix.pellanix.basecommons.view.ToggleButton) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the binding tags left on the nine bound views and the root once they are
        // resolved, before registering this binding on the root.
        this.linearSection.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bindAccountRow.setTag(null);
        this.changePasswordRow.setTag(null);
        this.changePhoneRow.setTag(null);
        this.setPasswordRow.setTag(null);
        this.wechatRow.setTag(null);
        this.qqRow.setTag(null);
        this.sinaRow.setTag(null);
        this.toggleButton.setTag(null);
        setRootTag(root);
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
        // Only the viewModel id is handled; any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (BR2.viewModel == variableId) {
            setViewModel((ClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ClickListener ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers first, then schedules the rebind that updates the views.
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
            // Snapshotting and zeroing the flags under the lock means a setViewModel call made
            // during binding sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickListener viewModel = mViewModel;
        ViewModelClickListener viewModelOnClickListener = null;

        // Mask 0x3 covers both bits. After setViewModel alone the flags are 0x1, and 0x1 & 0x3 is
        // nonzero, so the listener is rebuilt and reapplied.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model leaves the wrapper reference null, and that null is what the
                // rows receive below.
                if (viewModel != null) {
                    viewModelOnClickListener = (((clickListener == null) ? (clickListener = new ViewModelClickListener()) : clickListener).setValue(viewModel));
                }
        }
        // every clickable row forwards its clicks to the view model
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindAdapterKt.setClickListener(this.linearSection, viewModelOnClickListener, null);
            DataBindAdapterKt.setClickListener(this.bindAccountRow, viewModelOnClickListener, null);
            DataBindAdapterKt.setClickListener(this.changePasswordRow, viewModelOnClickListener, null);
            DataBindAdapterKt.setClickListener(this.changePhoneRow, viewModelOnClickListener, null);
            DataBindAdapterKt.setClickListener(this.setPasswordRow, viewModelOnClickListener, null);
            DataBindAdapterKt.setClickListener(this.wechatRow, viewModelOnClickListener, null);
            DataBindAdapterKt.setClickListener(this.qqRow, viewModelOnClickListener, null);
            DataBindAdapterKt.setClickListener(this.sinaRow, viewModelOnClickListener, null);
            DataBindAdapterKt.setClickListener(this.toggleButton, viewModelOnClickListener, null);
        }
    }

    /**
     * Adapts the stored ClickListener to Android's View.OnClickListener, so one instance can serve
     * every row.
     */
    public static class ViewModelClickListener implements View.OnClickListener {
        public ClickListener value;
        public ViewModelClickListener setValue(ClickListener value) {
            this.value = value;
            // Returns this only for a non-null value. Given no listener, the caller gets null
            // rather than a wrapper with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
}
