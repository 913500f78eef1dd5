/*
 * Drives the watch-video task card from an EarnBeansCenterObservable and a ClickListener. The
 * subtitle and the reward span become texts, and the handler becomes actionText's click listener.
 * Setters and observable notifications OR bits into mDirtyFlags under the instance lock and
 * request a rebind. executeBindings takes and clears the bits at once and touches only the views
 * whose masks match. Bits: 0x1 observable or all fields, 0x2 handler, 0x4 reward, 0x8 subtitle.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.usercenter.R;

import app.usercenter.build.BR2;

public class TaskWatchVideoBindingImpl extends TaskWatchVideoBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4–6 hold id-bearing views that no expression touches; slots 0–3 are the root and
        // the three views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_semicircle_video, 4);
        sViewsWithIds.put(R.id.tv_earn_beans, 5);
        sViewsWithIds.put(R.id.iv_spring_festival_welfare, 6);
    }
    /**
     * The root has no field in the base type, so it is kept here.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    public OnClickListenerImpl clickListener;
    // bit set of pending rebinds; 0x10 requests a full rebind
    public long mDirtyFlags = -1L;

    public TaskWatchVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public TaskWatchVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is reserved for the observable's change registration.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        this.rewardText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit replaces the initial -1L, so the first pass sets every
                // view.
                mDirtyFlags = 0x10L;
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
        if (BR2.handler == variableId) {
            setHandler((app.mvvm.ClickListener) variable);
        }
        else if (BR2.observable == variableId) {
            setObservable((com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable app.mvvm.ClickListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.handler);
        super.requestRebind();
    }
    @Override
    public void setObservable(@Nullable com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable Observable) {
        // Moves the change listener to the new observable before storing it, so notifications from
        // the old one stop reaching onFieldChange.
        updateRegistration(0, Observable);
        this.observable = Observable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.observable);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onObservableChanged((com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable) object, fieldId);
        }
        return false;
    }
    private boolean onObservableChanged(com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable Observable, int fieldId) {
        // BR2._all shares the bit for a replaced observable. A reward notification sets the bit
        // whose pass reads getRewardSpan, and a subtitle notification sets the subtitle bit.
        // Unknown ids return false and leave the flags alone.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR2.reward) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR2.subtitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing in the same locked step keeps any bits set during the pass for the next
            // one.
            mDirtyFlags = 0;
        }
        java.lang.String observableSubtitle = null;
        app.mvvm.ClickListener handler = this.handler;
        OnClickListenerImpl handlerOnClick = null;
        android.text.Spanned observableRewardSpan = null;
        com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable observable = this.observable;

        // 0x12 is the handler bit or the full-rebind bit; with a null handler nothing is created,
        // and actionText receives a null listener.
        if ((dirtyFlags & 0x12L) != 0 && handler != null) {
            // one click stub is reused and wraps the current handler
            if (this.clickListener == null) {
                this.clickListener = new OnClickListenerImpl();
            }
            handlerOnClick = this.clickListener.setValue(handler);
        }
        // 0x1d is every bit except the handler bit. For example, a reward notification leaves
        // dirtyFlags at 0x4, which matches 0x15 but not 0x19. Only rewardText is then rewritten,
        // and the subtitle is not read.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x19L) != 0 && observable != null) {
                    // read observable.subtitle
                    observableSubtitle = observable.getSubtitle();
            }
            if ((dirtyFlags & 0x15L) != 0 && observable != null) {
                    // read observable.rewardSpan
                    observableRewardSpan = observable.getRewardSpan();
            }
        }
        // With a null observable, both texts are set to null.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, observableSubtitle);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardText, observableRewardSpan);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.actionText, handlerOnClick, null);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Replaced on each pass that handles the handler; onClick forwards every click to it.
         */
        public app.mvvm.ClickListener value;
        public OnClickListenerImpl setValue(app.mvvm.ClickListener value) {
            this.value = value;
            // Null for a null handler, so no listener is installed in that case.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
