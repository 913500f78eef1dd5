/*
 * Concrete binding that pushes an AccountTransactionListViewModel into the small transaction list
 * layout. Every change sets bits in mDirtyFlags: setViewModel and invalidateAll set the view-model
 * and full-rebind bits, and onFieldChange sets one bit when an observed field reports a change.
 * executeBindings takes and clears the flags. It then re-reads and re-registers only the
 * view-model values whose bits are set, and writes text, a text color, a boolean for setGone and
 * four click listeners into the views. The four listener classes hold the view model and forward
 * each click to one of its methods.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.accounttransaction.BR2;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;

public class FragmentSmallTransactionListBindingImpl extends FragmentSmallTransactionListBinding  {

    /**
     * This layout has no included layouts, so null goes to mapBindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag: the recycler view lands in slot 5, after
        // the root and the four tagged views in slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // list of changed values: one bit per observed field, 0x20 for the view model, 0x40 for a full rebind
    public long mDirtyFlags = -1L;
    // listeners
    public TransactionClickListenerD listenerD;
    public TransactionClickListenerA listenerA;
    public TransactionClickListenerB listenerB;
    public TransactionClickListenerC listenerC;

    public FragmentSmallTransactionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array: five tagged views plus the recycler view found by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentSmallTransactionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable fields this binding can register, matching local ids 0 to
        // 4 in onFieldChange. Slots map onto the parent's constructor order, so slot 3 becomes
        // titleText and slot 1 becomes subtitleText.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.emptyImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.balanceText.setTag(null);
        // Stores this binding on the root view, which is how a later bind call on the same view
        // finds it.
        setRootTag(root);
        // Sets the full-rebind bit so the first pass updates every view, even before a view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x40 alone already selects every block in executeBindings,
                // so other bits add nothing.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings rather than running it now, so several changes made before it
        // runs are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a field change, a new view model or invalidateAll, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout declares a single variable, and any other id returns false so the caller
        // knows this binding does not use it.
        if (BR2.viewModel == variableId) {
            setViewModel((com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // OR keeps bits already set by field changes that have not been bound yet.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of the binding itself that its viewModel property changed; the views
        // update only when the scheduled rebind runs.
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings, so each case casts to the type registered under it: ids 0 and 3 are
        // LiveData, and ids 1, 2 and 4 are ObservableField. Any other id returns false and causes
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onColorChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Only whole-object change notifications (BR2._all) mark the field dirty. Property-specific
        // ids are ignored, and false tells the caller no rebind is needed.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as onTitleChanged with bit 0x2; the three methods that follow use 0x4, 0x8 and
     * 0x10.
     */
    private boolean onColorChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelColor, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTextChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local defaults to null, false or 0; with a null view model the view updates below
        // write these defaults, for example null text.
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        java.lang.String subtitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelBalance = null;
        boolean androidxDatabindingViewsViewGONEViewModelEnabledBooleanFalseViewGONEViewVISIBLE = false;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelColor = null;
        java.lang.Integer viewModelColorGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnabled = null;
        java.lang.Boolean viewModelEnabledGetValue = null;
        java.lang.String viewModelTitleGet = null;
        boolean viewModelEnabledGetValueBoolean = false;
        int viewModelColorUnbox = 0;
        java.lang.String viewModelBalanceGet = null;
        TransactionClickListenerD viewModelAndroidxDatabindingViewsViewOnClickListener = null;
        TransactionClickListenerA viewModelAndroidxDatabindingViewsViewOnClickListener2 = null;
        TransactionClickListenerB viewModelAndroidxDatabindingViewsViewOnClickListener3 = null;
        TransactionClickListenerC viewModelAndroidxDatabindingViewsViewOnClickListener4 = null;

        // 0x7f covers every bit, and each block below tests its own field bit together with 0x60,
        // so a new view model or a full rebind refreshes all of them. Example: if only the field
        // under id 4 changed, the flags are 0x10, so only the 0x70 block and the balanceText text
        // update run.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // Each listener is created once and reused, and setValue swaps in the current
                    // view model and returns the same instance. With a null view model these
                    // locals stay null and the views get null listeners.
                    viewModelAndroidxDatabindingViewsViewOnClickListener = (((listenerD == null) ? (listenerD = new TransactionClickListenerD()) : listenerD).setValue(viewModel));
                    viewModelAndroidxDatabindingViewsViewOnClickListener2 = (((listenerA == null) ? (listenerA = new TransactionClickListenerA()) : listenerA).setValue(viewModel));
                    viewModelAndroidxDatabindingViewsViewOnClickListener3 = (((listenerB == null) ? (listenerB = new TransactionClickListenerB()) : listenerB).setValue(viewModel));
                    viewModelAndroidxDatabindingViewsViewOnClickListener4 = (((listenerC == null) ? (listenerC = new TransactionClickListenerC()) : listenerC).setValue(viewModel));
                }
            }


            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    viewModelTitle = viewModel.getGameChoiceText();
                }
                // Registers the current LiveData under local id 0 and drops the observer on the
                // previous one; null removes the registration. LiveData is observed only once a
                // lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    viewModelColor = viewModel.getSortColor();
                }
                // After this registration, a change to this field reaches onFieldChange with id 1.
                updateRegistration(1, viewModelColor);

                if (viewModelColor != null) {
                    viewModelColorGet = viewModelColor.get();
                }
                // safeUnbox turns a null Integer into 0, so a missing color gives balanceText the
                // color value 0.
                viewModelColorUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelColorGet);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getChoiceLabel();
                }
                updateRegistration(2, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    subtitleGet = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    viewModelEnabled = viewModel.getGameFilterSelected();
                }
                updateLiveDataRegistration(3, viewModelEnabled);

                if (viewModelEnabled != null) {
                    viewModelEnabledGetValue = viewModelEnabled.getValue();
                }
                // The negated value is what setGone receives. A LiveData holding false or null, or
                // no view model at all, gives true, and only a held true gives false.
                viewModelEnabledGetValueBoolean = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledGetValue);

                androidxDatabindingViewsViewGONEViewModelEnabledBooleanFalseViewGONEViewVISIBLE = viewModelEnabledGetValueBoolean;
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    viewModelBalance = viewModel.getSortLabel();
                }
                updateRegistration(4, viewModelBalance);

                if (viewModelBalance != null) {
                    viewModelBalanceGet = viewModelBalance.get();
                }
            }
        }
        // The views are written only after every value has been read, and each write is guarded by
        // the same mask as the read that produced its value.
        if ((dirtyFlags & 0x68L) != 0) {

            DataBindAdapterKt.setGone(this.emptyImage, androidxDatabindingViewsViewGONEViewModelEnabledBooleanFalseViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // emptyImage calls resetGameFilter, titleText calls onGameFilterClick, subtitleText
            // calls onChoiceClick and balanceText calls onSortClick.
            DataBindAdapterKt.setClickEvent(this.emptyImage, viewModelAndroidxDatabindingViewsViewOnClickListener2, null);
            DataBindAdapterKt.setClickEvent(this.titleText, viewModelAndroidxDatabindingViewsViewOnClickListener, null);
            DataBindAdapterKt.setClickEvent(this.subtitleText, viewModelAndroidxDatabindingViewsViewOnClickListener3, null);
            DataBindAdapterKt.setClickEvent(this.balanceText, viewModelAndroidxDatabindingViewsViewOnClickListener4, null);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, viewModelBalanceGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Guarded by 0x62, so only the field under id 1, a new view model or a full rebind
            // changes the color, not a change to the balance text itself.
            this.balanceText.setTextColor(viewModelColorUnbox);
        }
    }
    // Listener Stub Implementations
    public static class TransactionClickListenerA implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are sent to; executeBindings reassigns it each time the view
         * model changes.
         */
        public com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel value;
        public TransactionClickListenerA setValue(com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel value) {
            this.value = value;
            // Returning null for a null value means the caller gives the view no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on; the B, C and D classes below follow the same shape with
            // their own view-model methods.
            this.value.resetGameFilter(arg0); 
        }
    }
    public static class TransactionClickListenerB implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel value;
        public TransactionClickListenerB setValue(com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onChoiceClick(arg0); 
        }
    }
    public static class TransactionClickListenerC implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel value;
        public TransactionClickListenerC setValue(com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSortClick(arg0); 
        }
    }
    public static class TransactionClickListenerD implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel value;
        public TransactionClickListenerD setValue(com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onGameFilterClick(arg0); 
        }
    }
}
