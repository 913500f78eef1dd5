/*
 * Keeps one sell-form screen in step with an IWantSellViewModel, in both directions. Model to
 * view: fourteen LiveData values are observed in slots 0–13, and a change sets a bit in
 * mDirtyFlags. A scheduled executeBindings then takes and clears those bits and rewrites only the
 * views that depend on them. View to model: the InverseBindingListener fields copy edited text,
 * and the picked image list, back into the matching LiveData. Click listeners forward clicks to
 * the view model. mDirtyFlags is the shared state, and every change to it is made under the
 * instance lock.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.accounttransaction.BR2;

import com.torvenix.pellanix.accounttransaction.R;

/**
 * Keeps the bound widgets inherited from the base binding, plus the root LinearLayout, and owns
 * the dirty-bit bookkeeping for this layout.
 */
public class ActivityIwantSellBindingImpl extends ActivityIwantSellBinding  {

    /**
     * Null because the layout pulls in no included sub-layouts, so mapBindings has no nested
     * bindings to create.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 16–23 of the bindings array for views that have an id but no binding
     * expression; slots 0–15 are filled from views that carry binding tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once per class load and only read afterwards, by mapBindings in the public
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 16);
        sViewsWithIds.put(R.id.iwantsellparent, 17);
        sViewsWithIds.put(R.id.poundage_layout, 18);
        sViewsWithIds.put(R.id.rv_tv, 19);
        sViewsWithIds.put(R.id.rv_tvv, 20);
        sViewsWithIds.put(R.id.rv_tvvv, 21);
        sViewsWithIds.put(R.id.rv_tvvvv, 22);
        // Slot 23 is the highest index used, which is why the public constructor asks mapBindings
        // for 24 slots.
        sViewsWithIds.put(R.id.ll_layout, 23);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    public OnClickListenerImpl3 mViewModelOnSubmitClickAndroidViewViewOnClickListener;
    /**
     * Cached listener object, created on the first bind that has a view model and re-pointed at
     * the current model on later binds instead of being recreated.
     */
    public OnClickListenerImpl mViewModelOnAddGameClickAndroidViewViewOnClickListener;
    /**
     * Same lazy, reused pattern as the other cached click listener, for the view model's
     * onSelectTrumpetClick.
     */
    public OnClickListenerImpl1 mViewModelOnSelectTrumpetClickAndroidViewViewOnClickListener;
    /**
     * Reverse link from titleEdit to the view model's productDesc LiveData, which observer slot 4
     * watches; it fires from the text watcher installed in the 0x8000 block of executeBindings.
     */
    public androidx.databinding.InverseBindingListener mTextListener1 = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getProductDesc()
            //         is viewModel.getProductDesc().setValue(((String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleEdit);
            // localize variables for thread safety
            // viewModel
            com.torvenix.accounttransaction.viewModel.IWantSellViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getProductDesc()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelProductDesc = null;
            // viewModel.getProductDesc() != null
            boolean viewModelProductDescJavaLangObjectNull = false;



            // If no view model is bound yet, the edit is dropped: the widget keeps its text but
            // nothing stores it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Fetched again on every change rather than cached, so after setViewModel the next
                // keystroke goes to the new model's LiveData.
                viewModelProductDesc = viewModel.getProductDesc();

                viewModelProductDescJavaLangObjectNull = (viewModelProductDesc) != (null);
                if (viewModelProductDescJavaLangObjectNull) {




                    // This write notifies the observer in slot 4, which sets bit 0x10 and
                    // schedules a rebind that writes the same value back into titleEdit.
                    // LiveData.setValue must run on the main thread, where the text watcher calls
                    // this.
                    viewModelProductDesc.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reverse link from priceEdit to the price LiveData, slot 3 and bit 0x8; same null checks and
     * write-back loop as the titleEdit listener.
     */
    public androidx.databinding.InverseBindingListener mTextListener2 = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPrice()
            //         is viewModel.getPrice().setValue(((String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(priceEdit);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.torvenix.accounttransaction.viewModel.IWantSellViewModel viewModel = mViewModel;
            // viewModel.getPrice()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPrice = null;
            // viewModel.getPrice() != null
            boolean viewModelPriceJavaLangObjectNull = false;



            // A missing view model or a missing price LiveData makes the edit a no-op rather than
            // an exception.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPrice = viewModel.getPrice();

                viewModelPriceJavaLangObjectNull = (viewModelPrice) != (null);
                if (viewModelPriceJavaLangObjectNull) {




                    // Stores the raw text, including an empty string when the field is cleared;
                    // any parsing of the price happens outside this binding.
                    viewModelPrice.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reverse link from contactEdit to the gameServiceInfo LiveData, slot 12 and bit 0x1000.
     * contactEdit also takes an error state from gameServiceError.
     */
    public androidx.databinding.InverseBindingListener mTextListener3 = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getGameServiceInfo()
            //         is viewModel.getGameServiceInfo().setValue(((String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contactEdit);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getGameServiceInfo() != null
            boolean viewModelGameServiceInfoJavaLangObjectNull = false;
            // viewModel.getGameServiceInfo()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGameServiceInfo = null;
            // viewModel
            com.torvenix.accounttransaction.viewModel.IWantSellViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Read at callback time so it always targets whichever model mViewModel currently
                // holds.
                viewModelGameServiceInfo = viewModel.getGameServiceInfo();

                viewModelGameServiceInfoJavaLangObjectNull = (viewModelGameServiceInfo) != (null);
                if (viewModelGameServiceInfoJavaLangObjectNull) {




                    // Triggers slot 12, whose rebind under mask 0xd000 writes the value back into
                    // contactEdit.
                    viewModelGameServiceInfo.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reverse link from the image picker to the screenshots LiveData, slot 5 and bit 0x20. It
     * fires when the picker reports a change through the listener installed with
     * setImagesAttrChanged.
     */
    public androidx.databinding.InverseBindingListener mImagesListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getScreenshots()
            //         is viewModel.getScreenshots().setValue(((java.util.List<java.lang.String>) callbackArg_0))
            java.util.List<java.lang.String> callbackArg_0 = com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView.getImages(pickResultView);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getScreenshots() != null
            boolean viewModelScreenshotsJavaLangObjectNull = false;
            // viewModel.getScreenshots()
            androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> viewModelScreenshots = null;
            // viewModel
            com.torvenix.accounttransaction.viewModel.IWantSellViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Skipped when no model is bound, so a picked image list is then not stored
                // anywhere.
                viewModelScreenshots = viewModel.getScreenshots();

                viewModelScreenshotsJavaLangObjectNull = (viewModelScreenshots) != (null);
                if (viewModelScreenshotsJavaLangObjectNull) {




                    // Passes on whatever List getImages returned, without copying it; the next
                    // rebind under mask 0xc020 hands it back to setImages.
                    viewModelScreenshots.setValue(((java.util.List<java.lang.String>) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reverse link from countText to the receiveAmount LiveData, slot 7 and bit 0x80.
     */
    public androidx.databinding.InverseBindingListener mTextListener4 = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getReceiveAmount()
            //         is viewModel.getReceiveAmount().setValue(((String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(countText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getReceiveAmount() != null
            boolean viewModelReceiveAmountJavaLangObjectNull = false;
            // viewModel.getReceiveAmount()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReceiveAmount = null;
            // viewModel
            com.torvenix.accounttransaction.viewModel.IWantSellViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelReceiveAmount = viewModel.getReceiveAmount();

                viewModelReceiveAmountJavaLangObjectNull = (viewModelReceiveAmount) != (null);
                if (viewModelReceiveAmountJavaLangObjectNull) {




                    // Slot 7 then fires, and the rebind under mask 0xc080 writes this text back
                    // into countText.
                    viewModelReceiveAmount.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reverse link from descEdit to the tradeTitle LiveData, slot 8 and bit 0x100. Note the
     * pairing: descEdit holds tradeTitle while titleEdit holds productDesc.
     */
    public androidx.databinding.InverseBindingListener mTextListener5 = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getTradeTitle()
            //         is viewModel.getTradeTitle().setValue(((String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(descEdit);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getTradeTitle() != null
            boolean viewModelTradeTitleJavaLangObjectNull = false;
            // viewModel.getTradeTitle()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTradeTitle = null;
            // viewModel
            com.torvenix.accounttransaction.viewModel.IWantSellViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTradeTitle = viewModel.getTradeTitle();

                viewModelTradeTitleJavaLangObjectNull = (viewModelTradeTitle) != (null);
                if (viewModelTradeTitleJavaLangObjectNull) {




                    // Triggers slot 8; the rebind under mask 0xc100 pushes the value back into
                    // descEdit.
                    viewModelTradeTitle.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reverse link from contactEdit2 to the gameInfo LiveData, slot 1 and bit 0x2.
     */
    public androidx.databinding.InverseBindingListener mTextListener6 = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getGameInfo()
            //         is viewModel.getGameInfo().setValue(((String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contactEdit2);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.torvenix.accounttransaction.viewModel.IWantSellViewModel viewModel = mViewModel;
            // viewModel.getGameInfo() != null
            boolean viewModelGameInfoJavaLangObjectNull = false;
            // viewModel.getGameInfo()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGameInfo = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGameInfo = viewModel.getGameInfo();

                viewModelGameInfoJavaLangObjectNull = (viewModelGameInfo) != (null);
                if (viewModelGameInfoJavaLangObjectNull) {




                    // Triggers slot 1; the rebind under mask 0xc002 writes it back into
                    // contactEdit2.
                    viewModelGameInfo.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the tree under root and fills a 24-element array: tagged views by tag
     * number into 0–15, and ids listed in sViewsWithIds into 16–23.
     */
    public ActivityIwantSellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates so that both entry points share the same slot-to-field wiring.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public ActivityIwantSellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observable slots, matching cases 0–13 in onFieldChange and the first
        // argument of each updateLiveDataRegistration call. The arguments that follow must stay in
        // the base constructor's parameter order, and each cast throws ClassCastException if the
        // layout changes a view's type.
        super(bindingComponent, root, 14
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[16]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (com.melvoto.weiget.LastInputEditText) bindings[4]
            , (com.melvoto.weiget.LastInputEditText) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[23]
            , (com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.RadioGroup) bindings[11]
            );
        // Clears the marker tags that mapBindings used to find bound views, so getTag on these
        // views returns null afterwards.
        this.radioOne.setTag(null);
        this.radioTwo.setTag(null);
        this.submitButton.setTag(null);
        this.typeLabel.setTag(null);
        this.priceLabel.setTag(null);
        this.titleEdit.setTag(null);
        this.priceEdit.setTag(null);
        this.contactEdit.setTag(null);
        this.hintText.setTag(null);
        // Slot 0 is the root LinearLayout. It is kept only here, not in the base class.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pickResultView.setTag(null);
        this.countText.setTag(null);
        this.label1.setTag(null);
        this.descEdit.setTag(null);
        this.contactEdit2.setTag(null);
        this.radioGroup.setTag(null);
        // Associates root with this binding, so looking up a binding from the root view later
        // returns this instance.
        setRootTag(root);
        // Schedules the first full bind; until executeBindings runs, the views show their layout
        // defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment, not OR: any pending bits are replaced. Nothing is lost, because every
        // mask in executeBindings includes 0x8000. Example: 0x8000 & 0xc001 = 0x8000, which is
        // non-zero, so the gameName block runs.
        synchronized(this) {
                // 0x8000 is the only bit that also reinstalls the text watchers and the image
                // change listener.
                mDirtyFlags = 0x8000L;
        }
        // Only schedules; the views change when executeBindings runs later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits only, because the layout has no nested bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout. Other ids return false so a caller
        // can tell the variable was not accepted. A wrong object type throws ClassCastException at
        // the cast.
        if (BR2.viewModel == variableId) {
            setViewModel((com.torvenix.accounttransaction.viewModel.IWantSellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.IWantSellViewModel ViewModel) {
        // The reference is written outside the lock. executeBindings and the reverse listeners
        // each copy it into a local once per call.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4000 is in every block mask, so a new model makes every LiveData be re-read and
            // re-registered, and the click listeners be re-pointed. The 0x8000-only watcher block
            // is not rerun, and does not need to be, since the reverse listeners read mViewModel
            // on each call.
            mDirtyFlags |= 0x4000L;
        }
        // Lets observers of this binding's own properties learn that the viewModel property
        // changed.
        notifyPropertyChanged(BR2.viewModel);
        // Schedules the rebind that consumes the 0x4000 bit set above.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, and object is that
        // slot's LiveData. Each cast's element type must match the LiveData registered in that
        // slot: a List in slot 5, and Boolean in slots 9, 10, 11 and 13.
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged0((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onLiveDataChanged1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onLiveDataChanged2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onLiveDataChanged3((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onLiveDataChanged4((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onLiveDataChanged5((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 6 :
                return onLiveDataChanged6((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onLiveDataChanged7((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onLiveDataChanged8((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onLiveDataChanged9((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onLiveDataChanged10((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onLiveDataChanged11((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onLiveDataChanged12((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onLiveDataChanged13((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot causes no rebind.
        return false;
    }
    /**
     * Handler for slot 0, gameName. Each handler sets bit 1 << slot, here 0x1, and its true return
     * makes the base class schedule a rebind.
     */
    private boolean onLiveDataChanged0(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGameName, int fieldId) {
        // LiveData changes arrive with fieldId BR2._all; any other id is ignored and returns
        // false, so no rebind follows.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, gameInfo: bit 0x2, consumed by the block with mask 0xc002.
     */
    private boolean onLiveDataChanged1(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGameInfo, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, poundageTip: bit 0x4, which drives label1's text.
     */
    private boolean onLiveDataChanged2(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPoundageTip, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, price: bit 0x8, which drives priceEdit's text.
     */
    private boolean onLiveDataChanged3(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPrice, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, productDesc: bit 0x10, which drives titleEdit's text.
     */
    private boolean onLiveDataChanged4(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelProductDesc, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, screenshots: bit 0x20, which drives pickResultView's images.
     */
    private boolean onLiveDataChanged5(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> ViewModelScreenshots, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, childName: bit 0x40, which drives priceLabel's text.
     */
    private boolean onLiveDataChanged6(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelChildName, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, receiveAmount: bit 0x80, which drives countText.
     */
    private boolean onLiveDataChanged7(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReceiveAmount, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, tradeTitle: bit 0x100, which drives descEdit.
     */
    private boolean onLiveDataChanged8(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTradeTitle, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, screenshotsEntrust: bit 0x200, which drives the checked state of both radio buttons.
     */
    private boolean onLiveDataChanged9(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelScreenshotsEntrust, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, shopDescError: bit 0x400, which drives titleEdit's error state.
     */
    private boolean onLiveDataChanged10(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShopDescError, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, gameServiceError: bit 0x800, which drives contactEdit's error state.
     */
    private boolean onLiveDataChanged11(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGameServiceError, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, gameServiceInfo: bit 0x1000. Its block mask is 0xd000, which is 0x1000 | 0x4000 |
     * 0x8000.
     */
    private boolean onLiveDataChanged12(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGameServiceInfo, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, noPoundage: bit 0x2000. Its block mask is 0xe000, which is 0x2000 | 0x4000 |
     * 0x8000.
     */
    private boolean onLiveDataChanged13(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNoPoundage, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Works on a local copy so that bits set while binding is in progress are not cleared by
        // this pass.
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that arrives during this
            // call sets a fresh bit, and that bit triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null or false. A block that does not run leaves its values at
        // these defaults, but the matching write block below uses the same mask, so defaults are
        // never written to a view.
        java.lang.String viewModelGameNameGetValue = null;
        java.lang.Boolean viewModelShopDescErrorGetValueJavaLangBooleanFalse = null;
        boolean viewModelScreenshotsEntrustGetValue = false;
        android.view.View.OnClickListener viewModelOnAddGameClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnSubmitClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelChildNameGetValue1 = null;
        boolean viewModelGameServiceErrorGetValue1 = false;
        boolean viewModelNoPoundageGetValueJavaLangBooleanTrue = false;
        android.view.View.OnClickListener viewModelOnSelectTrumpetClickAndroidViewViewOnClickListener = null;
        java.util.List viewModelScreenshotsGetValue = null;
        java.lang.String viewModelTradeTitleGetValue = null;
        java.lang.String viewModelGameServiceInfoGetValue = null;
        java.lang.String viewModelPoundageTipGetValue = null;
        java.lang.String viewModelProductDescGetValue = null;
        int viewModelNoPoundageGetValueViewGONEViewVISIBLE = 0;
        int viewModelNoPoundageGetValueViewVISIBLEViewGONE = 0;
        java.lang.String viewModelGameInfoGetValue = null;
        java.lang.String viewModelReceiveAmountGetValue = null;
        java.lang.String viewModelPriceGetValue = null;
        java.lang.Boolean viewModelGameServiceErrorGetValue = null;
        boolean viewModelShopDescErrorGetValue1 = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGameName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGameInfo = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPoundageTip = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPrice = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelProductDesc = null;
        androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> viewModelScreenshots = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelChildName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReceiveAmount = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTradeTitle = null;
        java.lang.Boolean viewModelScreenshotsEntrustGetValueJavaLangBooleanFalse = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShopDescError = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGameServiceError = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGameServiceInfo = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelScreenshotsEntrust = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNoPoundage = null;
        java.lang.Boolean viewModelNoPoundageGetValue = null;
        boolean viewModelScreenshotsEntrustGetValueJavaLangBooleanFalseJavaLangBooleanFalse = false;
        // viewModel
        com.torvenix.accounttransaction.viewModel.IWantSellViewModel viewModel = mViewModel;

        // 0xffff covers bits 0–15. Bits 16–19 are only ever set later, and only on the local copy.
        if ((dirtyFlags & 0xffffL) != 0) {
        // Each read block runs on its own bit, on 0x4000 (new model) or on 0x8000 (full
        // invalidate). Example: after setViewModel the flags are 0x4000, and 0x4000 & 0xc001 is
        // non-zero.
        if ((dirtyFlags & 0xc001L) != 0) {


                // With no model the LiveData stays null, so the TextView is later set to null
                // text.
                if (viewModel != null) {
                        // read viewModel.getGameName()
                        viewModelGameName = viewModel.getGameName();
                }
                // Registering null drops any observer left on a previous model's LiveData, so that
                // older model can no longer trigger this binding.
                updateLiveDataRegistration(0, viewModelGameName);


                if (viewModelGameName != null) {
                        // read viewModel.getGameName().getValue()
                        viewModelGameNameGetValue = viewModelGameName.getValue();
                }
        }
        // Click listeners depend only on the model reference, so LiveData bits never re-run this
        // block.
        if ((dirtyFlags & 0xc000L) != 0) {

                // With no model this block is skipped and the listener locals stay null, which
                // clears the clicks on the three views below.
                if (viewModel != null) {

                    // read viewModel::onSubmitClick
                    viewModelOnSubmitClickAndroidViewViewOnClickListener = (((mViewModelOnSubmitClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSubmitClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnSubmitClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onAddGameClick
                    viewModelOnAddGameClickAndroidViewViewOnClickListener = (((mViewModelOnAddGameClickAndroidViewViewOnClickListener == null) ? (mViewModelOnAddGameClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnAddGameClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onSelectTrumpetClick
                    viewModelOnSelectTrumpetClickAndroidViewViewOnClickListener = (((mViewModelOnSelectTrumpetClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSelectTrumpetClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnSelectTrumpetClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // Same read-and-register pattern for gameInfo in slot 1.
        if ((dirtyFlags & 0xc002L) != 0) {


                if (viewModel != null) {
                        // read viewModel.getGameInfo()
                        viewModelGameInfo = viewModel.getGameInfo();
                }
                updateLiveDataRegistration(1, viewModelGameInfo);


                if (viewModelGameInfo != null) {
                        // read viewModel.getGameInfo().getValue()
                        viewModelGameInfoGetValue = viewModelGameInfo.getValue();
                }
        }
        // poundageTip in slot 2; its value goes only to label1, which has no reverse listener.
        if ((dirtyFlags & 0xc004L) != 0) {


                if (viewModel != null) {
                        // read viewModel.getPoundageTip()
                        viewModelPoundageTip = viewModel.getPoundageTip();
                }
                updateLiveDataRegistration(2, viewModelPoundageTip);


                if (viewModelPoundageTip != null) {
                        // read viewModel.getPoundageTip().getValue()
                        viewModelPoundageTipGetValue = viewModelPoundageTip.getValue();
                }
        }
        // price in slot 3, which mTextListener2 also writes.
        if ((dirtyFlags & 0xc008L) != 0) {


                if (viewModel != null) {
                        // read viewModel.getPrice()
                        viewModelPrice = viewModel.getPrice();
                }
                updateLiveDataRegistration(3, viewModelPrice);


                if (viewModelPrice != null) {
                        // read viewModel.getPrice().getValue()
                        viewModelPriceGetValue = viewModelPrice.getValue();
                }
        }
        // productDesc in slot 4, shown in titleEdit and written back by mTextListener1.
        if ((dirtyFlags & 0xc010L) != 0) {


                if (viewModel != null) {
                        // read viewModel.getProductDesc()
                        viewModelProductDesc = viewModel.getProductDesc();
                }
                updateLiveDataRegistration(4, viewModelProductDesc);


                if (viewModelProductDesc != null) {
                        // read viewModel.getProductDesc().getValue()
                        viewModelProductDescGetValue = viewModelProductDesc.getValue();
                }
        }
        // The screenshots list in slot 5; a null LiveData or a null value passes null to
        // setImages.
        if ((dirtyFlags & 0xc020L) != 0) {


                if (viewModel != null) {
                        // read viewModel.getScreenshots()
                        viewModelScreenshots = viewModel.getScreenshots();
                }
                updateLiveDataRegistration(5, viewModelScreenshots);


                if (viewModelScreenshots != null) {
                        // read viewModel.getScreenshots().getValue()
                        viewModelScreenshotsGetValue = viewModelScreenshots.getValue();
                }
        }
        // childName in slot 6, shown in priceLabel.
        if ((dirtyFlags & 0xc040L) != 0) {


                if (viewModel != null) {
                        // read viewModel.getChildName()
                        viewModelChildName = viewModel.getChildName();
                }
                updateLiveDataRegistration(6, viewModelChildName);


                if (viewModelChildName != null) {
                        // read viewModel.getChildName().getValue()
                        viewModelChildNameGetValue1 = viewModelChildName.getValue();
                }
        }
        // receiveAmount in slot 7, which mTextListener4 also writes.
        if ((dirtyFlags & 0xc080L) != 0) {


                if (viewModel != null) {
                        // read viewModel.getReceiveAmount()
                        viewModelReceiveAmount = viewModel.getReceiveAmount();
                }
                updateLiveDataRegistration(7, viewModelReceiveAmount);


                if (viewModelReceiveAmount != null) {
                        // read viewModel.getReceiveAmount().getValue()
                        viewModelReceiveAmountGetValue = viewModelReceiveAmount.getValue();
                }
        }
        // tradeTitle in slot 8, shown in descEdit and written by mTextListener5.
        if ((dirtyFlags & 0xc100L) != 0) {


                if (viewModel != null) {
                        // read viewModel.getTradeTitle()
                        viewModelTradeTitle = viewModel.getTradeTitle();
                }
                updateLiveDataRegistration(8, viewModelTradeTitle);


                if (viewModelTradeTitle != null) {
                        // read viewModel.getTradeTitle().getValue()
                        viewModelTradeTitleGetValue = viewModelTradeTitle.getValue();
                }
        }
        // screenshotsEntrust in slot 9. safeUnbox turns null into false, and radioTwo gets the
        // negation, so exactly one button is checked. Example: a null value leaves radioOne
        // unchecked and radioTwo checked.
        if ((dirtyFlags & 0xc200L) != 0) {


                if (viewModel != null) {
                        // read viewModel.getScreenshotsEntrust()
                        viewModelScreenshotsEntrust = viewModel.getScreenshotsEntrust();
                }
                updateLiveDataRegistration(9, viewModelScreenshotsEntrust);


                if (viewModelScreenshotsEntrust != null) {
                        // read viewModel.getScreenshotsEntrust().getValue()
                        viewModelScreenshotsEntrustGetValueJavaLangBooleanFalse = viewModelScreenshotsEntrust.getValue();
                }
                // read viewModel.getScreenshotsEntrust().getValue() ?: false
                viewModelScreenshotsEntrustGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScreenshotsEntrustGetValueJavaLangBooleanFalse);

                // read !(viewModel.getScreenshotsEntrust().getValue() ?: false)
                viewModelScreenshotsEntrustGetValueJavaLangBooleanFalseJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) !viewModelScreenshotsEntrustGetValue);
        }
        // shopDescError in slot 10; a null value unboxes to false, so no error state is shown.
        if ((dirtyFlags & 0xc400L) != 0) {


                if (viewModel != null) {
                        // read viewModel.getShopDescError()
                        viewModelShopDescError = viewModel.getShopDescError();
                }
                updateLiveDataRegistration(10, viewModelShopDescError);


                if (viewModelShopDescError != null) {
                        // read viewModel.getShopDescError().getValue()
                        viewModelShopDescErrorGetValueJavaLangBooleanFalse = viewModelShopDescError.getValue();
                }
                // read viewModel.getShopDescError().getValue() ?: false
                viewModelShopDescErrorGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShopDescErrorGetValueJavaLangBooleanFalse);
        }
        // gameServiceError in slot 11, with the same null-to-false rule.
        if ((dirtyFlags & 0xc800L) != 0) {


                if (viewModel != null) {
                        // read viewModel.getGameServiceError()
                        viewModelGameServiceError = viewModel.getGameServiceError();
                }
                updateLiveDataRegistration(11, viewModelGameServiceError);


                if (viewModelGameServiceError != null) {
                        // read viewModel.getGameServiceError().getValue()
                        viewModelGameServiceErrorGetValue = viewModelGameServiceError.getValue();
                }
                // read viewModel.getGameServiceError().getValue() ?: false
                viewModelGameServiceErrorGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGameServiceErrorGetValue);
        }
        // gameServiceInfo in slot 12, under mask 0xd000.
        if ((dirtyFlags & 0xd000L) != 0) {


                if (viewModel != null) {
                        // read viewModel.getGameServiceInfo()
                        viewModelGameServiceInfo = viewModel.getGameServiceInfo();
                }
                updateLiveDataRegistration(12, viewModelGameServiceInfo);


                if (viewModelGameServiceInfo != null) {
                        // read viewModel.getGameServiceInfo().getValue()
                        viewModelGameServiceInfoGetValue = viewModelGameServiceInfo.getValue();
                }
        }
        // noPoundage in slot 13, under mask 0xe000; a null value counts as false.
        if ((dirtyFlags & 0xe000L) != 0) {


                if (viewModel != null) {
                        // read viewModel.getNoPoundage()
                        viewModelNoPoundage = viewModel.getNoPoundage();
                }
                updateLiveDataRegistration(13, viewModelNoPoundage);


                if (viewModelNoPoundage != null) {
                        // read viewModel.getNoPoundage().getValue()
                        viewModelNoPoundageGetValue = viewModelNoPoundage.getValue();
                }
                // read viewModel.getNoPoundage().getValue() ?: false
                viewModelNoPoundageGetValueJavaLangBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoPoundageGetValue);

                if((dirtyFlags & 0xe000L) != 0) {
                        // These bits go only into the local copy and lie outside the 0xffff range
                        // the blocks test; true picks 0x20000 and 0x80000, and false picks 0x10000
                        // and 0x40000.
                        if(viewModelNoPoundageGetValueJavaLangBooleanTrue){
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                        }
                        else{
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                        }
                }
                // read viewModel.getNoPoundage().getValue() ?: false ? View.VISIBLE : View.GONE
                viewModelNoPoundageGetValueViewVISIBLEViewGONE = ((viewModelNoPoundageGetValueJavaLangBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.getNoPoundage().getValue() ?: false ? View.GONE : View.VISIBLE
                viewModelNoPoundageGetValueViewGONEViewVISIBLE = ((viewModelNoPoundageGetValueJavaLangBooleanTrue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        }
        // The write blocks below reuse the same masks as the read blocks, so each view is touched
        // only when its input was recomputed.
        if ((dirtyFlags & 0xc200L) != 0) {

            // Both buttons are set on every pass through this block, which keeps them opposite
            // regardless of what the user last tapped.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioOne, viewModelScreenshotsEntrustGetValue);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioTwo, viewModelScreenshotsEntrustGetValueJavaLangBooleanFalseJavaLangBooleanFalse);
        }
        // Runs on a new model or a full invalidate; with no model the three views get null
        // listeners.
        if ((dirtyFlags & 0xc000L) != 0) {

            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickListener(this.submitButton, viewModelOnSubmitClickAndroidViewViewOnClickListener, null);
            // typeLabel takes both a click (onAddGameClick) and its text (gameName, set in the
            // 0xc001 block below).
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickListener(this.typeLabel, viewModelOnAddGameClickAndroidViewViewOnClickListener, null);
            // priceLabel takes both a click (onSelectTrumpetClick) and its text (childName, set in
            // the 0xc040 block below).
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickListener(this.priceLabel, viewModelOnSelectTrumpetClickAndroidViewViewOnClickListener, null);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeLabel, viewModelGameNameGetValue);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceLabel, viewModelChildNameGetValue1);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            // Writes the same LiveData that mTextListener1 fills from this field, closing the
            // two-way loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleEdit, viewModelProductDescGetValue);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            // shopDescError drives the error look of titleEdit, while productDesc drives its text.
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setErrorState(this.titleEdit, viewModelShopDescErrorGetValue1);
        }
        // Only a full invalidate reaches this block: the constructor calls invalidateAll, so the
        // watchers and the image listener are installed once, on the first bind.
        if ((dirtyFlags & 0x8000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mTextListener1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.priceEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mTextListener2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contactEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mTextListener3);
            // Hooks the picker's change notification to mImagesListener; picking images flows back
            // into screenshots.
            com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView.setImagesAttrChanged(this.pickResultView, mImagesListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.countText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mTextListener4);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mTextListener5);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contactEdit2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mTextListener6);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            // priceEdit shows the price value; a null LiveData or value sets null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceEdit, viewModelPriceGetValue);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            // gameServiceError drives contactEdit's error look, separately from the text written
            // under mask 0xd000.
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setErrorState(this.contactEdit, viewModelGameServiceErrorGetValue1);
        }
        if ((dirtyFlags & 0xd000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactEdit, viewModelGameServiceInfoGetValue);
        }
        // Example: noPoundage true hides hintText and radioGroup and shows pickResultView; false
        // or null does the reverse.
        if ((dirtyFlags & 0xe000L) != 0) {

            this.hintText.setVisibility(viewModelNoPoundageGetValueViewGONEViewVISIBLE);
            this.pickResultView.setVisibility(viewModelNoPoundageGetValueViewVISIBLEViewGONE);
            this.radioGroup.setVisibility(viewModelNoPoundageGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            // The list comes from the LiveData that mImagesListener also fills, so picking and
            // rebinding round-trip the same images.
            com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView.setImages(this.pickResultView, viewModelScreenshotsGetValue);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            // countText shows receiveAmount, kept in step by mTextListener4.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelReceiveAmountGetValue);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            // label1 only displays poundageTip; it has no reverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label1, viewModelPoundageTipGetValue);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            // descEdit shows tradeTitle, kept in step by mTextListener5.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descEdit, viewModelTradeTitleGetValue);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

            // contactEdit2 shows gameInfo, kept in step by mTextListener6.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactEdit2, viewModelGameInfoGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks forward to; replaced on each rebind that has a model.
         */
        public com.torvenix.accounttransaction.viewModel.IWantSellViewModel value;
        public OnClickListenerImpl setValue(com.torvenix.accounttransaction.viewModel.IWantSellViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller install no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Precondition: value is non-null. executeBindings only hands this object out after
            // setValue with a non-null model.
            this.value.onAddGameClick(arg0); 
        }
    }
    /**
     * Same forwarding pattern as the add-game listener; used for priceLabel clicks.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.IWantSellViewModel value;
        public OnClickListenerImpl1 setValue(com.torvenix.accounttransaction.viewModel.IWantSellViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on value having been set to a non-null model by executeBindings before the
            // view could be clicked.
            this.value.onSelectTrumpetClick(arg0); 
        }
    }
    /**
     * Same forwarding pattern; used for submitButton clicks.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.IWantSellViewModel value;
        public OnClickListenerImpl3 setValue(com.torvenix.accounttransaction.viewModel.IWantSellViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The view model receives the clicked view as its argument, matching the other two
            // listeners.
            this.value.onSubmitClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.gameName
        flag 1 (0x2L): viewModel.gameInfo
        flag 2 (0x4L): viewModel.poundageTip
        flag 3 (0x8L): viewModel.price
        flag 4 (0x10L): viewModel.productDesc
        flag 5 (0x20L): viewModel.screenshots
        flag 6 (0x40L): viewModel.childName
        flag 7 (0x80L): viewModel.receiveAmount
        flag 8 (0x100L): viewModel.tradeTitle
        flag 9 (0x200L): viewModel.screenshotsEntrust
        flag 10 (0x400L): viewModel.shopDescError
        flag 11 (0x800L): viewModel.gameServiceError
        flag 12 (0x1000L): viewModel.gameServiceInfo
        flag 13 (0x2000L): viewModel.noPoundage
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): initial binding of the text listeners
        flag 16 (0x10000L): !viewModel.noPoundage
        flag 17 (0x20000L): viewModel.noPoundage
        flag 18 (0x40000L): !viewModel.noPoundage
        flag 19 (0x80000L): viewModel.noPoundage
    flag mapping end*/
}
