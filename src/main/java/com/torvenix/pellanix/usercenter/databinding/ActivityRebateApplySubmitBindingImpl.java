/*
 * Implements the form binding using a bit set of dirty flags. A bit is set when a variable is
 * replaced or when the observed view model reports a property change. executeBindings then copies
 * the view model's values into the inputs, value texts and visibilities whose bits are set. Edits
 * typed into the five EditTexts flow the other way, through InverseBindingListeners that call the
 * matching view-model setters. Construction maps the views, sets bit 13 through invalidateAll and
 * requests a rebind, so the first pass writes every view. Flag access is guarded by
 * synchronized(this), and executeBindings clears the flags before reading values.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.welfarecenter.viewmodel.observable.RebateApplySubmitObservable;

import app.usercenter.build.BR2;
import app.mvvm.ClickListener;

/**
 * Observes one object, the view model, in local field slot 0. The click handler is a plain
 * variable with no change listening.
 */
public class ActivityRebateApplySubmitBindingImpl extends ActivityRebateApplySubmitBinding {

    /**
     * No included layouts, so mapBindings resolves only this layout's own views.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 18 through 38. Slots 0 through 17 are found by tag instead,
     * and those views get their tags cleared in the constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_game_name, 19);
        sViewsWithIds.put(R.id.rl_sub_account_name, 20);
        sViewsWithIds.put(R.id.rl_rebate_time, 21);
        sViewsWithIds.put(R.id.tv_rebate_time_title, 22);
        sViewsWithIds.put(R.id.rl_rebate_amount, 23);
        sViewsWithIds.put(R.id.tv_rebate_amount_title, 24);
        sViewsWithIds.put(R.id.rl_fill_blank, 25);
        sViewsWithIds.put(R.id.tv_fill_blank_title, 26);
        sViewsWithIds.put(R.id.tv_fill_blank, 27);
        sViewsWithIds.put(R.id.rl_role_name, 28);
        sViewsWithIds.put(R.id.tv_role_name_title, 29);
        sViewsWithIds.put(R.id.tv_role_name_remark, 30);
        sViewsWithIds.put(R.id.tv_role_id_title, 31);
        sViewsWithIds.put(R.id.rl_role_service_name, 32);
        sViewsWithIds.put(R.id.tv_role_service_name_title, 33);
        sViewsWithIds.put(R.id.tv_role_service_name_remark, 34);
        sViewsWithIds.put(R.id.rl_role_tool_reward, 35);
        sViewsWithIds.put(R.id.tv_role_tool_reward_title, 36);
        sViewsWithIds.put(R.id.rl_role_contact, 37);
        sViewsWithIds.put(R.id.tv_role_contact_title, 38);
        // The action bar takes slot 18 even though it is put last; put order does not matter in a
        // SparseIntArray.
        sViewsWithIds.put(R.id.id_bab_activity_actionBar, 18);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // variables
    public ClickHandlerListener mClickHandlerOnClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    public InverseBindingListener gameNameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(gameNameInput);
            // Copied to a local so the null check and the setter call use the same model
            // reference.
            RebateApplySubmitObservable viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setGameName(text);
            }
        }
    };
    /**
     * Same pattern as the game name listener, for the sub-account input through setSubAccount.
     */
    public InverseBindingListener subAccountInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(subAccountInput);
            RebateApplySubmitObservable viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setSubAccount(text);
            }
        }
    };
    /**
     * Same pattern for the rebate time input through setRebateTime.
     */
    public InverseBindingListener rebateTimeInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(rebateTimeInput);
            RebateApplySubmitObservable viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setRebateTime(text);
            }
        }
    };
    /**
     * Same pattern for the rebate amount input through setRebateAmount.
     */
    public InverseBindingListener rebateAmountInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(rebateAmountInput);
            RebateApplySubmitObservable viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setRebateAmount(text);
            }
        }
    };
    /**
     * Same pattern for the fill-blank input through setFillBlank.
     */
    public InverseBindingListener fillBlankInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(fillBlankInput);
            RebateApplySubmitObservable viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setFillBlank(text);
            }
        }
    };

    /**
     * mapBindings walks the root and fills a 39-slot array (indices 0 through 38) using view tags
     * and sViewsWithIds. The count must be the largest slot plus one.
     */
    public ActivityRebateApplySubmitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type in the order the parent constructor expects. The 1 is the
     * number of observed objects, matching the single slot 0 that setViewModel registers.
     */
    public ActivityRebateApplySubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[17]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[12]
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            );
        // Clears the tag that mapBindings read to locate each tag-found view, leaving the tag free
        // for other use.
        this.submitButton.setTag(null);
        this.gameNameInput.setTag(null);
        this.subAccountInput.setTag(null);
        this.rebateTimeInput.setTag(null);
        this.rebateAmountInput.setTag(null);
        this.fillBlankInput.setTag(null);
        this.gameArrow.setTag(null);
        this.subAccountArrow.setTag(null);
        this.rebateTimeArrow.setTag(null);
        this.rebateAmountArrow.setTag(null);
        // Slot 0 is the layout root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.roleIdLayout.setTag(null);
        this.roleIdValue.setTag(null);
        this.amountValue.setTag(null);
        this.rebateTimeValue.setTag(null);
        this.contactValue.setTag(null);
        this.subAccountValue.setTag(null);
        this.divider.setTag(null);
        // Records this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Schedules the first full pass; without it the views would show only the layout's own
        // values until a variable is set.
        invalidateAll();
    }

    /**
     * Replaces the flags, rather than OR-ing them, with bit 13. Every mask in executeBindings
     * includes bit 13, so the next pass rewrites every view and also attaches the text watchers,
     * which only bit 13 triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still owed.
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
        if (BR2.clickHandler == variableId) {
            setClickHandler((ClickListener) variable);
        }
        else if (BR2.viewModel == variableId) {
            setViewModel((com.torvenix.pellanix.welfarecenter.viewmodel.observable.RebateApplySubmitObservable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvenix.pellanix.welfarecenter.viewmodel.observable.RebateApplySubmitObservable ViewModel) {
        // Moves the change listener from the previous model to this one in slot 0, so only the
        // current model's property changes set flags.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 marks every model-derived view for refresh, since each model mask in
            // executeBindings includes 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding itself that its viewModel variable changed.
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable ClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 1 appears only in mask 0x2002, so changing the handler re-attaches click
            // listeners without re-reading the model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.clickHandler);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.torvenix.pellanix.welfarecenter.viewmodel.observable.RebateApplySubmitObservable) object, fieldId);
        }
        return false;
    }
    /**
     * Translates a model property id into one dirty bit. For example, a rebateTime change sets
     * 0x40, and only mask 0x2041 contains it, so just rebateTimeInput is rewritten. BR2._all sets
     * bit 0, refreshing every model-bound view. An unlisted id returns false and causes no rebind.
     */
    private boolean onChangeViewModel(com.torvenix.pellanix.welfarecenter.viewmodel.observable.RebateApplySubmitObservable ViewModel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR2.roleIdText) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR2.subAccountText) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR2.rebateTimeText) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR2.amountText) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR2.rebateTime) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR2.dividerVisibility) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR2.roleIdVisibility) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR2.subAccount) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR2.fillBlank) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR2.rebateAmount) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR2.gameName) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A change that arrives while views are
        // being written then sets new bits for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickListener clickHandler = mClickHandler;
        RebateApplySubmitObservable viewModel = mViewModel;
        ClickHandlerListener clickHandlerOnClickListener = null;
        // Values default to null or 0 and stay that way when the model is null, so a null model
        // blanks the texts and sets visibility 0, which is View.VISIBLE.
        String viewModelGameName = null;
        String viewModelSubAccount = null;
        String viewModelRebateTime = null;
        String viewModelRebateAmount = null;
        String viewModelFillBlank = null;
        int viewModelRoleIdVisibility = 0;
        int viewModelDividerVisibility = 0;
        String viewModelRoleIdText = null;
        String viewModelAmountText = null;
        String viewModelRebateTimeText = null;
        String viewModelSubAccountText = null;

        // Mask 0x2002 is bit 1 (clickHandler) plus bit 13 (full invalidation).
        if ((dirtyFlags & 0x2002L) != 0) {
            if (clickHandler != null) {
                // reuse one listener instance for the click handler
                if (mClickHandlerOnClickAndroidViewViewOnClickListener == null) {
                    mClickHandlerOnClickAndroidViewViewOnClickListener = new ClickHandlerListener();
                }
                // setValue returns the adapter for a non-null handler, which is the only case
                // reaching here.
                clickHandlerOnClickListener = mClickHandlerOnClickAndroidViewViewOnClickListener.setValue(clickHandler);
            }
        }
        // 0x3ffd covers every bit except bit 1, so a handler-only change skips all model getters.
        if ((dirtyFlags & 0x3ffdL) != 0) {
            // Each inner mask is bit 13 plus bit 0 plus the property's own bit; here 0x2081 =
            // 0x2000 + 0x80 + 0x1 for dividerVisibility.
            if ((dirtyFlags & 0x2081L) != 0) {
                // safeUnbox turns a null Integer, whether from a null model or a null getter
                // result, into 0.
                viewModelDividerVisibility = safeUnbox(viewModel != null ? viewModel.getDividerVisibility() : null);
            }
            if ((dirtyFlags & 0x2201L) != 0) {
                if (viewModel != null) {
                    viewModelSubAccount = viewModel.getSubAccount();
                }
            }
            if ((dirtyFlags & 0x2021L) != 0) {
                if (viewModel != null) {
                    viewModelAmountText = viewModel.getAmountText();
                }
            }
            // gameName's mask is 0x3001 because its bit is 0x1000: 0x2000 + 0x1000 + 0x1.
            if ((dirtyFlags & 0x3001L) != 0) {
                if (viewModel != null) {
                    viewModelGameName = viewModel.getGameName();
                }
            }
            if ((dirtyFlags & 0x2009L) != 0) {
                if (viewModel != null) {
                    viewModelSubAccountText = viewModel.getSubAccountText();
                }
            }
            if ((dirtyFlags & 0x2801L) != 0) {
                if (viewModel != null) {
                    viewModelRebateAmount = viewModel.getRebateAmount();
                }
            }
            if ((dirtyFlags & 0x2041L) != 0) {
                if (viewModel != null) {
                    viewModelRebateTime = viewModel.getRebateTime();
                }
            }
            if ((dirtyFlags & 0x2401L) != 0) {
                if (viewModel != null) {
                    viewModelFillBlank = viewModel.getFillBlank();
                }
            }
            if ((dirtyFlags & 0x2101L) != 0) {
                viewModelRoleIdVisibility = safeUnbox(viewModel != null ? viewModel.getRoleIdVisibility() : null);
            }
            if ((dirtyFlags & 0x2011L) != 0) {
                if (viewModel != null) {
                    viewModelRebateTimeText = viewModel.getRebateTimeText();
                }
            }
            if ((dirtyFlags & 0x2005L) != 0) {
                if (viewModel != null) {
                    viewModelRoleIdText = viewModel.getRoleIdText();
                }
            }
        }
        // The same listener, possibly null, goes to all nine clickable views, so the handler must
        // tell them apart by the View it receives.
        if ((dirtyFlags & 0x2002L) != 0) {
            DataBindAdapterKt.setClickListener(this.submitButton, clickHandlerOnClickListener, null);
            DataBindAdapterKt.setClickListener(this.gameArrow, clickHandlerOnClickListener, null);
            DataBindAdapterKt.setClickListener(this.subAccountArrow, clickHandlerOnClickListener, null);
            DataBindAdapterKt.setClickListener(this.rebateTimeArrow, clickHandlerOnClickListener, null);
            DataBindAdapterKt.setClickListener(this.rebateAmountArrow, clickHandlerOnClickListener, null);
            DataBindAdapterKt.setClickListener(this.roleIdValue, clickHandlerOnClickListener, null);
            DataBindAdapterKt.setClickListener(this.rebateTimeValue, clickHandlerOnClickListener, null);
            DataBindAdapterKt.setClickListener(this.contactValue, clickHandlerOnClickListener, null);
            DataBindAdapterKt.setClickListener(this.subAccountValue, clickHandlerOnClickListener, null);
        }
        // Each write runs only when its bits were set, matching the read above, so unflagged
        // properties keep their current view text.
        if ((dirtyFlags & 0x3001L) != 0) {
            TextViewBindingAdapter.setText(this.gameNameInput, viewModelGameName);
        }
        // Only bit 13 attaches the inverse listeners, so they are installed on the first pass or
        // after invalidateAll, not on every model change. The null arguments mean no before, on or
        // after text callbacks are added.
        if ((dirtyFlags & 0x2000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.gameNameInput, null, null, null, gameNameInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.subAccountInput, null, null, null, subAccountInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.rebateTimeInput, null, null, null, rebateTimeInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.rebateAmountInput, null, null, null, rebateAmountInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.fillBlankInput, null, null, null, fillBlankInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            TextViewBindingAdapter.setText(this.subAccountInput, viewModelSubAccount);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            TextViewBindingAdapter.setText(this.rebateTimeInput, viewModelRebateTime);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            TextViewBindingAdapter.setText(this.rebateAmountInput, viewModelRebateAmount);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            TextViewBindingAdapter.setText(this.fillBlankInput, viewModelFillBlank);
        }
        if ((dirtyFlags & 0x2101L) != 0) {
            // The value goes straight to setVisibility, so the model must supply View visibility
            // constants.
            this.roleIdLayout.setVisibility(viewModelRoleIdVisibility);
        }
        if ((dirtyFlags & 0x2005L) != 0) {
            TextViewBindingAdapter.setText(this.roleIdValue, viewModelRoleIdText);
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            TextViewBindingAdapter.setText(this.amountValue, viewModelAmountText);
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            TextViewBindingAdapter.setText(this.rebateTimeValue, viewModelRebateTimeText);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            TextViewBindingAdapter.setText(this.subAccountValue, viewModelSubAccountText);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            this.divider.setVisibility(viewModelDividerVisibility);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandlerListener implements android.view.View.OnClickListener{
        public ClickListener value;
        /**
         * Returns null for a null value so the caller can pass null as the listener.
         */
        public ClickHandlerListener setValue(ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): viewModel.roleIdText
        flag 3 (0x8L): viewModel.subAccountText
        flag 4 (0x10L): viewModel.rebateTimeText
        flag 5 (0x20L): viewModel.amountText
        flag 6 (0x40L): viewModel.rebateTime
        flag 7 (0x80L): viewModel.dividerVisibility
        flag 8 (0x100L): viewModel.roleIdVisibility
        flag 9 (0x200L): viewModel.subAccount
        flag 10 (0x400L): viewModel.fillBlank
        flag 11 (0x800L): viewModel.rebateAmount
        flag 12 (0x1000L): viewModel.gameName
        flag 13 (0x2000L): null
    flag mapping end*/
}
