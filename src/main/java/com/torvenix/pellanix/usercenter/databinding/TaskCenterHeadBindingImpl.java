/*
 * Keeps the task-center header views in step with an EarnBeansCenterObservable and a ClickListener
 * handler. Setters and observable field notifications each OR a bit into mDirtyFlags under the
 * instance lock and request a rebind. executeBindings takes and clears those bits in one locked
 * step, calls only the getters whose masks match, and pushes the values into texts, visibility and
 * click listeners. Edits in the name and phone views flow back to the observable through two
 * inverse listeners. Bits: 0x1 observable or all fields, 0x2 handler, 0x4 detailSpan, 0x8 phone,
 * 0x10 editAble, 0x20 totalProgressAble, 0x40 name, 0x80 detailText, 0x100 progressTitle.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.torvenix.pellanix.usercenter.R;

import app.usercenter.build.BR2;

public class TaskCenterHeadBindingImpl extends TaskCenterHeadBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 13–36 hold id-bearing views that no expression touches; slots 0–12 hold the root
        // and the views the expressions drive, which the constructor takes from the array and
        // whose tags it clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relative_exchange, 13);
        sViewsWithIds.put(R.id.view_line, 14);
        sViewsWithIds.put(R.id.iv_anniversary_festival, 15);
        sViewsWithIds.put(R.id.linear_spring_festival_countdown, 16);
        sViewsWithIds.put(R.id.tv_activity_title, 17);
        sViewsWithIds.put(R.id.tv_count_down_day, 18);
        sViewsWithIds.put(R.id.tv_count_down_time, 19);
        sViewsWithIds.put(R.id.linear_sign, 20);
        sViewsWithIds.put(R.id.linear_sign_bg, 21);
        sViewsWithIds.put(R.id.linear_reward, 22);
        sViewsWithIds.put(R.id.tv_pointNum_one, 23);
        sViewsWithIds.put(R.id.tv_pointNum_four, 24);
        sViewsWithIds.put(R.id.tv_pointNum_five, 25);
        sViewsWithIds.put(R.id.tv_pointNum_six, 26);
        sViewsWithIds.put(R.id.tv_pointNum_severn, 27);
        sViewsWithIds.put(R.id.linear_tv_date, 28);
        sViewsWithIds.put(R.id.tv_date_one, 29);
        sViewsWithIds.put(R.id.tv_date_two, 30);
        sViewsWithIds.put(R.id.tv_date_three, 31);
        sViewsWithIds.put(R.id.tv_date_four, 32);
        sViewsWithIds.put(R.id.tv_date_five, 33);
        sViewsWithIds.put(R.id.tv_date_six, 34);
        sViewsWithIds.put(R.id.tv_date_severn, 35);
        sViewsWithIds.put(R.id.iv_spring_activity, 36);
    }
    /**
     * The root and the two text views at slots 11 and 12 have no field in the base type, so they
     * are kept here; slot 11 shows the progress title and slot 12 the phone with '+' replaced.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView11;
    @NonNull
    public final android.widget.TextView mboundView12;
    /**
     * Created on the first pass that sees a handler and then reused, so the same
     * View.OnClickListener instance goes to every clickable view.
     */
    public OnClickListenerImpl clickListener;
    // bit set of pending rebinds; 0x200 requests a full rebind
    public long mDirtyFlags = -1L;

    public TaskCenterHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    public TaskCenterHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves registration slot 0 for the observable, which
        // setObservable fills through updateRegistration.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[14]
            );
        this.ivProgress.setTag(null);
        this.linearTitle.setTag(null);
        this.linearDetail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.relativeProgress.setTag(null);
        this.tvDetailText.setTag(null);
        this.tvAction.setTag(null);
        this.tvDetailSpan.setTag(null);
        this.tvProgressTitle.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        setRootTag(root);
        // Leaves only the full-rebind bit in place of the initial -1L, so the first
        // executeBindings pass writes every view and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, since the flags start at -1L and are then set to 0x200,
            // until an executeBindings pass clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the handler and observable ids are accepted; any other id is ignored and returns
        // false.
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
        // The handler is stored before its bit is set, so the pass that requestRebind schedules
        // sees it. A null handler leaves handlerOnClick null, and the click adapters then receive
        // null.
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.handler);
        super.requestRebind();
    }
    @Override
    public void setObservable(@Nullable com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable Observable) {
        // Moves the change listener from the previous observable to this one in slot 0, so later
        // field notifications arrive in onFieldChange; passing null only drops the old
        // registration.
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
        // Slot 0 is the only registered slot; any other local field id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onObservableChanged((com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable) object, fieldId);
        }
        return false;
    }
    private boolean onObservableChanged(com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable Observable, int fieldId) {
        // BR2._all means every property may have changed, so it sets the same bit as replacing the
        // observable, which every observable-reading mask includes. Each other property sets its
        // own bit, and an unknown field id returns false with the flags unchanged.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR2.detailSpan) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR2.phone) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR2.editAble) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR2.totalProgressAble) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR2.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR2.detailText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR2.progressTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means notifications that arrive while views are
            // being updated set fresh bits and schedule another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.mvvm.ClickListener handler = this.handler;
        OnClickListenerImpl handlerOnClick = null;
        android.text.Spanned observableDetailSpan = null;
        boolean observableTotalProgressAble = false;
        boolean notObservableTotalProgressAble = false;
        boolean observableEditAble = false;
        boolean notObservableEditAble = false;
        java.lang.String observableDetailText = null;
        java.lang.String observablePhone = null;
        java.lang.String observablePhoneReplace = null;
        com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable observable = this.observable;
        java.lang.String observableName = null;
        java.lang.String observableProgressTitle = null;

        // 0x202 is the handler bit or the full-rebind bit; without a handler no listener is built
        // and handlerOnClick stays null.
        if ((dirtyFlags & 0x202L) != 0 && handler != null) {
            // one click stub is reused and wraps the current handler
            if (this.clickListener == null) {
                this.clickListener = new OnClickListenerImpl();
            }
            handlerOnClick = this.clickListener.setValue(handler);
        }
        // 0x3fd is every bit except the handler bit, so a handler-only change skips all observable
        // reads. Each inner mask is 0x200 | 0x1 | that property's bit. For example, a phone
        // notification leaves dirtyFlags at 0x8, which passes 0x209 and no other mask. Only the
        // phone is then read, and only mboundView12 and tvPhone are rewritten.
        if ((dirtyFlags & 0x3fdL) != 0) {

            // With a null observable the flag stays false and its negation true, so the visibility
            // calls below still run with those defaults.
            if ((dirtyFlags & 0x221L) != 0) {
                if (observable != null) {
                    // read observable.totalProgressAble
                    observableTotalProgressAble = observable.getTotalProgressAble();
                }
                    // read !observable.totalProgressAble
                    notObservableTotalProgressAble = !observableTotalProgressAble;
            }
            if ((dirtyFlags & 0x209L) != 0) {
                if (observable != null) {
                    // read observable.phone
                    observablePhone = observable.getPhone();
                }
                // A null phone, from the getter or from a missing observable, leaves the replaced
                // value null for mboundView12. A phone of "+123" shows there as "x123", while
                // tvPhone keeps "+123".
                if (observablePhone != null) {
                    // read observable.phone.replace('+', 'x')
                    observablePhoneReplace = observablePhone.replace('+', 'x');
                }
            }
            if ((dirtyFlags & 0x241L) != 0 && observable != null) {
                    // read observable.name
                    observableName = observable.getName();
            }
            if ((dirtyFlags & 0x281L) != 0 && observable != null) {
                    // read observable.detailText
                    observableDetailText = observable.getDetailText();
            }
            if ((dirtyFlags & 0x205L) != 0 && observable != null) {
                    // read observable.detailSpan
                    observableDetailSpan = observable.getDetailSpan();
            }
            if ((dirtyFlags & 0x211L) != 0) {
                if (observable != null) {
                    // read observable.editAble
                    observableEditAble = observable.getEditAble();
                }
                    // read !observable.editAble
                    notObservableEditAble = !observableEditAble;
            }
            if ((dirtyFlags & 0x301L) != 0 && observable != null) {
                    // read observable.progressTitle
                    observableProgressTitle = observable.getProgressTitle();
            }
        }
        // ivProgress and tvProgressTitle receive the negated flag and linearDetail the flag
        // itself, so the two groups always get opposite values.
        if ((dirtyFlags & 0x221L) != 0) {
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.ivProgress, notObservableTotalProgressAble);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.linearDetail, observableTotalProgressAble);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.tvProgressTitle, notObservableTotalProgressAble);
        }
        // All five click targets share one listener instance and are rewritten whenever the
        // handler bit or the full-rebind bit is pending.
        if ((dirtyFlags & 0x202L) != 0) {
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.linearTitle, handlerOnClick, null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.linearDetail, handlerOnClick, null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.relativeProgress, handlerOnClick, null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.tvAction, handlerOnClick, null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.tvProgressTitle, handlerOnClick, null);
        }
        // The progress title feeds two views, so both are rewritten together from one read.
        if ((dirtyFlags & 0x301L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, observableProgressTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgressTitle, observableProgressTitle);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, observablePhoneReplace);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, observablePhone);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailText, observableDetailText);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailSpan, observableDetailSpan);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, observableName);
        }
        // The watchers are attached only when the full-rebind bit is set, so passes driven by
        // single-field bits do not reattach them.
        if ((dirtyFlags & 0x200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvName, null, null, null, nameInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvPhone, null, null, null, phoneInverseListener);
        }
        // tvPhone's visibility follows the negated editAble flag; a null observable passes true.
        if ((dirtyFlags & 0x211L) != 0) {
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.tvPhone, notObservableEditAble);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the handler that onClick forwards to; setValue replaces it on each pass that
         * handles the handler.
         */
        public app.mvvm.ClickListener value;
        /**
         * Returns itself for a non-null handler and null otherwise, so a null handler yields no
         * click listener at all.
         */
        public OnClickListenerImpl setValue(app.mvvm.ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    /**
     * Reads tvName's current text and writes it to observable.name; when no observable is bound,
     * the edit is not stored anywhere.
     */
    public InverseBindingListener nameInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of observable.name
            java.lang.String observableName = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvName);
            com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable observable = TaskCenterHeadBindingImpl.this.observable;
            if (observable != null) {
                observable.setName(observableName);
            }
        }
    };
    /**
     * Works like the name listener, for tvPhone and observable.phone; the value written back is
     * the raw text, not the '+'-replaced form shown in mboundView12.
     */
    public InverseBindingListener phoneInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of observable.phone
            java.lang.String observablePhone = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvPhone);
            com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable observable = TaskCenterHeadBindingImpl.this.observable;
            if (observable != null) {
                observable.setPhone(observablePhone);
            }
        }
    };
}
