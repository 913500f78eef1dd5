/*
 * Fills the account transaction details views from a TransactionDetailViewModel and keeps them
 * current as its observable state changes. Changes arrive through setViewModel, through
 * onFieldChange for the observed objects, and through invalidateAll; each one puts a bit into
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits, reads the
 * model's observable and its details bean, and writes only the view groups whose mask matches. The
 * three included head bindings receive the same model and run their own bindings at the end of
 * each pass.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.accounttransaction.binding.generated.BR;

public class ActivityAccountTransactionDetailsBindingImpl extends ActivityAccountTransactionDetailsBinding {

    /**
     * Describes the three head layouts included under view index 2, along with slots 25 to 27,
     * where their bindings land in the array built by mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 32 is the slot count for the whole tree, and it matches the count given to mapBindings
        // in the constructor; slots 0 to 31 are used below.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(2, 
            new String[] {"transaction_closed_head", "successful_sale_head", "purchase_success_head"},
            new int[] {25, 26, 27},
            new int[] {com.torvenix.pellanix.accounttransaction.R.layout.transaction_closed_head,
                com.torvenix.pellanix.accounttransaction.R.layout.successful_sale_head,
                com.torvenix.pellanix.accounttransaction.R.layout.purchase_success_head});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by resource id instead of a binding tag go into slots 28 to 31;
        // executeBindings writes no value to any of them.
        sViewsWithIds.put(com.torvenix.pellanix.accounttransaction.R.id.actionBar, 28);
        sViewsWithIds.put(com.torvenix.pellanix.accounttransaction.R.id.transaction_rv, 29);
        sViewsWithIds.put(com.torvenix.pellanix.accounttransaction.R.id.rl_selling_price, 30);
        sViewsWithIds.put(com.torvenix.pellanix.accounttransaction.R.id.tv_district, 31);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    /**
     * Views that receive values but have no field in the parent type are kept here under their
     * slot number; for example, mboundView10 is slot 10.
     */
    @NonNull
    public final android.widget.TextView mboundView10;
    @NonNull
    public final android.widget.TextView mboundView11;
    @NonNull
    public final android.widget.TextView mboundView12;
    @NonNull
    public final android.widget.TextView mboundView13;
    @NonNull
    public final android.widget.TextView mboundView14;
    @NonNull
    public final android.widget.LinearLayout mboundView2;
    @NonNull
    public final android.widget.TextView mboundView7;
    @NonNull
    public final android.widget.ImageView mboundView8;
    @NonNull
    public final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the root once using sIncludes and sViewsWithIds, and returns the 32-slot
     * array that the other constructor unpacks.
     */
    public ActivityAccountTransactionDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    public ActivityAccountTransactionDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed objects tracked by index, matching cases 0 to 4 in
        // onFieldChange. Each slot must hold the type it is cast to, or a ClassCastException is
        // thrown.
        super(bindingComponent, root, 5
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[28]
            , (android.widget.Button) bindings[23]
            , (com.torvenix.pellanix.basecommons.view.BmRoundCardImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (com.torvenix.pellanix.accounttransaction.databinding.PurchaseSuccessHeadBinding) bindings[27]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.ScrollView) bindings[1]
            , (com.torvenix.pellanix.accounttransaction.databinding.SuccessfulSaleHeadBinding) bindings[26]
            , (com.torvenix.pellanix.accounttransaction.databinding.TransactionClosedHeadBinding) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // Binding tags on the bound views are cleared once the array is built; the four views
        // found by id and the three included heads are left untouched here.
        this.actionButton.setTag(null);
        this.gameIconView.setTag(null);
        this.statusLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.contentScrollView.setTag(null);
        this.statusView.setTag(null);
        this.remarkView.setTag(null);
        this.orderNoView.setTag(null);
        this.amountView.setTag(null);
        this.dividerView.setTag(null);
        this.dateView.setTag(null);
        this.gameNameView.setTag(null);
        this.accountView.setTag(null);
        this.transactionTimeView.setTag(null);
        this.transactionIdView.setTag(null);
        // setRootTag stores this binding on the root so that later lookups from the root find it.
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x40 instead of ORing it in replaces any pending bits. Because 0x40 lies
        // inside every mask in executeBindings, the next pass rewrites all views and pushes the
        // model into the heads.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Each head is invalidated too, so it redraws fully when executeBindingsOn runs it.
        transactionClosedHead.invalidateAll();
        successfulSaleHead.invalidateAll();
        purchaseSuccessHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or any of the three heads has unprocessed
            // changes; the checks stop at the first one that does.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (transactionClosedHead.hasPendingBindings()) {
            return true;
        }
        if (successfulSaleHead.hasPendingBindings()) {
            return true;
        }
        if (purchaseSuccessHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id leaves state unchanged and returns false. A
        // non-null value of the wrong type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel ViewModel) {
        // The model is stored before bit 0x20 is raised, so a pass that takes the bit reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // notifyPropertyChanged informs listeners of the bindable viewModel property, and
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner keeps the three heads tied to the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        transactionClosedHead.setLifecycleOwner(lifecycleOwner);
        successfulSaleHead.setLifecycleOwner(lifecycleOwner);
        purchaseSuccessHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that was given to updateRegistration. Here updateRegistration
        // is called only with ids 1 and 2, while ids 0, 3 and 4 name the heads. Unknown ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeSuccessfulSaleHead((com.torvenix.pellanix.accounttransaction.databinding.SuccessfulSaleHeadBinding) object, fieldId);
            case 1 :
                return onChangeViewModelObservable((com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable) object, fieldId);
            case 2 :
                return onChangeViewModelObservableButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeTransactionClosedHead((com.torvenix.pellanix.accounttransaction.databinding.TransactionClosedHeadBinding) object, fieldId);
            case 4 :
                return onChangePurchaseSuccessHead((com.torvenix.pellanix.accounttransaction.databinding.PurchaseSuccessHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSuccessfulSaleHead(com.torvenix.pellanix.accounttransaction.databinding.SuccessfulSaleHeadBinding SuccessfulSaleHead, int fieldId) {
        // Only a whole-object change reported as BR.all raises bit 0x1; any other field id returns
        // false, which the caller treats as no change.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservable(com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable ViewModelObservable, int fieldId) {
        // Bit 0x2 falls inside masks 0x62 and 0x66, so a whole-object change of the observable
        // re-reads every observable getter and rewrites the matching views.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableButtonText(androidx.databinding.ObservableField<java.lang.String> ViewModelObservableButtonText, int fieldId) {
        // Bit 0x4 matches only mask 0x66. A change to buttonText re-reads the observable and its
        // buttonText field but skips the 0x62 block, so only the text of remarkView is rewritten.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionClosedHead(com.torvenix.pellanix.accounttransaction.databinding.TransactionClosedHeadBinding TransactionClosedHead, int fieldId) {
        // Bit 0x8 makes hasPendingBindings report true; the head's own views are refreshed by
        // executeBindingsOn at the end of each pass.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePurchaseSuccessHead(com.torvenix.pellanix.accounttransaction.databinding.PurchaseSuccessHeadBinding PurchaseSuccessHead, int fieldId) {
        // Same pattern for the purchase head, using bit 0x10.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives during the pass
        // sets new bits and triggers a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at 0 or null. When the model or its observable is null, texts are set to
        // null and visibilities to 0, which is View.VISIBLE.
        int viewModelObservablePriceReductionVisibility = 0;
        int viewModelObservableShelfVisibility = 0;
        java.lang.String viewModelObservablePriceReductionText = null;
        com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable viewModelObservable = null;
        com.torvenix.accounttransaction.bean.TransactionDetailsBean viewModelObservableDetailsBean = null;
        java.lang.String viewModelObservableChildName = null;
        java.util.List<com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity> viewModelAppCornerMarkGetAppCornerMarks = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelObservableButtonText = null;
        java.lang.String viewModelObservableButtonTextGet = null;
        java.lang.String viewModelGameIconGetGameIcon = null;
        int viewModelObservableActionButtonVisibility = 0;
        int viewModelObservableResubmitVisibility = 0;
        int viewModelObservableRecycleTipVisibility = 0;
        java.lang.String viewModelObservableCreatedDaysText = null;
        java.lang.String viewModelObservableRecycleAmountText = null;
        int viewModelObservableReasonVisibility = 0;
        android.graphics.drawable.Drawable viewModelObservableBackgroundDrawable = null;
        com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelObservableProductDesc = null;
        int viewModelObservableShelvesVisibility = 0;
        java.lang.String viewModelAppCornerMarkGetGameName = null;
        int viewModelObservableAuditVisibility = 0;
        int viewModelObservableAuditTipVisibility = 0;
        int viewModelObservableButtonHeight = 0;
        java.lang.String viewModelObservableShelvesTime = null;
        java.lang.String viewModelObservableRechargeText = null;
        java.lang.String viewModelObservableStatusLabelText = null;
        java.lang.String viewModelObservableTradeTitle = null;
        java.lang.String viewModelObservablePriceText = null;
        java.lang.String viewModelObservablePlayerCountText = null;
        android.text.Spanned viewModelObservableRecommendText = null;
        android.text.Spanned viewModelObservableGameServiceInfo = null;

        // Mask 0x66 covers invalidateAll, a new model, the observable and buttonText. The
        // observable is re-read whenever any of these changes, because buttonText is reached
        // through it.
        if ((dirtyFlags & 0x66L) != 0) {



                if (viewModel != null) {
                    // read viewModel.observable
                    viewModelObservable = viewModel.getObservable();
                }
                // Points the listener for id 1 at the observable just read, so a later
                // whole-object change on it calls onFieldChange with id 1.
                updateRegistration(1, viewModelObservable);


                // Mask 0x62 leaves out the buttonText bit. For example, after setViewModel, dirty
                // 0x20 & 0x62 = 0x20, so every getter below is read; after a buttonText change,
                // dirty 0x4 & 0x62 = 0, so they are skipped.
                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModelObservable != null) {
                            // read viewModel.observable.priceReductionVisibility
                            viewModelObservablePriceReductionVisibility = viewModelObservable.getPriceReductionVisibility();
                            // read viewModel.observable.shelfVisibility
                            viewModelObservableShelfVisibility = viewModelObservable.getShelfVisibility();
                            // read viewModel.observable.priceReductionText
                            viewModelObservablePriceReductionText = viewModelObservable.getPriceReductionText();
                            // read viewModel.observable.childName
                            viewModelObservableChildName = viewModelObservable.getChildName();
                            // read viewModel.observable.priceText
                            viewModelObservablePriceText = viewModelObservable.getPriceText();
                            // read viewModel.observable.shelvesTime
                            viewModelObservableShelvesTime = viewModelObservable.getShelvesTime();
                            // read viewModel.observable.gameServiceInfo
                            viewModelObservableGameServiceInfo = viewModelObservable.getGameServiceInfo();
                            // read viewModel.observable.createdDaysText
                            viewModelObservableCreatedDaysText = viewModelObservable.getCreatedDaysText();
                            // read viewModel.observable.playerCountText
                            viewModelObservablePlayerCountText = viewModelObservable.getPlayerCountText();
                            // read viewModel.observable.recycleAmountText
                            viewModelObservableRecycleAmountText = viewModelObservable.getRecycleAmountText();
                            // read viewModel.observable.statusLabelText
                            viewModelObservableStatusLabelText = viewModelObservable.getStatusLabelText();
                            // read viewModel.observable.recycleTipVisibility
                            viewModelObservableRecycleTipVisibility = viewModelObservable.getRecycleTipVisibility();
                            // read viewModel.observable.tradeTitle
                            viewModelObservableTradeTitle = viewModelObservable.getTradeTitle();
                            // read viewModel.observable.productDesc
                            viewModelObservableProductDesc = viewModelObservable.getProductDesc();
                            // read viewModel.observable.actionButtonVisibility
                            viewModelObservableActionButtonVisibility = viewModelObservable.getActionButtonVisibility();
                            // read viewModel.observable.recommendText
                            viewModelObservableRecommendText = viewModelObservable.getRecommendText();
                            // read viewModel.observable.buttonHeight
                            viewModelObservableButtonHeight = viewModelObservable.getButtonHeight();
                            // read viewModel.observable.shelvesVisibility
                            viewModelObservableShelvesVisibility = viewModelObservable.getShelvesVisibility();
                            // read viewModel.observable.auditTipVisibility
                            viewModelObservableAuditTipVisibility = viewModelObservable.getAuditTipVisibility();
                            // read viewModel.observable.auditVisibility
                            viewModelObservableAuditVisibility = viewModelObservable.getAuditVisibility();
                            // read viewModel.observable.rechargeText
                            viewModelObservableRechargeText = viewModelObservable.getRechargeText();
                            // read viewModel.observable.backgroundDrawable
                            viewModelObservableBackgroundDrawable = viewModelObservable.getBackgroundDrawable();
                            // read viewModel.observable.resubmitVisibility
                            viewModelObservableResubmitVisibility = viewModelObservable.getResubmitVisibility();
                            // read viewModel.observable.detailsBean
                            viewModelObservableDetailsBean = viewModelObservable.getDetailsBean();
                            // read viewModel.observable.reasonVisibility
                            viewModelObservableReasonVisibility = viewModelObservable.getReasonVisibility();
                        }


                        // The icon, corner marks and game name come from the details bean; if the
                        // bean is null, they stay null and are passed on as null.
                        if (viewModelObservableDetailsBean != null) {
                            // read viewModel.observable.detailsBean.appCornerMarks
                            viewModelAppCornerMarkGetAppCornerMarks = viewModelObservableDetailsBean.getAppCornerMarks();
                            // read viewModel.observable.detailsBean.icon
                            viewModelGameIconGetGameIcon = viewModelObservableDetailsBean.getIcon();
                            // read viewModel.observable.detailsBean.gameName
                            viewModelAppCornerMarkGetGameName = viewModelObservableDetailsBean.getGameName();
                        }
                }
                if (viewModelObservable != null) {
                    // read viewModel.observable.buttonText
                    viewModelObservableButtonText = viewModelObservable.getButtonText();
                }
                // Registers the buttonText field under id 2, so changes to that field alone reach
                // bit 0x4.
                updateRegistration(2, viewModelObservableButtonText);


                if (viewModelObservableButtonText != null) {
                    // read viewModel.observable.buttonText.get()
                    viewModelObservableButtonTextGet = viewModelObservableButtonText.get();
                }
        }
        // All views fed by the observable are written together, so a change to any one getter
        // rewrites them all.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.actionButton, viewModelObservableBackgroundDrawable);
            this.actionButton.setVisibility(viewModelObservableActionButtonVisibility);
            // Passes the bean's icon and corner marks to the shared adapter in one call.
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setIconAndTagImages(this.gameIconView, viewModelGameIconGetGameIcon, viewModelAppCornerMarkGetAppCornerMarks);
            this.statusLayout.setVisibility(viewModelObservableAuditTipVisibility);
            this.footerLayout.setVisibility(viewModelObservableResubmitVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelObservableProductDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelObservableRecommendText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelObservableCreatedDaysText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelObservableRechargeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelObservableRecycleAmountText);
            this.mboundView7.setVisibility(viewModelObservableAuditVisibility);
            this.mboundView8.setVisibility(viewModelObservableShelvesVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelObservableTradeTitle);
            // The purchase and closed heads are shown or hidden through their root views, using
            // shelfVisibility and reasonVisibility respectively.
            this.purchaseSuccessHead.getRoot().setVisibility(viewModelObservableShelfVisibility);
            // buttonHeight is the only non-null argument given to setMargins for the scroll view.
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setMargins(this.contentScrollView, null, null, viewModelObservableButtonHeight, null);
            this.transactionClosedHead.getRoot().setVisibility(viewModelObservableReasonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, viewModelObservablePriceReductionText);
            this.statusView.setVisibility(viewModelObservablePriceReductionVisibility);
            // remarkView and dividerView both take recycleTipVisibility. remarkView's text comes
            // from buttonText in the 0x66 block below.
            this.remarkView.setVisibility(viewModelObservableRecycleTipVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderNoView, viewModelObservableStatusLabelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, viewModelObservableGameServiceInfo);
            this.dividerView.setVisibility(viewModelObservableRecycleTipVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, viewModelObservablePlayerCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameNameView, viewModelAppCornerMarkGetGameName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountView, viewModelObservablePriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transactionTimeView, viewModelObservableShelvesTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transactionIdView, viewModelObservableChildName);
        }
        // Mask 0x60 means a new model or invalidateAll; the same model object is handed to all
        // three heads.
        if ((dirtyFlags & 0x60L) != 0) {

                this.purchaseSuccessHead.setViewModel(viewModel);
                this.successfulSaleHead.setViewModel(viewModel);
                this.transactionClosedHead.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x66L) != 0) {

            // The button text is written to remarkView after the 0x62 block, which may have
            // changed its visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkView, viewModelObservableButtonTextGet);
        }
        // Each head runs its own pending bindings here, after receiving the model above, so it
        // sees that model in the same pass.
        executeBindingsOn(transactionClosedHead);
        executeBindingsOn(successfulSaleHead);
        executeBindingsOn(purchaseSuccessHead);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): successfulSaleHead
        flag 1 (0x2L): viewModel.observable
        flag 2 (0x4L): viewModel.observable.buttonText
        flag 3 (0x8L): transactionClosedHead
        flag 4 (0x10L): purchaseSuccessHead
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
