/*
 * Concrete cash-coupon binding: it maps view ids to slots, passes the views to the parent, and on
 * each pass wires leftText and rightText to the view model's couponRule and toUse through two
 * reusable listener objects. setViewModel sets dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings takes and clears both bits under the lock, then rebuilds the listeners if either
 * was set. The listeners are created on the first pass with a non-null model and are only rebound
 * afterwards, so each text view keeps the same listener instance when the model changes.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM;

import app.usercenter.build.BR2;

/**
 * 现金券
 */
public class ActivityCashCouponBindingImpl extends ActivityCashCouponBinding  {

    
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 are not in this table: leftText and rightText are found through the
        // binding tags that the constructor clears.
        sViewsWithIds.put(R.id.action_bar, 3);
        sViewsWithIds.put(R.id.magic_indicator, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.view_line, 6);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    // listeners
    public RuleClickListener leftClickListener;
    /**
     * Created in executeBindings on first use and reused after that; leftClickListener works the
     * same way with RuleClickListener.
     */
    public UseClickListener rightClickListener;

    public ActivityCashCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0, the two text views at 1 and 2, and the four mapped ids at 3 to
        // 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityCashCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: the view model is not observed, so changes inside it do not start a
        // rebind; only setViewModel or invalidateAll do.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[3]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the lookup tags on the two bound text views, just as for the root.
        this.leftText.setTag(null);
        this.rightText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidateAll bit, which the 0x3 mask in executeBindings includes,
                // so a full invalidate reapplies the click handlers even when the model has not
                // changed.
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
        // Only BR2.viewModel is accepted; other ids return false. An object of the wrong type
        // fails the cast with ClassCastException.
        if (BR2.viewModel == variableId) {
            setViewModel((CouponPackageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CouponPackageVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing keeps any pending invalidateAll bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding, then schedules executeBindings.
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
            // Copying and clearing in one locked step means a setViewModel during the pass sets a
            // new bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CouponPackageVM viewModel = mViewModel;
        RuleClickListener viewModelCouponRulegetValueAndroidViewViewOnClickListenerNew = null;
        UseClickListener viewModelToUsegetValueAndroidViewViewOnClickListenerNew = null;

        // 0x3 covers both bits. For example, after only setViewModel the flags are 0x1, and 0x1 &
        // 0x3 = 0x1, which is non-zero, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model both locals stay null, and null is what setClickEvent receives
                // for each view.
                if (viewModel != null) {
                    // The listener is created once, then rebound to the current model;
                    // bindViewModel returns the listener itself here because the model is
                    // non-null.
                    viewModelCouponRulegetValueAndroidViewViewOnClickListenerNew = (((leftClickListener == null) ? (leftClickListener = new RuleClickListener()) : leftClickListener).bindViewModel(viewModel));
                    viewModelToUsegetValueAndroidViewViewOnClickListenerNew = (((rightClickListener == null) ? (rightClickListener = new UseClickListener()) : rightClickListener).bindViewModel(viewModel));
                }

                        DataBindAdapterKt.setClickEvent(this.leftText, viewModelCouponRulegetValueAndroidViewViewOnClickListenerNew, null);

                        DataBindAdapterKt.setClickEvent(this.rightText, viewModelToUsegetValueAndroidViewViewOnClickListenerNew, null);
        }
    }
    // Listener Stub Implementations
    public static class UseClickListener implements android.view.View.OnClickListener{
        public CouponPackageVM value;
        /**
         * Returns this for a non-null model and null otherwise, so a view is never handed a
         * listener with no model behind it.
         */
        public UseClickListener bindViewModel(CouponPackageVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Uses the model stored by the most recent bindViewModel.
            this.value.toUse(arg0); 
        }
    }
    public static class RuleClickListener implements android.view.View.OnClickListener{
        public CouponPackageVM value;
        public RuleClickListener bindViewModel(CouponPackageVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, and the clicked view, to the model's couponRule.
            this.value.couponRule(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
