/*
 * The concrete binding for the commodity-details layout. It observes the view-model's title text
 * and enabled flag, two ObservableFields, and drives submitButton from them. Bits 0x1 and 0x2 mark
 * those fields, 0x4 a new view-model and 0x8 a full invalidate. setViewModel, invalidateAll and
 * onFieldChange set the bits, and executeBindings then updates the button's text, enabled state,
 * text color and style. Clicks reach the view-model through a ClickHandler that is reused across
 * passes.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.accounttransaction.R;

import app.accounttransaction.BR2;

public class ActivityCommodityDetailsBindingImpl extends ActivityCommodityDetailsBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 2 to 6 hold views without binding expressions. Slot 0 is the root and slot 1 is
     * submitButton.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_bab_activity_actionBar, 2);
        sViewsWithIds.put(R.id.coordinatorLayout, 3);
        sViewsWithIds.put(R.id.detail_recyclerview, 4);
        sViewsWithIds.put(R.id.view_line, 5);
        sViewsWithIds.put(R.id.tv_anniversary_anti_bean, 6);
    }
    /**
     * Root LinearLayout from slot 0. It is not exposed through the base class.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Reused on every pass so a new view-model does not create a new listener object.
     */
    @Nullable
    public ClickHandler mOldVmClickHandlerAndroidViewViewOnClickListener;

    /**
     * Maps the layout's 7 views into the bindings array before the main constructor runs.
     */
    public ActivityCommodityDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 matches the two observed fields registered in slots 0 and 1 of executeBindings.
     */
    public ActivityCommodityDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[5]
            );
        this.submitButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first invalidate schedules the initial pass that fills in the button.
        invalidateAll();
    }

    /**
     * 0x8 is in every mask (0xd, 0xe and 0xc), so the next pass refreshes the text, the enabled
     * state and the click.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * Returns false for any id other than BR2.viewModel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR2.viewModel == variableId) {
            setViewModel((com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is also in all three masks, so a new view-model re-reads both fields and rebinds the
     * click.
     */
    @Override
    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId 0 is the field registered in slot 0 (title text), and 1 is the enabled flag in
     * slot 1. Each marks its own bit when fieldId is BR2._all.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeEnabledFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleText(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleText, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledFlag(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelEnabledFlag, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the bits under the lock, reads the fields whose masks match, then writes
     * submitButton. A change arriving mid-pass sets bits for the next pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleTextGet = null;
        com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel viewModel = mViewModel;
        boolean viewModelEnabledFlagGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelEnabledFlag = null;
        int textBuyAndSellTextViewAndroidColorWhiteViewModelEnabledFlagJavaLangObjectNullViewModelEnableFirstButtonTextViewAndroidColorColor505050 = 0;
        ClickHandler viewModelClickHandlerAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleText = null;
        boolean viewModelEnabledFlagGetViewModelEnableSecondButtonViewModelEnabledFlagGet = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is the title bit 0x1 plus 0x4 and 0x8. A title change alone gives 0x1, so only
            // the text is rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.getTitleText()
                        viewModelTitleText = viewModel.getTitleText();
                    }
                    updateRegistration(0, viewModelTitleText);


                    if (viewModelTitleText != null) {
                        // read ViewModel.getTitleText().get()
                        viewModelTitleTextGet = viewModelTitleText.get();
                    }
            }
            // With a null view-model the listener stays null, so setClickEvent receives null for
            // submitButton.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    if (mOldVmClickHandlerAndroidViewViewOnClickListener == null) {
                        mOldVmClickHandlerAndroidViewViewOnClickListener = new ClickHandler();
                    }
                    viewModelClickHandlerAndroidViewViewOnClickListener = mOldVmClickHandlerAndroidViewViewOnClickListener.setValue(viewModel);
            }
            // 0xe is the flag bit 0x2 plus 0x4 and 0x8. The color and enabled values are worked
            // out together from one read of the flag.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.getEnabledFlag()
                        viewModelEnabledFlag = viewModel.getEnabledFlag();
                    }
                    updateRegistration(1, viewModelEnabledFlag);


                    if (viewModelEnabledFlag != null) {
                        // read ViewModel.getEnabledFlag().get()
                        viewModelEnabledFlagGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledFlag.get());
                    }
                // read ViewModel.getEnabledFlag().get() ? color_505050 : white
                textBuyAndSellTextViewAndroidColorWhiteViewModelEnabledFlagJavaLangObjectNullViewModelEnableFirstButtonTextViewAndroidColorColor505050 = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledFlagGet)) ? (getColorFromResource(submitButton, R.color.color_505050)) : (getColorFromResource(submitButton, R.color.white)));
                // Sets 0x20 in the local copy when the flag is true and 0x10 when it is false.
                // mDirtyFlags is not changed.
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelEnabledFlagGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read ViewModel.getEnabledFlag().get() ? false : true
                viewModelEnabledFlagGetViewModelEnableSecondButtonViewModelEnabledFlagGet = ((viewModelEnabledFlagGet) ? (false) : (true));
            }
        }
        // The flag is inverted for setEnabled. For example, true gives a disabled button with
        // color_505050 text, while false or null gives an enabled button with white text.
        if ((dirtyFlags & 0xeL) != 0) {

            this.submitButton.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledFlagGetViewModelEnableSecondButtonViewModelEnabledFlagGet));
            this.submitButton.setTextColor(textBuyAndSellTextViewAndroidColorWhiteViewModelEnabledFlagJavaLangObjectNullViewModelEnableFirstButtonTextViewAndroidColorColor505050);
            com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel.updateButtonStyle(submitButton, viewModelEnabledFlagGet);
        }
        // A null title text, or a null view-model, passes null to setText.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, viewModelTitleTextGet);
        }
        // The listener and 2000L are passed to setClickEvent, only when the view-model changes or
        // on a full invalidate.
        if ((dirtyFlags & 0xcL) != 0) {

            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.submitButton, viewModelClickHandlerAndroidViewViewOnClickListener, java.lang.Long.valueOf(2000L));
        }
    }

    /**
     * Forwards clicks to the view-model it holds. setValue returns this instance only when that
     * view-model is non-null.
     */
    public static class ClickHandler implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel value;
        /**
         * A null value returns null, so no listener is bound while no view-model is set.
         */
        public ClickHandler setValue(com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is non-null whenever this handler was bound, because setValue returns null for
            // a null value.
            this.value.onButtonClick(view);
        }
    }

    // dirty flags of the bound fields, -1 until the first invalidateAll
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
