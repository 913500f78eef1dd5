/*
 * Keeps the views of a screen in step with a LeadingTheWayVM and a ClickListener presenter, using
 * one bit per input in mDirtyFlags. setViewModel, setPresenter and the LiveData callbacks routed
 * through onFieldChange only set bits and request a rebind. executeBindings later takes and clears
 * the bits under a lock, re-reads only the inputs whose bits are set, and re-registers their
 * LiveData under local field ids 0 to 6. It then pushes visibility flags, click listeners and
 * texts to the matching views. Bit 9, set by invalidateAll, is part of every mask tested there, so
 * it forces a full pass.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.usercenter.R;

import app.mvvm.ClickListener;
import app.usercenter.build.BR2;

/**
 * The mDirtyFlags field declared at the end starts with all 64 bits set, because field
 * initializers run right after the super call, and invalidateAll in the constructor then replaces
 * that value with 0x200. Bits 0 to 6 belong to the LiveData read through getMonthStr, getVipState,
 * getHasAccumulatedAchievement, getLimitedTimeVisible, getTimeRangeText, getHasMonthlyAchievement
 * and getErrorMessage, in that order. Every read and write of mDirtyFlags inside the methods here
 * happens under synchronized(this).
 */
public class ActivityLeadingTheWayBindingImpl extends ActivityLeadingTheWayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 14 to 32 of the array built by mapBindings. Slots 0 to 13 have
     * no entry here; they are the views whose tags the constructor clears with setTag(null).
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.nested_view, 14);
        sViewsWithIds.put(R.id.constraint_layout, 15);
        sViewsWithIds.put(R.id.tv_my_achievements, 16);
        sViewsWithIds.put(R.id.view_black_receive, 17);
        sViewsWithIds.put(R.id.tv_leading_achievement_value, 18);
        sViewsWithIds.put(R.id.tv_achievement_introduction, 19);
        sViewsWithIds.put(R.id.ic_view_month_achievement, 20);
        sViewsWithIds.put(R.id.tv_monthly_achievement, 21);
        sViewsWithIds.put(R.id.spring_festival_limited_time_activities, 22);
        sViewsWithIds.put(R.id.iv_festival_activities, 23);
        sViewsWithIds.put(R.id.tv_countdown_copywriting, 24);
        sViewsWithIds.put(R.id.tv_spring_activity_count_down, 25);
        sViewsWithIds.put(R.id.recycler_monthly_achievement, 26);
        sViewsWithIds.put(R.id.ic_view_accumulated_achievement, 27);
        sViewsWithIds.put(R.id.tv_accumulated_achievement, 28);
        sViewsWithIds.put(R.id.recycler_accumulated_achievement, 29);
        sViewsWithIds.put(R.id.relative_title, 30);
        sViewsWithIds.put(R.id.ib_back, 31);
        sViewsWithIds.put(R.id.tv_title, 32);
    }
    // listeners
    public com.torvenix.pellanix.usercenter.databinding.ActivityLeadingTheWayBindingImpl.LeadingTheWayClickListener clickListener ;

    /**
     * 33 is the size of the views array, one slot for each index 0 to 32 that the other
     * constructor reads. The clickListener field above starts null and is created lazily in
     * executeBindings.
     */
    public ActivityLeadingTheWayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    public ActivityLeadingTheWayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 7 as the local field count, matching the ids 0 to 6 that executeBindings gives to
        // updateLiveDataRegistration and that onFieldChange switches on. Each later argument casts
        // one slot of bindings, so the order has to follow the base constructor's parameter list
        // exactly.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[31]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (com.torvenix.pellanix.basecommons.view.GradationScrollView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[17]
            );
        // Clears the tags on the views in slots 0 to 13 once mapBindings has used them to locate
        // those views; the root gets its own tag from setRootTag.
        this.btLeadingTheWay.setTag(null);
        this.ivMonthlyIntroduction.setTag(null);
        this.linearMonthly.setTag(null);
        this.linearRenown.setTag(null);
        this.refreshLayout.setTag(null);
        this.relativeSpring.setTag(null);
        this.relativeRenownIntroduction.setTag(null);
        this.tvLeadingTheWayCity.setTag(null);
        this.tvLeadingTheWayDesc.setTag(null);
        this.tvLeadingTheWayDetailed.setTag(null);
        this.tvAchievementCity.setTag(null);
        this.tvMonthlyCity.setTag(null);
        this.scoreRules.setTag(null);
        this.tvPurchaseNow.setTag(null);
        setRootTag(root);
        // Must run last: it sets bit 9 and requests a rebind, so the first executeBindings pass
        // fills every view even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops other pending bits without losing anything,
                // because bit 9 is in every mask that executeBindings tests.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including bits set by the variable setters before the
        // first pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, so a caller can tell that a variable this layout does not
        // declare was ignored. A matching id with an object of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR2.presenter == variableId) {
            setPresenter((ClickListener) variable);
        }
        else if (BR2.viewModel == variableId) {
            setViewModel((com.torvenix.pellanix.usercenter.vm.LeadingTheWayVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ClickListener Presenter) {
        // Bit 7 appears only in mask 0x280 and is left out of the outer 0x37f mask. A presenter
        // change therefore redoes the seven click bindings and none of the view-model work.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR2.presenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.torvenix.pellanix.usercenter.vm.LeadingTheWayVM ViewModel) {
        // Bit 8 is part of every view-model mask from 0x301 to 0x340. A new view model, or null,
        // makes executeBindings fetch all seven LiveData again and move each registration to the
        // new objects.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings gave to updateLiveDataRegistration, so case
        // n handles the LiveData registered under n. A true result makes the base class request a
        // rebind, while an id outside 0 to 6 returns false and requests nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmText0((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmToggle1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmToggle2((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmToggle3((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmSpanned4((androidx.lifecycle.MutableLiveData<android.text.Spanned>) object, fieldId);
            case 5 :
                return onChangeVmToggle5((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmText6((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmText0(androidx.lifecycle.MutableLiveData<java.lang.String> VmText0, int fieldId) {
        // Only a change reported as BR2.all marks bit 0, which holds the getMonthStr text. Any
        // other fieldId leaves the flags alone and returns false. The six handlers below follow
        // the same rule for bits 1 through 6.
        if (fieldId == BR2.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmToggle1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmToggle1, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmToggle2(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmToggle2, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmToggle3(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmToggle3, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSpanned4(androidx.lifecycle.MutableLiveData<android.text.Spanned> VmSpanned4, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmToggle5(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmToggle5, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmText6(androidx.lifecycle.MutableLiveData<java.lang.String> VmText6, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step. A change that arrives while the views
            // are being updated sets a fresh bit and leads to another pass, instead of being wiped
            // by a clear at the end.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null or false, and a block skipped by its mask leaves its local at that
        // default. The view update that uses the local tests the same mask, so a skipped input's
        // view is left untouched.
        java.lang.String vmTextGet0 = null;
        boolean description = false;
        boolean learnMore = false;
        boolean bigImageVisible = false;
        boolean renownIntroduction = false;
        ClickListener Presenter = mPresenter;
        com.torvenix.pellanix.usercenter.vm.LeadingTheWayVM ViewModel = mViewModel;
        java.lang.String vmTextGet6 = null;
        android.text.Spanned vmSpanned4Get4 = null;
        com.torvenix.pellanix.usercenter.databinding.ActivityLeadingTheWayBindingImpl.LeadingTheWayClickListener presenterClickListener = null;

        // 0x37f covers bits 0 to 6, 8 and 9 and leaves out bit 7, so a pass caused only by
        // setPresenter skips all view-model reads. Example: if only the getVipState LiveData
        // changes, dirtyFlags is 0x2, this test passes, and of the inner blocks only 0x302 runs.
        if ((dirtyFlags & 0x37fL) != 0) {


            // Runs for bit 0, 8 or 9. With a null ViewModel, vmSetText stays null and the
            // registration for id 0 is set to null, so the previously observed LiveData stops
            // reaching onFieldChange and tvLeadingTheWayCity is given a null text.
            if ((dirtyFlags & 0x301L) != 0) {
                    // read ViewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read ViewModel.leadingTheWayCity
                    androidx.lifecycle.MutableLiveData<java.lang.String> vmSetText = null;

                    viewModelJavaLangObjectNull = (ViewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                            // read ViewModel.leadingTheWayCity
                            vmSetText = ViewModel.getMonthStr();
                    }
                    // Registering on every pass keeps observation on whatever object getMonthStr
                    // returns now. Passing the same object again leaves the existing registration
                    // in place.
                    updateLiveDataRegistration(0, vmSetText);

                    if (vmSetText != null) {
                        // read ViewModel.leadingTheWayCity.getValue()
                        vmTextGet0 = vmSetText.getValue();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    // read ViewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read ViewModel.leadingTheWayFlag
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelToggle1 = null;
                    // read ViewModel.leadingTheWayFlag.getValue()
                    java.lang.Boolean viewModelToggle1GetValue = null;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.leadingTheWayFlag.getValue())
                    boolean viewModelToggle1GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle1GetValue = false;
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.leadingTheWayFlag.getValue())
                    boolean viewModelToggle1GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle1GetValueViewModelToggle1GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle1GetValue = false;

                    viewModelJavaLangObjectNull = (ViewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                            // read ViewModel.leadingTheWayFlag
                            viewModelToggle1 = ViewModel.getVipState();
                    }
                    updateLiveDataRegistration(1, viewModelToggle1);

                    if (viewModelToggle1 != null) {
                        // read ViewModel.leadingTheWayFlag.getValue()
                        viewModelToggle1GetValue = viewModelToggle1.getValue();
                    }

                    // safeUnbox turns a null Boolean into false, so a missing LiveData or an unset
                    // value gives description = !false = true, while a stored true gives false.
                    // The result is the flag passed to setGone for btLeadingTheWay.
                    viewModelToggle1GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle1GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelToggle1GetValue);
                    viewModelToggle1GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle1GetValueViewModelToggle1GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle1GetValue = !viewModelToggle1GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle1GetValue;
                    description = viewModelToggle1GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle1GetValueViewModelToggle1GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle1GetValue;
            }
            // Same pattern for getHasAccumulatedAchievement under id 2: learnMore holds the
            // negated value, with null read as false, and goes to setGone for linearRenown.
            if ((dirtyFlags & 0x304L) != 0) {
                    // read ViewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read ViewModel.renownFlag
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelToggle2 = null;
                    // read ViewModel.renownFlag.getValue()
                    java.lang.Boolean viewModelToggle2GetValue = null;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.renownFlag.getValue())
                    boolean viewModelToggle2GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle2GetValue = false;
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.renownFlag.getValue())
                    boolean viewModelToggle2GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle2GetValueViewModelToggle2GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle2GetValue = false;

                    viewModelJavaLangObjectNull = (ViewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                            // read ViewModel.renownFlag
                            viewModelToggle2 = ViewModel.getHasAccumulatedAchievement();
                    }
                    updateLiveDataRegistration(2, viewModelToggle2);

                    if (viewModelToggle2 != null) {
                        // read ViewModel.renownFlag.getValue()
                        viewModelToggle2GetValue = viewModelToggle2.getValue();
                    }

                    viewModelToggle2GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle2GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelToggle2GetValue);
                    viewModelToggle2GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle2GetValueViewModelToggle2GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle2GetValue = !viewModelToggle2GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle2GetValue;
                    learnMore = viewModelToggle2GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle2GetValueViewModelToggle2GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle2GetValue;
            }
            // Id 3, getLimitedTimeVisible: bigImageVisible holds the negation and is used for
            // relativeSpring.
            if ((dirtyFlags & 0x308L) != 0) {
                    // read ViewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read ViewModel.springFlag
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelToggle3 = null;
                    // read ViewModel.springFlag.getValue()
                    java.lang.Boolean viewModelToggle3GetValue = null;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.springFlag.getValue())
                    boolean viewModelToggle3GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle3GetValue = false;
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.springFlag.getValue())
                    boolean viewModelToggle3GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle3GetValueViewModelToggle3GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle3GetValue = false;

                    viewModelJavaLangObjectNull = (ViewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                            // read ViewModel.springFlag
                            viewModelToggle3 = ViewModel.getLimitedTimeVisible();
                    }
                    updateLiveDataRegistration(3, viewModelToggle3);

                    if (viewModelToggle3 != null) {
                        // read ViewModel.springFlag.getValue()
                        viewModelToggle3GetValue = viewModelToggle3.getValue();
                    }

                    viewModelToggle3GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle3GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelToggle3GetValue);
                    viewModelToggle3GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle3GetValueViewModelToggle3GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle3GetValue = !viewModelToggle3GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle3GetValue;
                    bigImageVisible = viewModelToggle3GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle3GetValueViewModelToggle3GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle3GetValue;
            }
            // Id 4 reads a Spanned from getTimeRangeText rather than a String.
            if ((dirtyFlags & 0x310L) != 0) {
                    // read ViewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read ViewModel.monthlyCity
                    androidx.lifecycle.MutableLiveData<android.text.Spanned> vmSetSpanned4 = null;

                    viewModelJavaLangObjectNull = (ViewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                            // read ViewModel.monthlyCity
                            vmSetSpanned4 = ViewModel.getTimeRangeText();
                    }
                    updateLiveDataRegistration(4, vmSetSpanned4);

                    if (vmSetSpanned4 != null) {
                        // read ViewModel.monthlyCity.getValue()
                        vmSpanned4Get4 = vmSetSpanned4.getValue();
                    }
            }
            // Id 5, getHasMonthlyAchievement: its negation, stored in renownIntroduction, drives
            // setGone for linearMonthly.
            if ((dirtyFlags & 0x320L) != 0) {
                    // read ViewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read ViewModel.monthlyFlag
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelToggle5 = null;
                    // read ViewModel.monthlyFlag.getValue()
                    java.lang.Boolean viewModelToggle5GetValue = null;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.monthlyFlag.getValue())
                    boolean viewModelToggle5GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle5GetValue = false;
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.monthlyFlag.getValue())
                    boolean viewModelToggle5GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle5GetValueViewModelToggle5GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle5GetValue = false;

                    viewModelJavaLangObjectNull = (ViewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                            // read ViewModel.monthlyFlag
                            viewModelToggle5 = ViewModel.getHasMonthlyAchievement();
                    }
                    updateLiveDataRegistration(5, viewModelToggle5);

                    if (viewModelToggle5 != null) {
                        // read ViewModel.monthlyFlag.getValue()
                        viewModelToggle5GetValue = viewModelToggle5.getValue();
                    }

                    viewModelToggle5GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle5GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelToggle5GetValue);
                    viewModelToggle5GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle5GetValueViewModelToggle5GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle5GetValue = !viewModelToggle5GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle5GetValue;
                    renownIntroduction = viewModelToggle5GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle5GetValueViewModelToggle5GetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelToggle5GetValue;
            }
            // Id 6 reads getErrorMessage, and its value becomes the text of tvAchievementCity.
            if ((dirtyFlags & 0x340L) != 0) {
                    // read ViewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read ViewModel.achievementCity
                    androidx.lifecycle.MutableLiveData<java.lang.String> vmSetText6 = null;

                    viewModelJavaLangObjectNull = (ViewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                            // read ViewModel.achievementCity
                            vmSetText6 = ViewModel.getErrorMessage();
                    }
                    updateLiveDataRegistration(6, vmSetText6);

                    if (vmSetText6 != null) {
                        // read ViewModel.achievementCity.getValue()
                        vmTextGet6 = vmSetText6.getValue();
                    }
            }
        }
        // Runs for bit 7 or 9. One LeadingTheWayClickListener is created on first need and reused,
        // with setValue pointing it at the current presenter. When Presenter is null, setValue is
        // not called and the cached listener keeps its earlier presenter. presenterClickListener
        // then stays null, so each of the seven bindClick calls below receives null.
        if ((dirtyFlags & 0x280L) != 0) {

                // read Presenter != null
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {
                    if (this.clickListener == null) {
                        this.clickListener = new com.torvenix.pellanix.usercenter.databinding.ActivityLeadingTheWayBindingImpl.LeadingTheWayClickListener();
                    }
                    presenterClickListener = this.clickListener.setValue(Presenter);
                }
        }
        // Visibility comes first, then clicks, then texts. Each update is guarded by the same mask
        // as the block that computed its value, so only views whose inputs changed are touched.
        if ((dirtyFlags & 0x320L) != 0) {
            DataBindAdapterKt.setGone(this.linearMonthly, renownIntroduction);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            DataBindAdapterKt.setGone(this.linearRenown, learnMore);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            DataBindAdapterKt.setGone(this.relativeSpring, bigImageVisible);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            DataBindAdapterKt.setGone(this.btLeadingTheWay, description);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // All seven clickable views share one listener, so the presenter's onClick receives
            // the clicked View as its only way to tell them apart. relativeRenownIntroduction
            // passes 0L as the third bindClick argument where the rest pass null.
            DataBindAdapterKt.bindClick(this.btLeadingTheWay, presenterClickListener, (java.lang.Long)null);
            DataBindAdapterKt.bindClick(this.ivMonthlyIntroduction, presenterClickListener, (java.lang.Long)null);
            DataBindAdapterKt.bindClick(this.relativeRenownIntroduction, presenterClickListener, (java.lang.Long)0L);
            DataBindAdapterKt.bindClick(this.tvLeadingTheWayDesc, presenterClickListener, (java.lang.Long)null);
            DataBindAdapterKt.bindClick(this.tvLeadingTheWayDetailed, presenterClickListener, (java.lang.Long)null);
            DataBindAdapterKt.bindClick(this.scoreRules, presenterClickListener, (java.lang.Long)null);
            DataBindAdapterKt.bindClick(this.tvPurchaseNow, presenterClickListener, (java.lang.Long)null);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAchievementCity, vmTextGet6);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeadingTheWayCity, vmTextGet0);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // TextViewBindingAdapter.setText takes a CharSequence, so the Spanned from
            // getTimeRangeText reaches tvMonthlyCity without being turned into a String.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMonthlyCity, vmSpanned4Get4);
        }
    }
    // Listener Stub Implementations
    public static class LeadingTheWayClickListener implements View.OnClickListener {
        /**
         * Set only through setValue, which executeBindings calls with a non-null presenter, so
         * whenever this listener has been handed to a view its value is non-null.
         */
        public ClickListener value;
        /**
         * Returning null for a null value lets a caller use the result directly as the listener to
         * bind, giving no listener rather than one that would forward to null.
         */
        public LeadingTheWayClickListener setValue(ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the click, with the same View, to the presenter. value is read at click time,
         * so a later setValue on this shared instance redirects clicks on views that are already
         * bound.
         */
        @Override
        public void onClick(View param0){ this.value.onClick(param0); }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.leadingTheWayCity
        flag 1 (0x2L): viewModel.leadingTheWayFlag
        flag 2 (0x4L): viewModel.renownFlag
        flag 3 (0x8L): viewModel.springFlag
        flag 4 (0x10L): viewModel.monthlyCity
        flag 5 (0x20L): viewModel.monthlyFlag
        flag 6 (0x40L): viewModel.achievementCity
        flag 7 (0x80L): presenter
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
