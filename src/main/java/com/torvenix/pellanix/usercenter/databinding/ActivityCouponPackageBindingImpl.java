/*
 * Concrete coupon-package binding: it resolves views into slots, gives them to the parent, and on
 * each pass attaches two reused listeners that route leftText clicks to couponRule and rightText
 * clicks to toUse on the view model. Two dirty bits drive a pass: 0x1 from setViewModel and 0x2
 * from invalidateAll. executeBindings swaps both out under the lock. The listener objects are
 * created on the first pass with a non-null model and are rebound afterwards, never replaced.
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
 *
 *  优惠券
 *
 */
public class ActivityCouponPackageBindingImpl extends ActivityCouponPackageBinding  {

    
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // leftText and rightText take slots 1 and 2 through their binding tags, which is why this
        // table starts at 3.
        sViewsWithIds.put(R.id.action_bar, 3);
        sViewsWithIds.put(R.id.magic_indicator, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.view_card, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // listeners
    public RuleClickListener leftClickListener;
    /**
     * Created lazily in executeBindings and kept afterwards; leftClickListener follows the same
     * pattern with RuleClickListener.
     */
    public UseClickListener rightClickListener;

    public ActivityCouponPackageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 = root (0) + two tagged text views (1, 2) + four mapped ids (3 to 6).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityCouponPackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields, so edits inside the view model never schedule a pass; only a
        // new model or invalidateAll does.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[3]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Removes the binding tags that let mapBindings find the two text views.
        this.leftText.setTag(null);
        this.rightText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit, which the 0x3 mask includes, so the handlers are
                // reapplied even when the model has not changed.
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
        // Any id other than BR2.viewModel returns false; an object that is not a CouponPackageVM
        // throws ClassCastException at the cast.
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
            // The OR keeps a pending 0x2 bit.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that viewModel changed, then schedules
        // executeBindings.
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
            // Reading and zeroing together under the lock means a setViewModel running during the
            // pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CouponPackageVM viewModel = mViewModel;
        RuleClickListener viewModelCouponRulegetValueAndroidViewViewOnClickListenerNew = null;
        UseClickListener viewModelToUsegetValueAndroidViewViewOnClickListenerNew = null;

        // For example, right after construction the flags are 0x2, and 0x2 & 0x3 is non-zero, so
        // the handlers are set on the first pass.
        if ((dirtyFlags & 0x3L) != 0) {
                // If the model is null, both listener locals stay null and the views receive null.
                if (viewModel != null) {
                    // The same listener instance is reused and pointed at the current model.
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
         * A null model gives back null, so the view gets no listener that would dereference a
         * missing model.
         */
        public UseClickListener bindViewModel(CouponPackageVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls toUse on the model from the last bindViewModel, passing the clicked view.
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
            // Passes the click and the view on to the model's couponRule.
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
